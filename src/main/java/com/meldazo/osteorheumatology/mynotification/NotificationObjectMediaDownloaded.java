/*
 * Holds no fields or methods, so only the type itself carries meaning.
 */
package com.meldazo.osteorheumatology.mynotification;

public class NotificationObjectMediaDownloaded
{
}
