/*
 * Holds one congress room row and manages its map image: mapUrl is where the image is fetched
 * from, map is the local file path once it has been saved. downloadAndSaveMedia fetches the image
 * asynchronously into the app's writable directory, stores the path in map and persists the room
 * through DaoCore. isDataAvailable checks that the saved file still exists and getImage loads it
 * as a Bitmap. MyRoomDao maps the nine fields to table columns.
 */
package com.meldazo.osteorheumatology.dao.entities;

import android.graphics.Bitmap;
import android.os.RecoverySystem;

import com.meldazo.osteorheumatology.dao.core.DaoCore;
import com.meldazo.osteorheumatology.dao.core.Entity;
import com.meldazo.osteorheumatology.interfaces.CompletionListener;
import com.meldazo.osteorheumatology.mymedia.MyImage;
import com.meldazo.osteorheumatology.utils.MyAsynchDownloader;
import com.meldazo.osteorheumatology.utils.MyUtils;

import java.io.File;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * A congress room. mapUrl is the remote map image; map holds its local file path once
 * downloaded.
 */
public class MyRoom extends Entity {

    private Long id;
    private String entityID;
    private String desc;
    /**
     * Local file path of the downloaded map; null or blank until a download has finished.
     */
    private String map;
    /**
     * Remote source of the map image; downloadAndSaveMedia reports an error when it is blank.
     */
    private String mapUrl;
    private String name;
    private String status;
    private Date created;
    private Date updated;

    public MyRoom() {
    }

    public MyRoom(Long id) {
        this.id = id;
    }

    public MyRoom(Long id, String entityID, String desc, String map, String mapUrl, String name, String status, Date created, Date updated) {
        this.id = id;
        this.entityID = entityID;
        this.desc = desc;
        this.map = map;
        this.mapUrl = mapUrl;
        this.name = name;
        this.status = status;
        this.created = created;
        this.updated = updated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEntityID() {
        return entityID;
    }

    @Override
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public void setMapUrl(String mapUrl) {
        this.mapUrl = mapUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }


    //MAP MANAGEMENT AND HANDLING
    public Bitmap getImage(){
        // A null path gives a null Bitmap; a blank or stale path still goes to MyImage.
        if (this.getMap() == null){
            return null;
        }
        else {
            MyImage image = new MyImage();
            image.setFromLocalPath(this.getMap());
            return image.getImage();
        }
    }

    public boolean isDataAvailable(){
        // The file must still exist on disk, not just its path.
        if (StringUtils.isBlank(this.getMap())){
            return false;
        }
        else {
            File testFile = new File(this.getMap());
            return testFile.exists();
        }
    }

    private String getFileName(){
        // Builds the name from room name and entityID, so "Hall A" with "r1" gives "MAP_Hall
        // A_r1.jpg" before MyUtils.fixFileName adjusts it; a null name yields "MAP_null_r1.jpg".
        return "MAP_" + this.getName() + "_" + this.getEntityID() + ".jpg";
    }

    public void downloadAndSaveMedia(final RecoverySystem.ProgressListener progressListener, final CompletionListener completionListener){
        try {
            String remoteUrl = this.getMapUrl();
            // The whole body sits in a try block, so a failure while locating the directory or
            // building the path is reported to completionListener via onDoneWithError instead of
            // being thrown.
            if (!StringUtils.isBlank(remoteUrl)){
                File baseDirectory = MyUtils.getAvailableWritingDirectory("OsteoRheumatology");
                String mediaLocation = new File(baseDirectory.getAbsolutePath(), MyUtils.fixFileName(getFileName())).getAbsolutePath();
                // Reference to this room for the listener below; it is the same object as
                // MyRoom.this.
                final MyRoom toSave = this;
                // Same flow as MyPerson.downloadAndSaveMedia: map holds the local path only after
                // a successful download, and it is persisted right away.
                new MyAsynchDownloader(remoteUrl, mediaLocation, new RecoverySystem.ProgressListener() {
                    @Override
                    public void onProgress(int i) {
                        // Progress is forwarded only when the caller supplied a listener; either
                        // listener may be null.
                        if (progressListener != null){
                            progressListener.onProgress(i);
                        }
                    }
                }, new CompletionListener() {
                    @Override
                    public void onDone() {
                        // The local path is set only in the success callback, so a failed download
                        // leaves map as it was.
                        MyRoom.this.setMap(mediaLocation);
                        // Writes the new path to the database before telling the caller, so a
                        // caller reading the room in onDone sees the saved path.
                        DaoCore.updateEntity(toSave);
                        if (completionListener != null){
                            completionListener.onDone();
                        }
                    }

                    @Override
                    public void onDoneWithError(String message) {
                        if (completionListener != null){
                            completionListener.onDoneWithError(message);
                        }
                    }
                }).execute();
            }
            else {
                // No URL means nothing to fetch; the caller still gets exactly one error callback.
                if (completionListener != null){
                    completionListener.onDoneWithError("No data available");
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            if (completionListener != null){
                completionListener.onDoneWithError(e.getMessage());
            }
        }
    }

}
