/*
 * Holds the player's remote configuration as Gson fills it from JSON, using the key names in the
 * @SerializedName annotations. Only adPrerollsTimeoutSec is non-nullable; every other field may be
 * absent. The computed properties below turn the raw values into usable ones by supplying defaults
 * for missing values, converting many second-valued fields to milliseconds and dropping null list
 * entries. sourceOrder and generateSrcOrderByJsonData combine a global source list and per-geo
 * source lists into one SrcOrder. orbits maps raw entries through OrbitMapper. Each getter
 * recomputes its value on every access, and nothing is cached.
 */
package ru.welsavia.channelone.tv1player.api.entries

import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit
import ru.welsavia.channelone.tv1player.api.mappers.OrbitMapper
import ru.welsavia.channelone.tv1player.api.model.GeoSrcOrder
import ru.welsavia.channelone.tv1player.api.model.Orbit
import ru.welsavia.channelone.tv1player.api.model.SrcOrder
import ru.welsavia.channelone.tv1player.player.model.VideoType
import ru.welsavia.channelone.tv1player.util.TimeUtils

/**
 * Each underscore-prefixed private field is reached only through a getter below that supplies its
 * default. _midRollOnStartTimeoutSec and _allowedAdvertDomains are also public, so callers can
 * read those raw values with no default applied.
 */
