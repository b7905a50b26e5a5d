package com.raltaria.nagapp.core.db.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.raltaria.nagapp.core.api.model.Notam;
import com.raltaria.nagapp.core.api.model.Runway;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A station with its NOTAMs and runways, keyed by the server's station id.
 */
@DatabaseTable(tableName = "DBNotamStation")
public class DBNotamStation implements Serializable {

    @SerializedName("id")
    @Expose
    @DatabaseField(id = true)
    private int id;
    @SerializedName("station_name")
    @Expose
    @DatabaseField
    private String stationName;
    @SerializedName("station_code")
    @Expose
    @DatabaseField
    private String stationCode;
    /**
     * Both lists are Java-serialized blobs and also travel as Intent extras, so Notam and Runway
     * must stay Serializable.
     */
    @SerializedName("notams")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<Notam> notams;
    @SerializedName("runways")
    @Expose
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<Runway> runways;

    public int getId() {
        return id;
    }

    public String getStationName() {
        return stationName;
    }

    public String getStationCode() {
        return stationCode;
    }

    public ArrayList<Notam> getNotams() {
        return notams;
    }

    public ArrayList<Runway> getRunways() {
        return runways;
    }
}
