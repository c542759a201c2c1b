package com.belnevel.mediaapp;

public class DeviceConfig {
  public static int DEVICE_STB = 2;
  
  public static int DEVICE_TABLET = 1;
  
  /**
   * This equals DEVICE_STB; set it to DEVICE_TABLET (1) for the other variant.
   */
  public static int device = 2;
}
