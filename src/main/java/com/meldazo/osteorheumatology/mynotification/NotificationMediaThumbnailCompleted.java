/*
 * Holds a media ID and an error string, fixed by the constructor; the class has no setters.
 */
package com.meldazo.osteorheumatology.mynotification;

public class NotificationMediaThumbnailCompleted
{
   /*-------------------------------*/
   /* VARIABLES AND OBJECTS  */
   /*-----------------------------*/
   private String mediaID;
   /**
    * error is stored as given, null included; the meaning of a null value is left to whoever reads
    * it.
    */
   private String  error;

   /*-------------------------------*/
   /* GET CONVERTERS  */
   /*-----------------------------*/

   public String getMediaID()
   {
        return mediaID;
   }

   public String getError()
   {
        return error;
   }

   /*-------------------------------*/
   /* CONSTRUCTOR  */
   /*-----------------------------*/
   public NotificationMediaThumbnailCompleted( String mediaID  , String error)
   {
       this.mediaID = mediaID ;
       this.error =  error;
   }
}
