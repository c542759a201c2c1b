/*
 * Lets the user edit three connection values (a server, a websocket server and a websocket port)
 * and hand them to native code. show packs the current values, three preset sets (defaults, RC and
 * Prod) and six device details into one intent. onCreate unpacks them into fields and puts the
 * current values in the edit boxes. The preset handlers copy one set into the boxes, save passes
 * whatever the boxes hold to the native onSave and closes, cancel closes without saving, and
 * systemInfo forwards the device details to SystemInfoActivity; each handler takes a single View,
 * the signature android:onClick attributes call.
 */
package com.belnevel.mediaapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class SystemSettingsWindowActivity  extends Activity 
{
  private static final String LOG_TAG = "SymphonyJava";

  private EditText mServer;
  private EditText mWebsocketServer;
  private EditText mWebsocketPort;
  
  private Button mSaveButton;
  private Button mCancelButton;
  private View   mFocusedView = null;
    
  private String mServerDefaultString;
  private String mWebsocketServerDefaultString;
  private String mWebsocketPortDefaultString;
  /**
   * These three track the last values loaded into the boxes, from the intent or a preset. Typing
   * does not update them, which is why save reads the boxes rather than these fields.
   */
  private String mServerString;
  private String mWebsocketServerString;
  private String mWebsocketPortString;
  private String mServerRCString;
  private String mWebsocketServerRCString;
  private String mWebsocketPortRCString;
  private String mServerProdString;
  private String mWebsocketServerProdString;
  private String mWebsocketPortProdString;
  
  /**
   * The device details are held only so systemInfo can forward them.
   */
  private String mOs;
  private String mOsVersion;
  private String mModelName;
  private String mFirmwareVersion;
  private String mKernelVersion;
  private String mMemoryClass;  
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
 
    setContentView(Resources.layout.com_tangible_games_system_settings_window);
        
    mServer = getWindow().getDecorView().findViewById(Resources.id.MEDIAAPP_SERVER);
    mWebsocketServer = getWindow().getDecorView().findViewById(Resources.id.MEDIAAPP_WEBSOCKET_SERVER);    
    mWebsocketPort = getWindow().getDecorView().findViewById(Resources.id.MEDIAAPP_WEBSOCKET_PORT);
    
    mSaveButton = getWindow().getDecorView().findViewById(Resources.id.MEDIAAPP_SYSTEM_SETTINGS_SAVE_BUTTON);
    mCancelButton = getWindow().getDecorView().findViewById(Resources.id.MEDIAAPP_SYSTEM_SETTINGS_CANCEL_BUTTON);
        
    mServerDefaultString = (String) getIntent().getSerializableExtra("ServerDefault");
    mWebsocketServerDefaultString = (String) getIntent().getSerializableExtra("WebsocketServerDefault");
    mWebsocketPortDefaultString = (String) getIntent().getSerializableExtra("WebsocketPortDefault");  
    
    mServerString = (String) getIntent().getSerializableExtra("Server");
    mWebsocketServerString = (String) getIntent().getSerializableExtra("WebsocketServer");
    mWebsocketPortString = (String) getIntent().getSerializableExtra("WebsocketPort");
    
    // TextView.setText treats null as empty text, so a missing extra leaves its box blank.
    mServer.setText(mServerString);
    mWebsocketServer.setText(mWebsocketServerString);
    mWebsocketPort.setText(mWebsocketPortString);
     
    mServerRCString = (String) getIntent().getSerializableExtra("ServerRC");
    mWebsocketServerRCString = (String) getIntent().getSerializableExtra("WebsocketServerRC");
    mWebsocketPortRCString = (String) getIntent().getSerializableExtra("WebsocketPortRC");

    mServerProdString = (String) getIntent().getSerializableExtra("ServerProd");
    mWebsocketServerProdString = (String) getIntent().getSerializableExtra("WebsocketServerProd");
    mWebsocketPortProdString = (String) getIntent().getSerializableExtra("WebsocketPortProd");
    
    mOs =      (String) getIntent().getSerializableExtra("Os");
    mOsVersion = (String) getIntent().getSerializableExtra("OsVersion");
    mModelName = (String) getIntent().getSerializableExtra("ModelName");
    mFirmwareVersion = (String) getIntent().getSerializableExtra("FirmwareVersion");
    mKernelVersion = (String) getIntent().getSerializableExtra("KernelVersion");    
    mMemoryClass = (String) getIntent().getSerializableExtra("MemoryClass");
  }
  
  /**
   * Every key written here must match a key that onCreate reads. The values are Strings, which are
   * Serializable, so onCreate's getSerializableExtra calls with String casts get them back.
   * Because this method is static, it can be called with any Context, without an instance of this
   * activity.
   */
  public static void show(Context context, String serverDefault, String websocketServerDefault, String websocketPortDefault,
    String server, String websocketServer, String websocketPort, 
    String serverRC, String websocketServerRC, String websocketPortRC,
    String serverProd, String websocketServerProd, String websocketPortProd,
    String os, String osVersion, String modelName, String firmwareVersion, String kernelVersion, String memoryClass)
  {
    Intent intent = new Intent(context, SystemSettingsWindowActivity.class);

    intent.putExtra("ServerDefault", serverDefault);
    intent.putExtra("WebsocketServerDefault", websocketServerDefault);
    intent.putExtra("WebsocketPortDefault", websocketPortDefault);
    
    intent.putExtra("Server", server);
    intent.putExtra("WebsocketServer", websocketServer);
    intent.putExtra("WebsocketPort", websocketPort);
    
    intent.putExtra("ServerRC", serverRC);
    intent.putExtra("WebsocketServerRC", websocketServerRC);
    intent.putExtra("WebsocketPortRC", websocketPortRC);    
    
    intent.putExtra("ServerProd", serverProd);
    intent.putExtra("WebsocketServerProd", websocketServerProd);
    intent.putExtra("WebsocketPortProd", websocketPortProd);    
    
    intent.putExtra("Os", os);
    intent.putExtra("OsVersion", osVersion);
    intent.putExtra("ModelName", modelName);
    intent.putExtra("FirmwareVersion", firmwareVersion);
    intent.putExtra("KernelVersion", kernelVersion);
    intent.putExtra("MemoryClass", memoryClass);                 
    
    context.startActivity(intent);
  }
    
  public void save(View view)
  {    
    // The boxes are read at click time, so both hand edits and preset loads reach onSave. finish
    // runs only after onSave returns; if onSave throws, the window stays open.
    onSave(mServer.getText().toString(), mWebsocketServer.getText().toString(), mWebsocketPort.getText().toString());
    finish();
  }
    
  /**
   * Implemented in native code through JNI. The library holding it must be loaded before save
   * runs, or the call throws UnsatisfiedLinkError.
   */
  public native void onSave(final String server, final String websocketServer, final String websocketPort);
    
  public void cancel(View view)
  {    
    // Closing without calling onSave discards every edit and preset load.
    finish();
  }
  
  /**
   * Only the boxes and tracking fields change; nothing reaches native code until save. For
   * example, set_defaults followed by cancel makes no onSave call.
   */
  public void set_defaults(View view)
  {    
    mServerString = mServerDefaultString;
    mWebsocketServerString = mWebsocketServerDefaultString;
    mWebsocketPortString = mWebsocketPortDefaultString;

    mServer.setText(mServerString);
    mWebsocketServer.setText(mWebsocketServerString);
    mWebsocketPort.setText(mWebsocketPortString);
  }
  
  /**
   * Works like set_defaults but with the RC set; a preset value that was absent from the intent
   * blanks its box.
   */
  public void set_rc(View view)
  {    
    mServerString = mServerRCString;
    mWebsocketServerString = mWebsocketServerRCString;
    mWebsocketPortString = mWebsocketPortRCString;

    mServer.setText(mServerString);
    mWebsocketServer.setText(mWebsocketServerString);
    mWebsocketPort.setText(mWebsocketPortString);
  }
  
  /**
   * Same pattern as set_defaults, using the Prod set.
   */
  public void set_prod(View view)
  {    
    mServerString = mServerProdString;
    mWebsocketServerString = mWebsocketServerProdString;
    mWebsocketPortString = mWebsocketPortProdString;

    mServer.setText(mServerString);
    mWebsocketServer.setText(mWebsocketServerString);
    mWebsocketPort.setText(mWebsocketPortString);
  }
  
  public void systemInfo(View view)
  {
    // The info screen is started on top of this activity, which is not finished, so returning from
    // it keeps the current edits. The six keys must match those SystemInfoActivity reads.
    Intent intent = new Intent(this, SystemInfoActivity.class);
    
    intent.putExtra("Os", mOs);
    intent.putExtra("OsVersion", mOsVersion);
    intent.putExtra("ModelName", mModelName);
    intent.putExtra("FirmwareVersion", mFirmwareVersion);
    intent.putExtra("KernelVersion", mKernelVersion);    
    intent.putExtra("MemoryClass", mMemoryClass);
    
    startActivity(intent);
  }
}
