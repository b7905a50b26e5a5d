// Stand-in for com.google.android.play:core (not served by any registry): only the members this app calls.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {

    void onSuccess(T result);
}