data class RemoteConfig(
    @SerializedName("timezone_api_url")
    val timeZoneApiUrl: String?,
    @SerializedName("player_title")
    val title: String?,
    @SerializedName("streams_api_url")
    val apiUrl: String?,
    @SerializedName("streams_api_v2_url")
    val apiV2Url: String?,
    @SerializedName("streams_api_urls")
    val apiUrls: List<String?>?,
    @SerializedName("ads_api_url")
    val apiAdUrl: String?,
    @SerializedName("tvis_url")
    val tvisServerUrl: String?,
    @SerializedName("tvis_display_at_max_gap_sec")
    val tvisDisplayAtMaxGapSec: Int?,
    @SerializedName("ads_api_urls")
    val apiAdUrls: List<String?>?,
    @SerializedName("hls_session_url")
    val hlsSessionUrl: String?,
    @SerializedName("hls_session_urls")
    val hlsSessionUrls: List<String?>?,
    @SerializedName("pauseroll_delay_sec")
    val pauseRollDelaySec: Int?,
    @SerializedName("drm_license_server_url")
    val apiSecureUrl: String?,
    @SerializedName("enable_ad_injections")
    private val _usingAdInjections: Boolean?,
    @SerializedName("ad_injections_url")
    val adInjectionScheduleUrl: String?,
    @SerializedName("ad_injections_urls")
    val adInjectionScheduleUrls: List<String?>?,
    @SerializedName("orbits")
    private val _orbits: List<OrbitApiModel?>?,
    @SerializedName("ad_injections_refresh_sec")
    private val _scheduleRefreshPeriodSec: Int?,
    @SerializedName("connect_timeout_sec")
    private val _connectTimeoutSec: Int?,
    @SerializedName("read_timeout_sec")
    private val _readTimeoutSec: Int?,
    @SerializedName("ad_send_cookies")
    private val _adSendCookies: Boolean?,
    @SerializedName("adfox_getid_url")
    val adfoxGetIdUrl: String?,
    @SerializedName("net_useragent")
    val userAgent: String?,
    @SerializedName("tracking")
    val tracking: Tracking?,
    @SerializedName("src_order")
    private val _src_order: List<String>?,
    @SerializedName("src_orders_by_geo")
    private val _srcOrderByGeo: List<GeoSrcOrderResult?>?,
    @SerializedName("one_url_play_tries")
    private val _oneUrlPlayTries: Int?,
    @SerializedName("restrictions_api_url")
    private val _restrictionsApiUrl: String?,
    @SerializedName("restrictions_api_urls")
    private val _restrictionsApiUrls: List<String?>?,
    @SerializedName("restrictions_replacement_url")
    private val _restrictionsReplacementUrl: String?,
    @SerializedName("restrictions_period_sec")
    private val _restrictionsRefreshPeriodSec: Int?,
    @SerializedName("whoami_urls")
    val proxyTypeIpList: List<String?>?,
    @SerializedName("min_buffer_sec")
    private val _minBufferSec: Int?,
    @SerializedName("max_buffer_sec")
    private val _maxBufferSec: Int?,
    @SerializedName("buffer_for_playback_sec")
    private val _bufferForPlayback: Int?,
    @SerializedName("buffer_for_playback_after_rebuffer_sec")
    private val _bufferForPlaybackAfterRebuffer: Int?,
    @SerializedName("epg_api_url")
    private val _epgUrl: String?,
    @SerializedName("enable_tns_heartbeat_during_ads")
    private val _enableTnsHeartbeatDuringAds: Boolean?,
    @SerializedName("timezone")
    val defaultTimezone: String?,
    @SerializedName("midroll_on_start_timeout_sec")
    val _midRollOnStartTimeoutSec: Int?,
    @SerializedName("ad_prerolls_timeout_sec")
    val adPrerollsTimeoutSec: Int,
    @SerializedName("max_preroll_length_sec")
    val maxPrerollLengthSec: Int?,
    @SerializedName("max_ad_length_sec")
    val maxAdLengthSec: Int?,
    @SerializedName("caf_sender")
    val cafSender: CafSender?,
    @SerializedName("ads_config_object")
    val advertStream: AdvertStream?,
    @SerializedName("teleport_config")
    val teleportConfigEntry: TeleportConfigEntry?,

    @SerializedName("isMidrollSkipDisabled")
    private val _isMidrollSkipDisabled: Boolean?,

    @SerializedName("midroll_slot_duration_behaviour")
    val midrollSlotDurationBehaviour: MidrollSlotDurationBehaviour?,

    @SerializedName("message_if_no_first_play_or_ad_after_msec")
    private val _errorIfNoFirstPlayOrAdAfterMsec: Int?,

    @SerializedName("message_if_no_first_play_or_ad_text")
    private val _messageIfNoFirstPlayOrAdText: String?,

    @SerializedName("isAdGoToWarningEnabled")
    private val _isAdGoToWarningEnabled: Boolean?,

    @SerializedName("ability_to_change_target_region_in_partner_app")
    private val _abilityToChangeTargetRegionInPartnerApp: Boolean?,

    @SerializedName("epg_api_request_repeat_sec")
    private val _epgApiRequestRepeatSec: Long?,

    @SerializedName("epg_refresh_repeat_sec")
    private val _epgRefreshRepeatSec: Long?,

    @SerializedName("master_epg_id")
    private val _masterEpgId: Int?,

    @SerializedName("use_tvis_module")
    private val _useTvisModule: Boolean?,

    @SerializedName("preload_next_creative_on_quartile")
    private val _adLoadOnQuartile: Int?,

    @SerializedName("forced_capping_enabled")
    private val _isForcedCappingEnabled: Boolean?,
    @SerializedName("forced_capping_max_bitrate_kbps")
    private val _forcedCappingMaxBitrateKbps: Int?,
    @SerializedName("forced_capping_config_url")
    private val _forcedCappingConfigUrl: String?,
    @SerializedName("forced_capping_config_load_after_player_start_msec")
    private val _forcedCappingConfigLoadAfterPlayerStartMsec: Long?,
    @SerializedName("forced_capping_config_reload_after_msec")
    private val _forcedCappingConfigReloadAfterMsec: Long?,

    @SerializedName("aesthete_capping_enabled")
    private val _aestheteCappingEnabled: Boolean?,
    @SerializedName("aesthete_capping_max_bitrate_kbps")
    private val _aestheteCappingMaxBitrateKbps: Int?,

    @SerializedName("auto_capping_enabled")
    private val _autoCappingEnabled: Boolean?,

    @SerializedName("preload_midroll_interval_sec")
    private val _preloadMidrollIntervalSec: Int?,

    @SerializedName("prerolls_interval_sec")
    val prerollsIntervalSec: Int?,

    @SerializedName("allowed_countries")
    private val _allowedCountries: List<String?>?,

    @SerializedName("forbidden_countries")
    private val _forbiddenCountries: List<String?>?,

    @SerializedName("geo_restrictions_replacement_mime_type")
    private val _geoRestrictionsReplacementMimeType: String?,

    @SerializedName("geo_restrictions_replacement_url")
    private val _geoRestrictionsReplacementUrl: String?,

    @SerializedName("is_use_mulitvast")
    private val _isUseMultiVast: Boolean?,

    @SerializedName("valvoro_slug")
    private val _valvoroSlug: String?,

    @SerializedName("mediahills_soc_api_url")
    val mediahillsSocApiUrl: String?,

    @SerializedName("mediahills_socdem_token")
    val mediahillsToken: String?,

    @SerializedName("allowed_advert_domains")
    val _allowedAdvertDomains: List<String?>?,

    @SerializedName("video_player_configuration")
    val videoPlayerConfiguration: VideoPlayerConfigurationModel?
) {
    // Converts seconds to milliseconds, so 5 gives 5000. A missing value gives 0.
    val pauseRollDelay: Int
        get() = pauseRollDelaySec?.let { it * 1000 } ?: 0

    // Unlike the neighbouring getters, this one stays in seconds, and a missing value means 30.
    val midRollOnStartTimeoutSec: Int
        get() = this._midRollOnStartTimeoutSec ?: 30

    // Seconds become milliseconds, so 60 gives 60000. A missing value gives 0, not a positive
    // period.
    val scheduleRefreshPeriod: Int
        get() = _scheduleRefreshPeriodSec?.let { it * 1000 } ?: 0

    // Read timeout in milliseconds, so 10 gives 10000. A missing value gives 0.
    val readTimeout: Int
        get() = this._readTimeoutSec?.let { it * 1000 } ?: 0

    // Connect timeout in milliseconds, following the same rule as readTimeout.
    val connectTimeout: Int
        get() = this._connectTimeoutSec?.let { it * 1000 } ?: 0

    val isAdSendCookies: Boolean
        get() = _adSendCookies ?: false

    val isUsingAdInjections: Boolean
        get() = _usingAdInjections ?: false

    // A missing value means each URL gets one play attempt.
    val maxTriesForOneUrl: Int
        get() = _oneUrlPlayTries ?: 1

    // A new SrcOrder is built on every read, so callers that use it repeatedly may want to keep
    // the result.
    val srcOrder: SrcOrder
        get() = sourceOrder()

    val restrictionsApiUrl: String
        get() = _restrictionsApiUrl ?: ""

    val restrictionsApiUrls: List<String?>
        get() = _restrictionsApiUrls ?: emptyList()

    val restrictionsReplacementUrl: String
        get() = _restrictionsReplacementUrl ?: ""

    // The value is widened to Long before multiplying. So 90 gives 90000L, and a missing value
    // gives 60000L (one minute).
    val restrictionsRefreshPeriod: Long
        get() = _restrictionsRefreshPeriodSec?.let { it.toLong() * 1000 }
            ?: 60000L

    // Despite the Sec suffix, this returns milliseconds, so 2 gives 2000. Null passes through as
    // null instead of taking a default. The three buffer getters below follow the same rule.
    val minBufferSec: Int?
        get() = _minBufferSec?.let { it * 1000 }

    val maxBufferSec: Int?
        get() = _maxBufferSec?.let { it * 1000 }

    val bufferForPlayback: Int?
        get() = _bufferForPlayback?.let { it * 1000 }

    val bufferForPlaybackAfterRebuffer: Int?
        get() = _bufferForPlaybackAfterRebuffer?.let { it * 1000 }

    val isEnableTnsHeartbeatDuringAds: Boolean
        get() = _enableTnsHeartbeatDuringAds ?: false

    val epgUrl: String
        get() = _epgUrl ?: ""

    val isMidrollSkipDisabled: Boolean
        get() = _isMidrollSkipDisabled ?: false

    // Null geo entries are skipped. An entry whose geo list is null gets an empty geo list but
    // still contributes its own source order. The global order comes from _src_order, and both
    // lists fall back to the default order when they are empty.
    private fun sourceOrder(): SrcOrder {
        val list = ArrayList<GeoSrcOrder>()

        _srcOrderByGeo
            ?.filterNotNull()
            ?.forEach { result ->

                val geo = result.geo
                    ?.filterNotNull()
                    ?: emptyList()

                list.add(
                    GeoSrcOrder(
                        geo,
                        generateSrcOrderByJsonData(result.srcOrder)
                    )
                )
            }

        return SrcOrder(list, generateSrcOrderByJsonData(_src_order))
    }

    // Names are matched without regard to case, and anything unrecognised becomes UNKNOWN. For
    // example, ["hls", "Mpd", "x"] gives [HLS, MPD, UNKNOWN]. A null element matches nothing, so
    // it also becomes UNKNOWN. The list keeps its length and order, including duplicates.
    private fun generateSrcOrderByJsonData(data: List<String?>?): List<VideoType> {
        return if (!data.isNullOrEmpty()) {
            data.map {
                when {
                    it.equals("MPDP", ignoreCase = true) -> VideoType.MPDP
                    it.equals("MPD", ignoreCase = true) -> VideoType.MPD
                    it.equals("HLS", ignoreCase = true) -> VideoType.HLS
                    else -> VideoType.UNKNOWN
                }
            }
        } else {
            // Both a null list and an empty list end up here, so an empty JSON array means the
            // default order and not "no sources".
            SrcOrder.defaultSourceOrder()
        }
    }

    // Null entries are dropped before mapping. A missing list gives a new empty ArrayList on each
    // read.
    val orbits: List<Orbit>
        get() = _orbits
            ?.filterNotNull()
            ?.map(OrbitMapper::map)
            ?: ArrayList()

    // Passed through unchanged. Null means no delay is configured.
    val errorIfNoFirstPlayOrAdAfterMsec: Int? get() = _errorIfNoFirstPlayOrAdAfterMsec

    val messageIfNoFirstPlayOrAdText: String? get() = _messageIfNoFirstPlayOrAdText

    // Defaults to true when absent, unlike most boolean flags here, which default to false.
    val isAdGoToWarningEnabled: Boolean get() = _isAdGoToWarningEnabled ?: true

    // A missing value means false.
    val abilityToChangeTargetRegionInPartnerApp: Boolean get() = _abilityToChangeTargetRegionInPartnerApp ?: false

    // The raw seconds pass through TimeUtils.secondsToMs. A missing value gives 10000L.
    val epgRefreshRepeatSec: Long get() = _epgRefreshRepeatSec?.let { TimeUtils.secondsToMs(it) } ?: 10000L

    // Same conversion as epgRefreshRepeatSec, but a missing value gives 300000L.
    val epgApiRequestRepeatSec: Long get() = _epgApiRequestRepeatSec?.let { TimeUtils.secondsToMs(it) } ?: 300000L

    // The numeric id is turned into text, so 42 gives "42". A missing value gives an empty string.
    val masterEpgId: String get() = _masterEpgId?.toString() ?: ""

    // Defaults to true when absent.
    val useTvisModule: Boolean get() = _useTvisModule ?: true

    val adLoadOnQuartile: Int get() = _adLoadOnQuartile ?: 3 // 3Q — по умолчанию

    // The comparison with true makes both null and false read as disabled.
    val isForcedCappingEnabled: Boolean get() = _isForcedCappingEnabled == true

    val forcedCappingMaxBitrateKbps: Int? get() = _forcedCappingMaxBitrateKbps

    val forcedCappingConfigUrl: String? get() = _forcedCappingConfigUrl

    // The raw value is already in milliseconds and is not converted. A missing value gives 30000L.
    val forcedCappingConfigLoadAfterPlayerStartMsec: Long get() = _forcedCappingConfigLoadAfterPlayerStartMsec ?: TimeUnit.SECONDS.toMillis(30L)

    // A missing value gives 300000L, which is five minutes in milliseconds.
    val forcedCappingConfigReloadAfterMsec: Long get() = _forcedCappingConfigReloadAfterMsec ?: TimeUnit.MINUTES.toMillis(5L)

    // Null reads as disabled, the same as forced capping.
    val isAestheteCappingEnabled: Boolean get() = _aestheteCappingEnabled == true

    val aestheteCappingMaxBitrateKbps: Int? get() = _aestheteCappingMaxBitrateKbps

    // Stays nullable, unlike the other capping flags. Callers can therefore tell a missing value
    // apart from an explicit false.
    val autoCappingEnabled: Boolean? get() = _autoCappingEnabled

    // Null country entries are removed, and a missing list gives an empty one.
    val allowedCountries: List<String> get() = _allowedCountries?.filterNotNull() ?: emptyList()

    // Same filtering as allowedCountries.
    val forbiddenCountries: List<String> get() = _forbiddenCountries?.filterNotNull() ?: emptyList()

    // Falls back to "video/mp4" when no MIME type is given for the geo replacement.
    val geoRestrictionsReplacementMimeType: String get() = _geoRestrictionsReplacementMimeType ?: "video/mp4"

    val geoRestrictionsReplacementUrl: String? get() = _geoRestrictionsReplacementUrl

    // A missing value means false.
    val isUseMultiVast: Boolean get() = _isUseMultiVast ?: false

    // A missing value gives an empty string.
    val valvoroSlug: String get() = _valvoroSlug ?: ""

    // The public raw field _allowedAdvertDomains keeps any null entries. This getter drops them
    // and gives an empty list when the field is missing.
    val allowedAdvertDomains: List<String> get() = _allowedAdvertDomains?.filterNotNull() ?: emptyList()

    // Stays in seconds, and a missing value means 3.
    val preloadMidrollIntervalSec: Int get() = _preloadMidrollIntervalSec ?: 3

}
