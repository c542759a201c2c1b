package com.belnevel.mediaapp;

public class DeviceConfig {
  public static int DEVICE_STB = 2;
  
  public static int DEVICE_TABLET = 1;
  
  /**
   * Set it to DEVICE_TABLET for the other variant.
   */
  public static int device = DEVICE_STB;
}
