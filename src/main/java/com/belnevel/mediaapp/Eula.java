/*
 * Shows an agreement screen in one of two modes: with a root ViewGroup it inflates a phone or
 * regular layout and adds it to that root, and with a null root it looks the same view ids up in
 * the host activity's own content. show fills the header and button labels from
 * MainActivity.getLocalizedString, loads the given link into the web view and wires both buttons
 * to onClick, which reports to the EulaCallback and then calls hide. mIsShown pairs the calls so
 * show and hide each act only once per cycle.
 */
package com.belnevel.mediaapp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

class Eula implements View.OnClickListener {
  private Activity mActivity;
  
  private Button mAgreeButton = null;
  
  private Button mCancelButton = null;
  
  private TextView mEulaHeaderText = null;
  
  private EulaCallback mEulaCallback = null;
  
  private boolean mIsShown = false;
  
  /**
   * Inflated on the first show with a root and kept after hide, so later shows reuse it; a later
   * isPhone value has no effect once it exists.
   */
  private View mMainView = null;
  
  private MainActivity mMainActivity;
  
  private ViewGroup mRoot = null;
  
  private WebView mWebView = null;
  
  public Eula(Activity activity, MainActivity mainActivity) {
    this.mActivity = activity;
    this.mMainActivity = mainActivity;
  }
  
  /**
   * With a root it only detaches the view; with a null root the views belong to the activity, so
   * closing means finishing that activity.
   */
  public void hide() {
    if (!this.mIsShown)
      return; 
    if (this.mRoot != null) {
      this.mRoot.removeView(this.mMainView);
    } else {
      this.mActivity.finish();
    } 
    this.mIsShown = false;
  }
  
  /**
   * The callback runs before hide, so it still sees the screen attached or the activity not yet
   * finished; with a null callback either button still ends in hide.
   */
  public void onClick(View view) {
    if (view == this.mAgreeButton) {
      if (this.mEulaCallback != null)
        this.mEulaCallback.onEulaAgree(); 
      hide();
    } else if (view == this.mCancelButton) {
      if (this.mEulaCallback != null)
        this.mEulaCallback.onEulaCancel(); 
      hide();
    } 
  }
  
  /**
   * Returns false without changes while already shown. With a null root the activity must already
   * have a content view holding the agreement ids, or each lookup yields null and the matching
   * step is skipped.
   */
  public boolean show(ViewGroup root, EulaCallback callback, boolean isPhone, boolean alreadyAgreed, String eulaLink) {
    if (this.mIsShown)
      return false; 
    this.mRoot = root;
    this.mEulaCallback = callback;
    if (this.mRoot != null) {
      LayoutInflater layoutInflater = this.mActivity.getLayoutInflater();
      if (this.mMainView == null)
        if (isPhone) {
          this.mMainView = layoutInflater.inflate(Resources.layout.com_tangible_games_eula_phone, null);
        } else {
          this.mMainView = layoutInflater.inflate(Resources.layout.com_tangible_games_eula, null);
        }  
    } 
    if (this.mRoot != null)
      this.mRoot.addView(this.mMainView); 
    if (this.mRoot != null) {
      this.mEulaHeaderText = this.mMainView.findViewById(Resources.id.com_tangible_games_eula_header_text);
    } else {
      this.mEulaHeaderText = this.mActivity.findViewById(Resources.id.com_tangible_games_eula_header_text);
    } 
    if (this.mEulaHeaderText != null)
      this.mEulaHeaderText.setText(this.mMainActivity.getLocalizedString("subscription_rules_title")); 
    if (this.mRoot != null) {
      this.mWebView = this.mMainView.findViewById(Resources.id.com_tangible_games_eula_web_view);
    } else {
      this.mWebView = this.mActivity.findViewById(Resources.id.com_tangible_games_eula_web_view);
    } 
    if (this.mWebView != null) {
      // Keep link navigation inside the web view
      WebViewClient webViewClient = new WebViewClient() {
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
          }
        };
      this.mWebView.setWebViewClient(webViewClient);
      this.mWebView.loadUrl(eulaLink);
    } 
    if (this.mRoot != null) {
      this.mAgreeButton = this.mMainView.findViewById(Resources.id.com_tangible_games_eula_agree_button);
    } else {
      this.mAgreeButton = this.mActivity.findViewById(Resources.id.com_tangible_games_eula_agree_button);
    } 
    if (this.mAgreeButton != null) {
      this.mAgreeButton.setText(this.mMainActivity.getLocalizedString("subscription_rules_agree"));
      this.mAgreeButton.setOnClickListener(this);
    } 
    if (this.mRoot != null) {
      this.mCancelButton = this.mMainView.findViewById(Resources.id.com_tangible_games_eula_cancel_button);
    } else {
      this.mCancelButton = this.mActivity.findViewById(Resources.id.com_tangible_games_eula_cancel_button);
    } 
    if (this.mCancelButton != null) {
      // Both labels lead to onEulaCancel; alreadyAgreed only changes the text here and, further
      // down, hides the agree button.
      if (alreadyAgreed) {
        this.mCancelButton.setText(this.mMainActivity.getLocalizedString("subscription_rules_close"));
      } else {
        this.mCancelButton.setText(this.mMainActivity.getLocalizedString("subscription_rules_cancel"));
      } 
      this.mCancelButton.setOnClickListener(this);
    } 
    // The hidden button takes no layout space, and initial focus goes to cancel.
    if (alreadyAgreed && this.mAgreeButton != null)
      this.mAgreeButton.setVisibility(View.GONE); 
    if (alreadyAgreed) {
      if (this.mCancelButton != null)
        this.mCancelButton.requestFocus(); 
    } else if (this.mAgreeButton != null) {
      this.mAgreeButton.requestFocus();
    } 
    this.mIsShown = true;
    return true;
  }
}
