package com.meldazo.osteorheumatology.dao.core;

import android.os.RecoverySystem;

import com.meldazo.osteorheumatology.interfaces.CompletionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks which media data and thumbnails are being downloaded, so the same mediaID is not fetched
 * twice at once.
 */
public class MyMediaManager {

    // Tracks several media downloads in progress at the same time
    private List<MyMediaDownloadInfo> mediaDataInDownload = new ArrayList<>();
    private List<MyMediaDownloadInfo> mediaThumbnailInDownload = new ArrayList<>();
    private static MyMediaManager instance;
    /**
     * One lock guards both lists; every add, remove and lookup goes through it.
     */
    private Object synchObject = new Object();

    public static MyMediaManager getInstance() {

        if (instance == null){
            instance = new MyMediaManager();
        }
        return instance;
    }


    private MyMediaManager() {}


    //---------------
    // Media data
    //---------------

    /**
     * Add the given mediaID in the Media Data Download Queue if not already there and return true.
     * Return false otherwise
     * @param mediaID
     * @return
     */
    public boolean startDownloadingMediaData(String mediaID) {

        // check if the media is already in downloading, if yes return false
        synchronized (synchObject) {
            // A false result means a download of this mediaID is already running, and the caller
            // should not start another.
            if (containsMedia(mediaDataInDownload, mediaID))
                return false;

            addMedia(mediaDataInDownload, mediaID);
            return true;
        }
    }

    /**
     * Remove the given mediaID from the Media Data in Download Queue
     * @param mediaID
     */
    public void endDownloadingMediaData(String mediaID) {

        synchronized (synchObject) {
            // Must follow every start that returned true; otherwise later starts for this mediaID
            // keep returning false.
            removeMedia(mediaDataInDownload, mediaID);
        }
    }

    //----------------------
    // Media thumbnail
    //---------------------
    /**
     * Add the given mediaID in the Media Thumbnail Download Queue if not already there and return true.
     * Return false otherwise
     * @param mediaID
     * @return
     */
    public boolean startDownloadingMediaThumbnail(String mediaID) {

        // check if the media is already in downloading, if yes return false
        synchronized (synchObject) {
            // Same rule as for media data, but tracked in a separate list, so data and thumbnail
            // of one mediaID can download together.
            if (containsMedia(mediaThumbnailInDownload, mediaID))
                return false;

            addMedia(mediaThumbnailInDownload, mediaID);
            return true;
        }
    }

    /**
     * Remove the given mediaID from the Media Thumbnail in Download Queue
     * @param mediaID
     */
    public void endDownloadingMediaThumbnail(String mediaID) {

        synchronized (synchObject) {
            removeMedia(mediaThumbnailInDownload, mediaID);
        }
    }

    //--------------------------------------
    // MyMediaDownloadInfo
    //--------------------------------------

    public class MyMediaDownloadInfo {

        /**
         * All lookups compare this field with equals.
         */
        public String mediaID;
        public CompletionListener completionListener;
        public RecoverySystem.ProgressListener progressListener;
    }

    public MyMediaDownloadInfo getMediaData(String entityID) {
        return getMedia(mediaDataInDownload, entityID);
    }

    public MyMediaDownloadInfo getMediaThumbanil(String entityID) {
        return getMedia(mediaThumbnailInDownload, entityID);
    }

    private MyMediaDownloadInfo getMedia(List<MyMediaDownloadInfo> mediaList, String mediaID) {

        synchronized (synchObject) {
            for (MyMediaDownloadInfo info : mediaList) {
                if (info.mediaID.equals(mediaID))
                    return info;
            }
            return null;
        }
    }

    private void addMedia(List<MyMediaDownloadInfo> mediaList, String mediaID) {

        // Entries start without listeners. The fields are public and can be set on the object
        // returned by getMediaData or getMediaThumbanil.
        MyMediaDownloadInfo mediaDownload = new MyMediaDownloadInfo();
        mediaDownload.mediaID = mediaID;
        mediaDownload.completionListener = null;
        mediaDownload.progressListener = null;
        mediaList.add(mediaDownload);
    }

    private boolean containsMedia(List<MyMediaDownloadInfo> mediaList, String mediaID) {

        for (MyMediaDownloadInfo info : mediaList) {
            if (info.mediaID.equals(mediaID))
                return true;
        }
        return false;
    }

    private void removeMedia(List<MyMediaDownloadInfo> mediaList, String mediaID) {

        for (MyMediaDownloadInfo info : mediaList) {
            if (info.mediaID.equals(mediaID)) {
                // Returning right after remove keeps the for-each iterator from advancing over the
                // changed list, which would throw ConcurrentModificationException. Only the first
                // match is removed; start never adds a duplicate.
                mediaList.remove(info);
                return;
            }
        }
    }
}
