/*
 * Connects Java to a segment-loading script running in a WebView. Java sends calls as JavaScript
 * strings posted through a Handler, and the script calls back into the @JavascriptInterface
 * methods exposed as CoreBridge. Segment requests wait in pendingRequests keyed by URL path.
 * Script callbacks look them up by the same path and remove the entry once the segment is returned
 * or has failed. Control calls made before the script calls onReady are queued and flushed at that
 * point. Segment calls made before then fail at once. Optional hooks are installed through setters
 * that ignore null.
 */
package com.dorsaren.sdk.webview;

import android.net.Uri;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dorsaren.sdk.configuration.Config;
import com.dorsaren.sdk.configuration.ConfigurationManager;
import com.dorsaren.sdk.dto.SegmentPlayerRequest;
import com.dorsaren.sdk.events.TeleportEvents;
import com.dorsaren.sdk.interfaces.ManifestAcceptor;
import com.dorsaren.sdk.interfaces.QualityGetter;
import com.dorsaren.sdk.interfaces.SegmentAcceptor;
import com.dorsaren.sdk.interfaces.StatsCallback;
import com.dorsaren.sdk.interfaces.UrlCleaner;
import com.dorsaren.sdk.model.JsRequest;
import com.dorsaren.sdk.model.PeeringMode;
import com.dorsaren.sdk.model.Quality;
import com.dorsaren.sdk.model.Segment;
import com.dorsaren.sdk.model.SegmentResult;
import com.dorsaren.sdk.model.SegmentType;
import com.dorsaren.sdk.model.Stats;
import com.dorsaren.sdk.webview.decode.SegmentDecodingException;
import com.dorsaren.sdk.webview.decode.SegmentResultDecoder;
import com.dorsaren.sdk.webview.exceptions.ScriptNotInitializedException;
import com.dorsaren.sdk.webview.exceptions.SegmentLoadException;
import com.dorsaren.sdk.webview.model.call.CallType;
import com.dorsaren.sdk.webview.model.call.JSCall;
import com.dorsaren.sdk.webview.model.call.SegmentCall;

import java.io.IOException;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

class CoreCallsController {

  /**
   * Name under which page JavaScript reaches this object's annotated methods.
   */
  public static final String JS_CORE_INTERFACE_NAME = "CoreBridge";

  /**
   * Created in the constructor, so it binds to that thread's Looper; every evaluateJavascript call
   * is posted through it.
   */
  private final Handler handler;
  private final WebView webView;
  /**
   * Control calls waiting for onReady; accessed only inside the synchronized dispatchControlCall
   * and onReady.
   */
  private final LinkedList<JSCall> pendingCalls;
  private final ConfigurationManager configManager;
  private final BridgeConfig bridgeConfig;

  private UrlCleaner urlCleaner;

  protected ConcurrentHashMap<String, JsRequest> pendingRequests = new ConcurrentHashMap<>();

  /**
   * Set by onReady from the script side and read without a lock in executeIfReady, so it is
   * volatile.
   */
  private volatile boolean scriptReady = false;

  /**
   * Default acceptors stay in use until a non-null replacement is set.
   */
  private SegmentAcceptor segmentAcceptor = new DefaultSegmentAcceptor();
  private ManifestAcceptor manifestAcceptor = new DefaultManifestAcceptor();
  private QualityGetter qualityGetter;
  private TeleportEvents teleportEvents;
  private StatsCallback statsCallback;
  private final String apiKey;
  private final SegmentResultDecoder segmentDecoder;

  CoreCallsController(
      WebView webView,
      String apiKey,
      ConfigurationManager configManager
  ) {
    this.webView = webView;
    handler = new Handler();
    pendingCalls = new LinkedList<>();
    this.apiKey = apiKey;
    this.configManager = configManager;
    bridgeConfig = new BridgeConfig();
    segmentDecoder = new SegmentResultDecoder();
    // Exposes the @JavascriptInterface methods of this object under JS_CORE_INTERFACE_NAME.
    registerJavascriptInterface();
  }

  private void evaluateCall(JSCall call) {
    // The script runs later on the handler's thread, not within this call; posted calls keep their
    // order.
    handler.post(() -> {
      webView.evaluateJavascript(call.getJSCallString(), call.getValueCallback());
    });
  }

  private void registerJavascriptInterface() {
    webView.addJavascriptInterface(this, JS_CORE_INTERFACE_NAME);
  }

  /**
   * Segment calls made before onReady are not queued: they throw ScriptNotInitializedException.
   */
  private void executeIfReady(JSCall call) {
    if (scriptReady) {
      evaluateCall(call);
    } else {
      throw new ScriptNotInitializedException();
    }
  }

