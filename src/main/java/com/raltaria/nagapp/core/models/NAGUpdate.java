/*
 * Holder for one section of updates: an id, a heading and the list of stored update rows under it.
 * The list is stored as the very reference passed in, and all three fields stay null until their
 * setters run.
 */
package com.raltaria.nagapp.core.models;

import com.raltaria.nagapp.core.db.models.DBNAGUpdates;

import java.util.List;

/**
 * A group of updates sharing one time group, shown as one expandable section.
 */
public class NAGUpdate {

    private Integer id;
    private String title;
    private List<DBNAGUpdates> updates;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<DBNAGUpdates> getUpdates() {
        return updates;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdates(List<DBNAGUpdates> updates) {
        this.updates = updates;
    }
}
