/*
 * Static helpers that each wrap a single platform call, field write or constructor, so callers
 * reach newer APIs only through these methods; none keeps state or checks arguments, and any
 * API-level check stays with the caller.
 */
package androidx.work;

import android.app.Notification;
import android.app.job.JobInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.webkit.TracingConfig;

import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.util.List;

/**
 * Outlined calls to platform APIs that only exist on newer API levels.
 */
public final class Constraints$Builder$$ExternalSyntheticApiModelOutline0 {
    public static TracingConfig.Builder createTracingConfigBuilder() {
        // Each call returns a new builder; nothing is cached or shared.
        return new TracingConfig.Builder();
    }

    public static void setOutConfig(BitmapFactory.Options options, Bitmap.Config config) {
        options.outConfig = config;
    }

    public static void setInPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    /**
     * The body is empty, so calling it has no effect.
     */
    public static void noOp() {
    }

    public static void startForeground(SystemForegroundService systemForegroundService, int id, Notification notification, int foregroundServiceType) {
        // Uses the three-argument overload, which adds a foreground service type to the id and
        // notification.
        systemForegroundService.startForeground(id, notification, foregroundServiceType);
    }

    /**
     * The flags are either 0 or FLAG_NOTIFY_FOR_DESCENDANTS.
     */
    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
        // Both arguments go to the constructor unchanged.
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static void setSystemGestureExclusionRects(DefaultTimeBar defaultTimeBar, List list) {
        // The raw list is passed on with no check of its element type.
        defaultTimeBar.setSystemGestureExclusionRects(list);
    }

    public static void setOutColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.outColorSpace = colorSpace;
    }
}