  public void execute(JSCall call) {
    // Call types other than the two below are silently ignored.
    CallType type = call.type;
    if (type == CallType.SEGMENT_CALL) {
      executeIfReady(call);
    } else if (type == CallType.CONTROL_CALL) {
      dispatchControlCall(call);
    }
  }

  public void executeSegment(JsRequest request, float segmentWeight) {
    SegmentPlayerRequest playerRequest = request.playerRequest;
    Segment segment = playerRequest.getSegment();
    String segmentIdentifier = extractPath(segment.getSegmentUri().toString());
    // The request is stored before the call is sent, so script callbacks about this URL can find
    // it.
    pendingRequests.put(segmentIdentifier, request);

    // Positional arguments: segment path, full URI, 0, type code, quality ordinal, weight,
    // headers.
    JSCall call = new SegmentCall(
        "loadSegment",
        new Object[]{
            segment.getSegmentPath(),
            segment.getSegmentUri().toString(),
            0,
            segment.getType().num,
            resolveQuality(segment).ordinal(),
            segmentWeight,
            playerRequest.getHeaders()
        },
        null
    );
    try {
      request.onRequestPreExecute();
      execute(call);
    } catch (ScriptNotInitializedException e) {
      // Error.
      JsRequest req = pendingRequests.get(segmentIdentifier);
      if (req != null) {
        req.callback.onSegmentLoadError(e);
      }
      pendingRequests.remove(segmentIdentifier);
    }
  }

  // Called from Javascript.

  @JavascriptInterface
  public String cleanUrl(String url) {
    if (this.urlCleaner != null) {
      return this.urlCleaner.cleanUrl(Uri.parse(url));
    }
    return Uri.parse(url).getPath();
  }

  @JavascriptInterface
  public void onError(String error) {
  }

  @JavascriptInterface
  public synchronized void onReady() {
    // Shares the lock with dispatchControlCall, so queued calls are posted before any control call
    // that arrives later.
    scriptReady = true;
    flushPendingCalls();
  }

  @JavascriptInterface
  public String getConfig() {
    try {
      return bridgeConfig.toJson();
    } catch (IOException e) {
      // If serialisation fails, the script receives an empty JSON object.
      return "{}";
    }
  }

  @JavascriptInterface
  public String getApiKey() {
    return this.apiKey;
  }

  @JavascriptInterface
  public boolean acceptManifest(String url) {
    // An empty URL is rejected before parsing.
    if (url.isEmpty()) {
      return false;
    }
    return manifestAcceptor.acceptManifest(Uri.parse(url));
  }

  @JavascriptInterface
  public int getSegmentType(String url) {
    String segmentIdentifier = extractPath(url);
    JsRequest req = pendingRequests.get(segmentIdentifier);
    if (req != null) {
      return req.playerRequest.getSegment().getType().num;
    }
    // A path with no pending request reports SegmentType.UNKNOWN's code.
    return SegmentType.UNKNOWN.num;
  }

  @JavascriptInterface
  public boolean acceptSegment(String url) {
    String segmentIdentifier = extractPath(url);
    JsRequest req = pendingRequests.get(segmentIdentifier);
    // An unknown path or a request without a segment is not accepted.
    if (req == null) {
      return false;
    }
    Segment segment = req.playerRequest.getSegment();
    if (segment != null) {
      return segmentAcceptor.acceptSegment(segment);
    }

    return false;
  }

  @JavascriptInterface
  public int getQuality(String url) {
    String segmentIdentifier = extractPath(url);
    JsRequest req = pendingRequests.get(segmentIdentifier);
    if (req != null) {
      // Uses the same resolveQuality as the loadSegment call, so both report the same quality for
      // a segment.
      return resolveQuality(req.playerRequest.getSegment()).ordinal();
    }
    return Quality.Unknown.ordinal();
  }

  @JavascriptInterface
  public void returnSegment(String url, String decodedStr, String encoding) {
    String segmentIdentifier = extractPath(url);
    JsRequest jsRequest = pendingRequests.get(segmentIdentifier);
    if (jsRequest == null) {
      return;
    }

    // A null or empty result counts as a load error and ends the request.
    if (decodedStr == null || decodedStr.isEmpty()) {
      jsRequest.callback.onSegmentLoadError(new SegmentLoadException("Received result is null or empty"));
      pendingRequests.remove(segmentIdentifier);
      return;
    }

    try {
      // The script names the encoding the decoder should apply. The finally block removes the
      // entry after success or a decode error alike.
      byte[] bytes = segmentDecoder.decode(decodedStr, encoding);
      SegmentResult segmentResult =  new SegmentResult(url, bytes);
      jsRequest.callback.onSegmentLoaded(segmentResult);
    } catch (SegmentDecodingException e) {
      jsRequest.callback.onSegmentLoadError(new SegmentLoadException("Segment decode error", e, url));
    } finally {
      pendingRequests.remove(segmentIdentifier);
    }
  }

