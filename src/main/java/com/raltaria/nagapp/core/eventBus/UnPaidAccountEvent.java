/*
 * Wraps a List of UnPaidAccount; the reference is stored directly, so a null or empty list passes
 * through unchanged.
 */
package com.raltaria.nagapp.core.eventBus;

import com.raltaria.nagapp.core.api.model.accounts.UnPaidAccount;

import java.util.List;

public class UnPaidAccountEvent {

    public List<UnPaidAccount> unPaidAccounts;

    public UnPaidAccountEvent(List<UnPaidAccount> unPaidAccounts){
        this.unPaidAccounts = unPaidAccounts;
    }
}
