/*
 * Stores a named policy group together with its list of Policy items. The row is parsed from JSON
 * or built through the setters, then saved by ORMLite with the list packed into one column.
 */
package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.raltaria.nagapp.core.api.model.Policy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A policy group: its name and the policy documents in it.
 */
@DatabaseTable(tableName = "DBPolicy")
public class DBPolicy implements Serializable {

    /**
     * Primary key from JSON "id"; a group built by hand must get it through setId before saving.
     */
    @SerializedName("id")
    @Expose
    @DatabaseField(id = true)
    private Integer id;
    @SerializedName("name")
    @Expose
    @DatabaseField
    private String name;
    /**
     * Stored as one Java-serialized blob; Policy must stay Serializable.
     */
    @SerializedName("policies")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<Policy> policies;

    /**
     * The getters return the stored list itself, not a copy, so changes made through it show up in
     * this object.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Policy> getPolicies() {
        return policies;
    }

    /**
     * Setters let a group be built without JSON; each one replaces the field outright.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPolicies(ArrayList<Policy> policies) {
        this.policies = policies;
    }
}
