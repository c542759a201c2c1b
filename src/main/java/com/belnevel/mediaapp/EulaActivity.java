/*
 * Hosts the agreement screen as its own activity. show records the MainActivity in a static field,
 * packs the pointer, callback, flags and link into Intent extras and starts this activity;
 * onCreate unpacks them, sets the matching layout and runs Eula with a null root, so Eula finds
 * its views here and finishing this activity closes the screen.
 */
package com.belnevel.mediaapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class EulaActivity extends Activity {
  private static EulaActivity mLastEulaActivity;
  
  /**
   * Written by show before startActivity and read in onCreate, so onCreate depends on show having
   * run first in the same process.
   */
  private static MainActivity mLastMainActivity;
  
  private boolean mAlreadyAgreed = false;
  
  private long mCppPointer = 0L;
  
  private Eula mEula;
  
  private EulaCallback mEulaCallback;
  
  private String mEulaLink;
  
  private boolean mIsPhone = false;
  
  public static void show(MainActivity mainActivity, long cppPointer, EulaCallback callback, boolean isPhone, boolean alreadyAgreed, String eulaLink) {
    mLastMainActivity = mainActivity;
    Intent intent = new Intent(mainActivity, EulaActivity.class);
    intent.putExtra("CppPointer", new Long(cppPointer));
    intent.putExtra("EulaCallback", callback);
    intent.putExtra("IsPhone", new Boolean(isPhone));
    intent.putExtra("AlreadyAgreed", new Boolean(alreadyAgreed));
    intent.putExtra("EulaLink", eulaLink);
    mLastMainActivity.startActivity(intent);
  }
  
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Unboxing throws NullPointerException if an extra is missing, as when the activity is started
    // other than through show.
    this.mCppPointer = ((Long)getIntent().getSerializableExtra("CppPointer")).longValue();
    this.mEulaCallback = (EulaCallback)getIntent().getSerializableExtra("EulaCallback");
    this.mIsPhone = ((Boolean)getIntent().getSerializableExtra("IsPhone")).booleanValue();
    this.mAlreadyAgreed = ((Boolean)getIntent().getSerializableExtra("AlreadyAgreed")).booleanValue();
    this.mEulaLink = (String)getIntent().getSerializableExtra("EulaLink");
    if (this.mIsPhone) {
      setContentView(Resources.layout.com_tangible_games_eula_phone);
    } else {
      setContentView(Resources.layout.com_tangible_games_eula);
    } 
    this.mEula = new Eula(this, mLastMainActivity);
    this.mEula.show(null, this.mEulaCallback, this.mIsPhone, this.mAlreadyAgreed, this.mEulaLink);
  }
}
