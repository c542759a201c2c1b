/*
 * Loads the native library when the class is first initialized, then shows the main layout and
 * looks up string resources by name.
 */
package com.belnevel.mediaapp;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity
{
  static
  {
    System.loadLibrary("mediaapp");
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(Resources.layout.com_tangible_games_main);
  }

  /**
   * Returns the app's string resource of that name.
   */
  public String getLocalizedString(String name)
  {
    // An unknown name yields identifier 0, and getString then throws.
    return getString(getResources().getIdentifier(name, "string", getPackageName()));
  }
}
