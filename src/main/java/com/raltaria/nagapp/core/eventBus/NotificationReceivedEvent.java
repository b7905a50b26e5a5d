/*
 * Wraps one NotificationData reference in a public field, stored exactly as passed.
 */
package com.raltaria.nagapp.core.eventBus;

import com.raltaria.nagapp.core.models.NotificationData;

public class NotificationReceivedEvent {

    public NotificationData data;

    public NotificationReceivedEvent(NotificationData data){
        this.data = data;
    }
}
