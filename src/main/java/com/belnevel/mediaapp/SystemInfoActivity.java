/*
 * Displays six device details handed over as intent extras, each in its own text view with a fixed
 * header-style label in front. It has no controls and computes nothing;
 * SystemSettingsWindowActivity.systemInfo fills the same six extra keys and starts it.
 */
package com.belnevel.mediaapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SystemInfoActivity  extends Activity 
{
  private TextView mOS;
  private TextView mOSVersion;
  private TextView mModelName;
  private TextView mFirmwareVersion;
  private TextView mKernelVersion;
  private TextView mMemoryClass;  

  private String   mOsString;
  private String   mOsVersionString;
  private String   mModelNameString;  
  private String   mFirmwareVersionString;
  private String   mKernelVersionString;    
  private String   mMemoryClassString;
  
  protected void onCreate(Bundle savedInstanceState)
  {      
    super.onCreate(savedInstanceState);
    
    // The layout must be set before the lookups below. Otherwise findViewById on the decor view
    // returns null and the setText calls would throw.
    setContentView(Resources.layout.com_tangible_games_system_info);

    mOS = getWindow().getDecorView().findViewById(Resources.id.MEDIAAPP_OS);
    mOSVersion = getWindow().getDecorView().findViewById(Resources.id.MEDIAAPP_OS_VERSION);
    mModelName = getWindow().getDecorView().findViewById(Resources.id.MEDIAAPP_MODEL_NAME);    
    mFirmwareVersion = getWindow().getDecorView().findViewById(Resources.id.MEDIAAPP_FIRMWARE_VERSION);
    mKernelVersion = getWindow().getDecorView().findViewById(Resources.id.MEDIAAPP_KERNEL_VERSION);    
    mMemoryClass = getWindow().getDecorView().findViewById(Resources.id.MEDIAAPP_MEMORY_CLASS);    
    
    // A missing extra comes back as null, and string concatenation turns it into the text null,
    // e.g. "X-Device-OS: null", rather than failing.
    mOsString = "X-Device-OS: " + (String) getIntent().getSerializableExtra("Os");
    mOsVersionString = "X-Device-OS-Version: " + (String) getIntent().getSerializableExtra("OsVersion");
    mModelNameString = "X-Device-Model-Name: " + (String) getIntent().getSerializableExtra("ModelName");
    mFirmwareVersionString = "X-Device-Firmware-Version: " + (String) getIntent().getSerializableExtra("FirmwareVersion");
    mKernelVersionString = "X-Device-Kernel-Version: " + (String) getIntent().getSerializableExtra("KernelVersion");
    mMemoryClassString = "X-Device-Android-Process-Memory: " + (String) getIntent().getSerializableExtra("MemoryClass");
    
    // The text is set once here, and nothing updates it while the activity is shown.
    mOS.setText(mOsString);
    mOSVersion.setText(mOsVersionString);
    mModelName.setText(mModelNameString);    
    mFirmwareVersion.setText(mFirmwareVersionString);
    mKernelVersion.setText(mKernelVersionString);
    mMemoryClass.setText(mMemoryClassString);
  }
}
