/*
 * Callback that reports the table name and objectId of one saved object.
 */
package com.meldazo.osteorheumatology.interfaces;

public interface SaveCompletedListener {
    void onSaved(String tableName, String objectId);
}
