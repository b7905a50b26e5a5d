/*
 * Declares an empty public class with no fields or methods.
 */
package com.raltaria.nagapp.ui.accounts.adapter;

public class AccountsAdapter {
}
