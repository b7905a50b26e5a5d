package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Only the table and its key exist; nothing stores grievance rows yet.
 */
@DatabaseTable(tableName = "DBGrievance")
public class DBGrievance implements Serializable {

    @SerializedName("id")
    @Expose
    @DatabaseField(id = true)
    private Integer id;
}
