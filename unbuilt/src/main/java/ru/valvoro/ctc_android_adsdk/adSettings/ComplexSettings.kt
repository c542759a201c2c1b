/*
 * Holds one set of ad settings that serves both the MRAID and the VAST interfaces, so a single
 * instance can be handed to either side. The view and activity context are supplied as functions
 * that callers invoke on each use, and the default URL handler calls activityContext() only when a
 * URL is opened. Three values, adState, forceFullScreen and placementType, start from constructor
 * arguments but stay writable afterwards, as do the view, context and confirmation hooks.
 */
package ru.valvoro.ctc_android_adsdk.adSettings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import java.util.UUID
import ru.valvoro.ctc_android_adsdk.mraid.mraidProperties.MraidState
import ru.valvoro.ctc_android_adsdk.mraid.mraidProperties.PlacementType
import ru.valvoro.ctc_android_adsdk.mraid.mraidProperties.SupportedNativeFeature
import ru.valvoro.models.FileType
import ru.valvoro.models.RollType
import tv.valvoro.ads.listeners.AdOverlayTrackingListener
import tv.valvoro.ads.listeners.AdProcessingListener

/**
 * Each instance gets its own random UUID as sessionId unless one is passed, and userAgent falls
 * back to an empty string when the http.agent system property is absent.
 */
@Suppress("MemberVisibilityCanBePrivate")
class ComplexSettings(
    override var inlineView: () -> ViewGroup,
    override var activityContext: () -> Context,
    override val adLoadingCallback: ((RollType, Int?, String?) -> Unit)? = null,
    override val supportedFeature: Array<SupportedNativeFeature> = arrayOf(),
    override val fileTypes: Array<FileType> = arrayOf(FileType.VPAID, FileType.VIDEO, FileType.MRAID),
    adState: MraidState = MraidState.loading,
    forceFullScreen: Boolean = false,
    placementType: PlacementType = PlacementType.inline,
    // By default the URL is opened through the activity context
    override val showUrlHandler: (String) -> Unit = { url ->
        activityContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    },
    override val playVideoHandler: (String) -> Unit = {},
    override val customQueryParams: () -> Map<String, String> = { emptyMap() },
    override val vastProcessingListener: AdProcessingListener? = null,
    override val vastTrackingListener: AdOverlayTrackingListener? = null,
    override val adLoadingOverlayProducer: (() -> AdLoadingOverlay)? = null,
    override val forceHttps: Boolean = false,
    override val isTvPlayer: Boolean = false,
    override val isMultiVastProcessing: Boolean = false,
    override val isAdSkippable: Boolean = true,
    override var adShowConfirmation: (((Boolean) -> Unit) -> Unit)? = null,
    override val vastViewOverlayProducer: (() -> VastViewOverlay)? = null,
    override val valuesForMustaches: Map<String, String>? = null,
    override val valuesForBrackets: Map<String, String>? = null,
    override val userAgent: String = System.getProperty("http.agent") ?: "",
    override val isSoftwareRender: Boolean = false,
    override val allowedAdvertDomains: List<String> = listOf(),
    override val sessionId: String = UUID.randomUUID().toString()
) : MraidSettings, VastSettings {

    // Copied from the constructor argument into a var so the MRAID state can be changed after
    // construction; it starts as loading by default.
    override var adState: MraidState = adState

    // Writable so full-screen forcing can be switched after the settings are built; it is off by
    // default.
    override var forceFullScreen: Boolean = forceFullScreen

    // Writable so the placement can be changed after construction; it starts as inline by default.
    override var placementType: PlacementType = placementType
}
