/*
 * Receives ad playback events: start with duration and offset, finish, watched count, click, and
 * whether skipping is available.
 */
package com.belnevel.mediaapp;

interface Callback {
    public void onAdsStarted(float adDuration, float curOffset, String aid, String stitle);
    public void onAdsFinished();
    public void onAdsWatched(int adsCount);
    public void onAdsClicked();
    public void onAdsSkipAvailable(boolean on);
}