  @JavascriptInterface
  public void errorRequestSegment(String url, String error) {
    String segmentIdentifier = extractPath(url);
    JsRequest req = pendingRequests.get(segmentIdentifier);
    if (req != null) {
      // The script's error text is not passed on; the exception carries only the URL.
      req.callback.onSegmentLoadError(new SegmentLoadException(url));
      pendingRequests.remove(segmentIdentifier);
    }
  }

  @JavascriptInterface
  public void peerCloseConnection(String key) {
    if (teleportEvents != null) {
      teleportEvents.onPeerDisconnected(key);
    }
  }

  @JavascriptInterface
  public void peerOpenConnection(String key) {
    if (teleportEvents != null) {
      teleportEvents.onPeerConnected(key);
    }
  }

  @JavascriptInterface
  public void peeringModeChanged(int code) {
    if (teleportEvents != null) {
      // code is used as an index into PeeringMode.values(), so it must be a valid ordinal.
      teleportEvents.onPeeringModeChanged(PeeringMode.values()[code]);
    }
  }

  @JavascriptInterface
  public void onStatsReady(String val) {
    try {
      // Stats are parsed even without a callback; malformed JSON is dropped silently.
      Stats stats = StatsFactory.createStats(val);
      if (statsCallback != null) {
        statsCallback.onStatsReady(stats);
      }
    } catch (JSONException ignored) {
    }
  }

  @JavascriptInterface
  public void onServerConnected(String url) {
    // Null or empty server URLs are not reported.
    if (url != null && !url.isEmpty()) {
      if (teleportEvents != null) {
        teleportEvents.onServerConnected(url);
      }
    }
  }

  @JavascriptInterface
  public void onConfigUpdated(String conf) {
    Config config = Config.fromJsonStringOrDefault(conf);
    configManager.updateConfig(config);
  }

  @JavascriptInterface
  public void segmentDownloaded(String segment) {
    try {
      // Malformed JSON is ignored, and no event is raised.
      JSONObject json = new JSONObject(segment);
      if (teleportEvents != null) {
        teleportEvents.onSegmentLoaded(StatSegmentFactory.downloadStatFromJSON(json));
      }
    } catch (JSONException ignored) {
    }
  }

  @JavascriptInterface
  public void segmentUploaded(String segment) {
    try {
      JSONObject json = new JSONObject(segment);
      if (teleportEvents != null) {
        teleportEvents.onSegmentUploaded(StatSegmentFactory.uploadStatFromJSON(json));
      }
    } catch (JSONException ignored) {
    }
  }

  // Called from java.


  public void setManifestAcceptor(ManifestAcceptor manifestAcceptor) {
    // Null is ignored here and in the setters below, so a hook, once set, cannot be cleared
    // through them.
    if (manifestAcceptor != null) {
      this.manifestAcceptor = manifestAcceptor;
    }
  }

  public void setQualityGetter(QualityGetter qualityGetter) {
    if (qualityGetter != null) {
      this.qualityGetter = qualityGetter;
    }
  }

  public void setSegmentAcceptor(SegmentAcceptor segmentAcceptor) {
    if (segmentAcceptor != null) {
      this.segmentAcceptor = segmentAcceptor;
    }
  }

  public void setTeleportEventsListener(TeleportEvents teleportEvents) {
    if (teleportEvents != null) {
      this.teleportEvents = teleportEvents;
    }
  }

  public void setStatsCallback(StatsCallback statsCallback) {
    if (statsCallback != null) {
      this.statsCallback = statsCallback;
    }
  }

  public void setUrlCleaner(UrlCleaner urlCleaner) {
    if (urlCleaner != null) {
      this.urlCleaner = urlCleaner;
    }
  }

  private synchronized void dispatchControlCall(JSCall call) {
    // Posts any leftover queued calls first, so older calls run before this one.
    if (pendingCalls.size() > 0 && scriptReady) {
      flushPendingCalls();
    }
    if (scriptReady) {
      evaluateCall(call);
    } else {
      // Queued until onReady flushes the queue.
      pendingCalls.add(call);
    }
  }

  private String extractPath(String url) {
    return Uri.parse(url).getPath();
  }

  private Quality resolveQuality(Segment segment) {
    // Если мы не можем получить качество от провайдера,
    // то воспользуемся тем, что передал контент.
    if (qualityGetter != null) {
      return qualityGetter.getQuality(segment);
    }
    return segment.getQuality();
  }

  private void flushPendingCalls() {
    if (pendingCalls.size() > 0) {
      // Polls until the queue is empty, posting each call in arrival order; it is called only
      // under the lock, from onReady and dispatchControlCall.
      do {
        JSCall call = pendingCalls.poll();
        if (call == null) {
          break;
        }
        evaluateCall(call);
      } while (true);
    }
  }
}
