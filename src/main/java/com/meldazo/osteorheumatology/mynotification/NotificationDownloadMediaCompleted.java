/*
 * An empty class; its type is the only information it carries.
 */
package com.meldazo.osteorheumatology.mynotification;

public class  NotificationDownloadMediaCompleted
{
}
