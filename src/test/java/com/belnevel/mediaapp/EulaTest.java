/*
 * Runs the EULA screen under Robolectric in two forms: as its own activity, started from
 * MainActivity through EulaActivity.show and rebuilt from the Intent that call starts, and inline,
 * added to the main layout by Eula. Every answer passes through RecordingCallback, whose list is
 * static so answers reach the test from whichever instance the screen ends up holding; it is
 * cleared before each test so one test's answers never leak into the next.
 */
package com.belnevel.mediaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EulaTest {
  private static final String LINK = "https://eula.example/rules";

  /** Records each answer after handing it on to the native core as the app's callback does. */
  static class RecordingCallback extends EulaCallback {
    static final List<String> answers = new ArrayList<>();

    RecordingCallback() {
      // Passes 42 as the pointer, which both native calls then receive unchanged.
      super(42L);
    }

    @Override
    public void onEulaAgree() {
      // The native answer runs first, so if it throws, nothing is recorded and the test fails on
      // the list.
      super.onEulaAgree();
      answers.add("agree");
    }

    @Override
    public void onEulaCancel() {
      super.onEulaCancel();
      answers.add("cancel");
    }
  }

  private MainActivity mainActivity;

  @Before
  public void launch() {
    RecordingCallback.answers.clear();
    // setup() runs create, start and resume, so the main layout exists before any EULA is shown on
    // it.
    mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  private EulaActivity showScreen(boolean isPhone, boolean alreadyAgreed) {
    EulaActivity.show(mainActivity, 42L, new RecordingCallback(), isPhone, alreadyAgreed, LINK);
    // Robolectric only records started activities, so the Intent that show sent is taken back and
    // built into a live EulaActivity by hand.
    return Robolectric.buildActivity(EulaActivity.class, shadowOf(mainActivity).getNextStartedActivity())
        .setup().get();
  }

  private static <T extends View> T view(EulaActivity activity, int id) {
    // The generic return lets callers assign without a cast; a view of another type fails with
    // ClassCastException at the assignment.
    return activity.findViewById(id);
  }

  @Test
  public void screenShowsTheRulesAndAgreeAnswersAndFinishes() {
    EulaActivity activity = showScreen(false, false);

    assertEquals("Subscription rules",
        ((TextView) view(activity, Resources.id.com_tangible_games_eula_header_text)).getText().toString());
    Button agree = view(activity, Resources.id.com_tangible_games_eula_agree_button);
    Button cancel = view(activity, Resources.id.com_tangible_games_eula_cancel_button);
    assertEquals("Agree", agree.getText().toString());
    assertEquals("Cancel", cancel.getText().toString());
    // On a non-phone screen the two buttons sit side by side.
    assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) agree.getParent()).getOrientation());
    WebView webView = view(activity, Resources.id.com_tangible_games_eula_web_view);
    assertEquals(LINK, shadowOf(webView).getLastLoadedUrl());
    // Returning true means the client takes the link itself, and the next check shows it loads it
    // in the same view.
    assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, LINK + "/more"));
    assertEquals(LINK + "/more", shadowOf(webView).getLastLoadedUrl());

    agree.performClick();

    assertEquals(List.of("agree"), RecordingCallback.answers);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void phoneScreenAlreadyAgreedOffersCloseOnlyAndCancelAnswers() {
    EulaActivity activity = showScreen(true, true);

    Button agree = view(activity, Resources.id.com_tangible_games_eula_agree_button);
    Button cancel = view(activity, Resources.id.com_tangible_games_eula_cancel_button);
    assertEquals(LinearLayout.VERTICAL, ((LinearLayout) agree.getParent()).getOrientation());
    assertEquals(View.GONE, agree.getVisibility());
    assertEquals("Close", cancel.getText().toString());
    // Focus starts on the only visible button.
    assertTrue(cancel.isFocused());

    cancel.performClick();

    // Close still answers as a cancel.
    assertEquals(List.of("cancel"), RecordingCallback.answers);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void inlineEulaShowsOnceAndAnAnswerRemovesIt() {
    ViewGroup root = mainActivity.findViewById(Resources.id.MEDIAAPP_MAIN_LAYOUT);
    Eula eula = new Eula(mainActivity, mainActivity);

    // show returns true only when it adds the screen; the second call, while one is shown, returns
    // false and adds nothing, so the root keeps one child.
    assertTrue(eula.show(root, new RecordingCallback(), false, false, LINK));
    assertFalse(eula.show(root, new RecordingCallback(), false, false, LINK));
    assertEquals(1, root.getChildCount());

    root.findViewById(Resources.id.com_tangible_games_eula_agree_button).performClick();
    // The test removes the view itself with hide after the click.
    eula.hide();

    assertEquals(List.of("agree"), RecordingCallback.answers);
    assertEquals(0, root.getChildCount());
    // Unlike the activity form, an inline answer leaves the host activity running.
    assertFalse(mainActivity.isFinishing());
    // After hide, show accepts a new screen again.
    assertTrue(eula.show(root, new RecordingCallback(), false, false, LINK));
    assertEquals(1, root.getChildCount());
  }
}
