/*
 * Carries two DBStationNote lists; the constructor takes approved notes first and unapproved
 * second, the reverse of the order the fields are declared in.
 */
package com.raltaria.nagapp.core.eventBus;

import com.raltaria.nagapp.core.db.models.DBStationNote;

import java.util.List;

public class GetNotesEvent {

    public List<DBStationNote> unApprovedNotes;
    public List<DBStationNote> approvedNotes;

    public GetNotesEvent(List<DBStationNote> approvedNotes, List<DBStationNote> unApprovedNotes){
        this.approvedNotes = approvedNotes;
        this.unApprovedNotes = unApprovedNotes;
    }
}
