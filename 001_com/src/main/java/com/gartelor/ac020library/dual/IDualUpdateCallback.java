/*
 * Callback with two argument-free methods, onUpdateStart and onUpdateEnd, for bracketing an
 * update.
 */
package com.gartelor.ac020library.dual;

public interface IDualUpdateCallback {
    void onUpdateStart();

    void onUpdateEnd();
}
