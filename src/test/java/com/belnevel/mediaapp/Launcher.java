/*
 * Builds MainActivity through its full start-up and prints its window's view tree depth first, one
 * line per view: class name, resource entry name when the view has an id, and quoted text for text
 * views, each level indented two more spaces.
 */
package com.belnevel.mediaapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: launches MainActivity under Robolectric, the host here, and prints the views on
 * screen. Not a test; the README gives the command that runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
  @Test
  public void start() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    print(activity.getWindow().getDecorView(), "");
  }

  private static void print(View view, String indent) {
    String line = indent + view.getClass().getSimpleName();
    // Views without an id are skipped, since getResourceEntryName throws for NO_ID.
    if (view.getId() != View.NO_ID) {
      line += " id/" + view.getResources().getResourceEntryName(view.getId());
    }
    if (view instanceof TextView) {
      line += " \"" + ((TextView) view).getText() + "\"";
    }
    System.out.println(line);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
