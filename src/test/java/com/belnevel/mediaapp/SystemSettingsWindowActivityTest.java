/*
 * Opens the settings screen from MainActivity with four presets, each a server, websocket server
 * and port, followed by five device values and a null memory value, then builds the started screen
 * as RecordingSettings so what Save hands on can be read back. The fields start at the current
 * preset, each preset button overwrites all three fields, Save passes on the text as edited and
 * closes the screen, Cancel closes without saving, and System info opens a second screen listing
 * the device values.
 */
package com.belnevel.mediaapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemSettingsWindowActivityTest {
  /** Records what Save hands to native onSave, then hands it on. */
  public static class RecordingSettings extends SystemSettingsWindowActivity {
    String[] saved;

    @Override
    public void onSave(String server, String websocketServer, String websocketPort) {
      // Recorded before the native call, so saved is set even if that call fails.
      saved = new String[] {server, websocketServer, websocketPort};
      super.onSave(server, websocketServer, websocketPort);
    }
  }

  private MainActivity mainActivity;
  private RecordingSettings settings;

  @Before
  public void open() {
    mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Argument order is defaults, current, RC and prod triples, then OS, OS version, model,
    // firmware, kernel and memory.
    SystemSettingsWindowActivity.show(mainActivity,
        "def.server", "def.ws", "1001", "cur.server", "cur.ws", "1002",
        "rc.server", "rc.ws", "1003", "prod.server", "prod.ws", "1004",
        "Android", "15", "Box-1", "fw-7", "kernel-6", null);
    // The Intent names SystemSettingsWindowActivity, but the class passed here decides what is
    // built, so the screen runs as the recording subclass.
    settings = Robolectric.buildActivity(RecordingSettings.class, shadowOf(mainActivity).getNextStartedActivity())
        .setup().get();
  }

  private String[] fields() {
    // Same order as each preset triple: server, websocket server, port.
    return new String[] {text(Resources.id.MEDIAAPP_SERVER), text(Resources.id.MEDIAAPP_WEBSOCKET_SERVER),
        text(Resources.id.MEDIAAPP_WEBSOCKET_PORT)};
  }

  private String text(int id) {
    return ((TextView) settings.findViewById(id)).getText().toString();
  }

  private void click(int id) {
    settings.findViewById(id).performClick();
  }

  @Test
  public void presetsRefillTheFieldsAndSaveHandsOnTheEditedText() {
    // The fields open at the current preset, not the defaults.
    assertArrayEquals(new String[] {"cur.server", "cur.ws", "1002"}, fields());
    click(Resources.id.MEDIAAPP_SYSTEM_SETTINGS_DEFAULTS_BUTTON);
    assertArrayEquals(new String[] {"def.server", "def.ws", "1001"}, fields());
    click(Resources.id.MEDIAAPP_SYSTEM_SETTINGS_RC_BUTTON);
    assertArrayEquals(new String[] {"rc.server", "rc.ws", "1003"}, fields());
    click(Resources.id.MEDIAAPP_SYSTEM_SETTINGS_PROD_BUTTON);
    assertArrayEquals(new String[] {"prod.server", "prod.ws", "1004"}, fields());

    ((EditText) settings.findViewById(Resources.id.MEDIAAPP_WEBSOCKET_PORT)).setText("2000");
    // Save reads the fields at click time, so the typed port 2000 replaces the prod preset's 1004.
    click(Resources.id.MEDIAAPP_SYSTEM_SETTINGS_SAVE_BUTTON);

    assertArrayEquals(new String[] {"prod.server", "prod.ws", "2000"}, settings.saved);
    assertTrue(settings.isFinishing());
  }

  @Test
  public void cancelFinishesWithoutSaving() {
    click(Resources.id.MEDIAAPP_SYSTEM_SETTINGS_CANCEL_BUTTON);

    // saved still null proves onSave was never reached.
    assertNull(settings.saved);
    assertTrue(settings.isFinishing());
  }

  @Test
  public void systemInfoShowsTheSixDeviceValues() {
    click(Resources.id.MEDIAAPP_SYSTEM_SETTINGS_SYSTEM_INFO_BUTTON);
    // System info starts another activity from the settings screen, rebuilt here from its Intent.
    Activity info = Robolectric.buildActivity(SystemInfoActivity.class, shadowOf(settings).getNextStartedActivity())
        .setup().get();

    int[] ids = {Resources.id.MEDIAAPP_OS, Resources.id.MEDIAAPP_OS_VERSION, Resources.id.MEDIAAPP_MODEL_NAME,
        Resources.id.MEDIAAPP_FIRMWARE_VERSION, Resources.id.MEDIAAPP_KERNEL_VERSION, Resources.id.MEDIAAPP_MEMORY_CLASS};
    String[] lines = new String[ids.length];
    for (int i = 0; i < ids.length; i++) {
      lines[i] = ((TextView) info.findViewById(ids[i])).getText().toString();
    }
    // Each value follows a header-style label; the null memory value is shown as the text null.
    assertArrayEquals(new String[] {"X-Device-OS: Android", "X-Device-OS-Version: 15", "X-Device-Model-Name: Box-1",
        "X-Device-Firmware-Version: fw-7", "X-Device-Kernel-Version: kernel-6",
        "X-Device-Android-Process-Memory: null"}, lines);
  }
}
