/*
 * Wraps a single Forum object in a public field, stored by reference.
 */
package com.raltaria.nagapp.core.eventBus;

import com.raltaria.nagapp.core.api.model.Forum;

public class OnPostOrEditForumEvent {

    public Forum forum;

    public OnPostOrEditForumEvent(Forum forum){
        this.forum = forum;
    }
}
