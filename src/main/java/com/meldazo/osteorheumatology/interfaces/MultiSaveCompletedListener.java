package com.meldazo.osteorheumatology.interfaces;

/**
 * My listener for when the save for multiple objects was completed.
 */
public interface MultiSaveCompletedListener {

    /**
     * successGuids is a varargs array and may be empty when nothing was saved.
     */
    void onSaved(String tableName, String... successGuids);
}
