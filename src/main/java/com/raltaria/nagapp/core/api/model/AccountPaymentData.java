package com.raltaria.nagapp.core.api.model;

/**
 * Payload of the account-payment call. No present caller reads it, so no key is mapped.
 */
public class AccountPaymentData {

}
