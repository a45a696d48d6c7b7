/*
 * Holds a media ID and an int progress value, both set once by the constructor and readable only
 * through getters.
 */
package com.meldazo.osteorheumatology.mynotification;

public class NotificationMediaDataInProgress
{
   /*-------------------------------*/
   /* VARIABLES AND OBJECTS  */
   /*-----------------------------*/
   private String mediaID;
   /**
    * progress is stored unchecked, so negative values or values above any expected maximum are
    * passed on unchanged.
    */
   private int progress;

   /*-------------------------------*/
   /* GET CONVERTERS  */
   /*-----------------------------*/
   public String getMediaID()
   {
      return mediaID;
   }
   public int getProgress()
   {
      return progress;
   }

   /*-------------------------------*/
   /* CONSTRUCTOR  */
   /*-----------------------------*/
   public NotificationMediaDataInProgress( String mediaID , int progress )
   {
       this.mediaID = mediaID;
       this.progress = progress;
   }
}
