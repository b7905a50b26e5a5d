/*
 * Carries a single String id; the constructor overwrites the empty-string default with the passed
 * value.
 */
package com.raltaria.nagapp.core.eventBus;

public class GetAccountFileById {

    public String id = "";

    public GetAccountFileById(String id){
        this.id = id;
    }
}
