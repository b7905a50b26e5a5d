/*
 * Wraps the DBPoll passed in, kept as a public field reference.
 */
package com.raltaria.nagapp.core.eventBus;

import com.raltaria.nagapp.core.db.models.DBPoll;

public class PollSubmitSuccessEvent {
    public DBPoll poll;

    public PollSubmitSuccessEvent(DBPoll poll) {
        this.poll = poll;
    }
}
