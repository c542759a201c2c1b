package com.belnevel.mediaapp;

/**
 * The id is not final, so other code may assign it before use.
 */
public class ChromecastConstants {
    //Custom Chromecast application id
    static public String RECEIVER_APPLICATION_ID = "YOUR_RECEIVER_APP_ID";
}
