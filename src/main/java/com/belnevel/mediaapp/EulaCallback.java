/*
 * Keeps the long given at construction and passes it unchanged to the matching native method when
 * the user agrees or cancels; the native library must already be loaded for either call.
 */
package com.belnevel.mediaapp;

import java.io.Serializable;

/**
 * Hands the user's answer on the EULA to the native core. Serializable, since EulaActivity carries
 * it as an Intent extra.
 */
public class EulaCallback implements Serializable
{
  private final long mCppPointer;

  public EulaCallback(long cppPointer)
  {
    mCppPointer = cppPointer;
  }

  public void onEulaAgree()
  {
    OnNativeEulaAgree(mCppPointer);
  }

  public void onEulaCancel()
  {
    OnNativeEulaCancel(mCppPointer);
  }

  private native void OnNativeEulaAgree(long cppPointer);
  private native void OnNativeEulaCancel(long cppPointer);
}
