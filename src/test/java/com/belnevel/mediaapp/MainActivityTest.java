/*
 * Checks that start-up sets the main layout and that getLocalizedString turns a resource name into
 * its text.
 */
package com.belnevel.mediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void startsOnTheMainLayoutAndGivesStringsByName() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    // The layout id is only found once onCreate has set the content view.
    assertNotNull(activity.findViewById(Resources.id.MEDIAAPP_MAIN_LAYOUT));
    assertEquals("Subscription rules", activity.getLocalizedString("subscription_rules_title"));
  }
}
