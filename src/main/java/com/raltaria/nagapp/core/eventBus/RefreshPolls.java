/*
 * Stateless marker type with only an empty public constructor.
 */
package com.raltaria.nagapp.core.eventBus;

public class RefreshPolls {

    public RefreshPolls() {
    }
}
