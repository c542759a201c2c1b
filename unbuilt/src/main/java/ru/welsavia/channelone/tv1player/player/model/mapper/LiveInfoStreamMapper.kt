/*
 * Builds a LiveStreamInfo from the API live stream list, session and advert stream. map rejects a
 * null list, then sends each HLS, MPDP and MPD partial URL through the same steps: it appends the
 * session token as an s query parameter and resolves mustaches. When a Teleport SDK is given, the
 * SDK is also asked for a rewritten manifest URL, and rewritten URLs are placed ahead of the plain
 * ones in each list. Preroll, pauseroll and midroll ads are collected from both positioned ads and
 * plain URL lists, and the three API deltas are multiplied by 1000.
 */
package ru.welsavia.channelone.tv1player.player.model.mapper

import android.net.Uri

import com.dorsaren.sdk.TeleportSDK

import kotlin.jvm.JvmStatic

import ru.welsavia.channelone.tv1player.api.entries.AdvertStream
import ru.welsavia.channelone.tv1player.api.entries.LiveStreamList
import ru.welsavia.channelone.tv1player.api.entries.LiveStreamSession
import ru.welsavia.channelone.tv1player.api.mappers.toAdObject
import ru.welsavia.channelone.tv1player.api.model.AdObject
import ru.welsavia.channelone.tv1player.exceptions.EmptyUrlsQueueException
import ru.welsavia.channelone.tv1player.exceptions.StreamFormatInfoException
import ru.welsavia.channelone.tv1player.player.model.ErrorId
import ru.welsavia.channelone.tv1player.player.model.LiveStreamInfo
import ru.welsavia.channelone.tv1player.player.model.StreamUrl
import ru.welsavia.channelone.tv1player.tracker.internal.model.ApiMustacheResolver
import ru.welsavia.channelone.tv1player.util.Loggi
import ru.welsavia.channelone.tv1player.util.StringUtils

object LiveInfoStreamMapper {

    /**
     * Converts API live stream models to a live information object.
     *
     * @param session live stream session
     * @param liveStreamList live stream list
     * @param advertStream advertisements stream
     * @param apiMustacheResolver resolver for url's mustaches
     * @param teleportSDK SDK for Teleport
     * @return proper live-stream object
     */
    @JvmStatic
    fun map(
        session: LiveStreamSession?,
        liveStreamList: LiveStreamList?,
        advertStream: AdvertStream?,
        apiMustacheResolver: ApiMustacheResolver?,
        teleportSDK: TeleportSDK?
    ): LiveStreamInfo {
        // A null list stops mapping with API1EM. A null session does not stop it; the URLs are
        // simply built without a token, as addToken shows.
        if (liveStreamList == null) {
            throw StreamFormatInfoException(ErrorId.API1EM, "Empty live stream list")
        }

        val sessionValue = session?.session

        val hls = processHlsPlayList(liveStreamList, sessionValue, apiMustacheResolver, teleportSDK)
        val mpdp = processMpdpPlayList(liveStreamList, sessionValue, apiMustacheResolver, teleportSDK)
        val mpd = processMpdPlayList(liveStreamList, sessionValue, apiMustacheResolver, teleportSDK)

        // This throws only when all three formats come out empty after null partial URLs are
        // skipped. One non-empty format is enough to continue.
        if (hls.isEmpty() && mpdp.isEmpty() && mpd.isEmpty()) {
            throw EmptyUrlsQueueException("Config is have no stream url")
        }

        // A missing country or geo becomes an empty string. A null delta becomes 0, and any other
        // delta is multiplied by 1000, so a hlsTimeStampDelta of 3 gives 3000.
        val streamInfo = LiveStreamInfo(
            liveStreamList.country ?: "",
            liveStreamList.geo ?: "",
            hls,
            mpd,
            mpdp,
            processPreRollUrl(advertStream),
            processPauseRollUrl(advertStream),
            processMidRollUrl(advertStream),
            (liveStreamList.hlsTimeStampDelta?.toLong() ?: 0L) * 1000, // Resolve as Millis
            (liveStreamList.dashTimeStampDelta?.toLong() ?: 0L) * 1000, // Resolve as Millis
            (liveStreamList.clientTimezoneDelta?.toLong() ?: 0L) * 1000 // Resolve as Millis
        )

        Loggi.w(streamInfo.toString())

        return streamInfo
    }

    /**
     * Null entries are skipped. Each kept entry always adds one plain StreamUrl and at most one
     * Teleport StreamUrl, and both keep the partial URL as their first field. For example,
     * partials A and B where only B is rewritten to B' give [B', A, B].
     */
    private fun processHlsPlayList(
        streamList: LiveStreamList,
        session: String?,
        apiMustacheResolver: ApiMustacheResolver?,
        teleportSDK: TeleportSDK?
    ): List<StreamUrl> {
        val hlsUrls = streamList.hls ?: ArrayList()
        val streamTeleport = mutableListOf<StreamUrl>()
        val streamUrls = ArrayList<StreamUrl>()
        for (partialUrl in hlsUrls) {
            partialUrl?.let {
                val completeUrl = StringUtils.replaceMustachesInUrl(addToken(it, session), apiMustacheResolver)
                streamUrls.add(StreamUrl(it, completeUrl))

                val replaceTeleportUrl = replaceUrlToTeleport(completeUrl, teleportSDK)
                if (replaceTeleportUrl != completeUrl) {
                    streamTeleport.add(StreamUrl(it, replaceTeleportUrl))
                }
            }
        }
        return streamTeleport + streamUrls // mix list with priority teleport and add not teleport
    }

    /**
     * Same steps as processHlsPlayList, applied to the mpdp list, so an MPDP URL that Teleport
     * rewrites also appears in its plain form after the rewritten entries.
     */
    private fun processMpdpPlayList(
        streamList: LiveStreamList,
        session: String?,
        apiMustacheResolver: ApiMustacheResolver?,
        teleportSDK: TeleportSDK?
    ): List<StreamUrl> {
        val streamTeleport = mutableListOf<StreamUrl>()
        val streamUrls = ArrayList<StreamUrl>()
        val mpdpUrls = streamList.mpdp ?: ArrayList()
        for (partialUrl in mpdpUrls) {
            partialUrl?.let {
                val completeUrl = StringUtils.replaceMustachesInUrl(addToken(it, session), apiMustacheResolver)
                streamUrls.add(StreamUrl(it, completeUrl))

                val replaceTeleportUrl = replaceUrlToTeleport(completeUrl, teleportSDK)
                if (replaceTeleportUrl != completeUrl) {
                    streamTeleport.add(StreamUrl(it, replaceTeleportUrl))
                }
            }
        }
        return streamTeleport + streamUrls // mix list with priority teleport and add not teleport
    }

    /**
     * Same steps as processHlsPlayList, applied to the mpd list.
     */
    private fun processMpdPlayList(
        streamList: LiveStreamList,
        session: String?,
        apiMustacheResolver: ApiMustacheResolver?,
        teleportSDK: TeleportSDK?
    ): List<StreamUrl> {
        val streamTeleport = mutableListOf<StreamUrl>()
        val streamUrls = ArrayList<StreamUrl>()
        val mpdUrls = streamList.mpd ?: ArrayList()

        for (partialUrl in mpdUrls) {
            partialUrl?.let {
                val completeUrl = StringUtils.replaceMustachesInUrl(addToken(it, session), apiMustacheResolver)
                streamUrls.add(StreamUrl(it, completeUrl))

                val replaceTeleportUrl = replaceUrlToTeleport(completeUrl, teleportSDK)
                if (replaceTeleportUrl != completeUrl) {
                    streamTeleport.add(StreamUrl(it, replaceTeleportUrl))
                }
            }
        }
        return streamTeleport + streamUrls // mix list with priority teleport and add not teleport
    }

    private fun addToken(mediaUrl: String?, sessionToken: String?): String {
        if (sessionToken.isNullOrEmpty()) {
            Loggi.w("SESSION", "Hls session value is null or empty")
            return mediaUrl ?: ""
        }
        if (mediaUrl.isNullOrEmpty()) return ""

        return if (mediaUrl.contains("?")) {
            "$mediaUrl&s=$sessionToken"
        } else {
            "$mediaUrl?s=$sessionToken"
        }
    }

    /**
     * The input URL comes back unchanged when the SDK is null or when getChangedManifestUrl
     * throws, and the exception is logged. Callers compare the result with the input, so all of
     * these cases, and an SDK that returns the same URL, count as no rewrite.
     */
    private fun replaceUrlToTeleport(url: String, teleportSDK: TeleportSDK?): String {
        if (teleportSDK == null) return url // if SDK null return raw url

        var result = url // set url raw in variable

        try {
            result = teleportSDK.getChangedManifestUrl(Uri.parse(url)).toString()
        } catch (e: Exception) {
            Loggi.e("TELEPORT_SDK_PARSE_URL", e)
        }

        return result
    }

    /**
     * Only positions whose type is "ad_position" and whose position is "preroll" contribute; their
     * non-null ads are converted by toAdObject, and null results are dropped. Strings from
     * adList.preRollUrl are then appended as AdObject.Modern with a null second argument, so
     * positioned ads come first. A null advert stream yields an empty mutable list.
     */
    private fun processPreRollUrl(adStream: AdvertStream?): MutableList<AdObject> {
        val preRollAdObjects: MutableList<AdObject> = mutableListOf()
        adStream?.adPositions
            ?.filterNotNull()
            ?.filter { it.type == "ad_position" }
            ?.forEach { position ->
                val adObjects = position.ads
                    .mapNotNull { it?.toAdObject() }
                if (position.position == "preroll") {
                    preRollAdObjects.addAll(adObjects)
                }
            }
        val preRollUrls = adStream?.adList?.preRollUrl
            ?.filterNotNull()
            ?.map { AdObject.Modern(it, null) }
            ?: emptyList()
        preRollAdObjects.addAll(preRollUrls)
        return preRollAdObjects
    }

    /**
     * Same collection as processPreRollUrl, keyed on "pauseroll" and adList.pauseRollUrl.
     * Positioned ads come before the plain URL entries.
     */
    private fun processPauseRollUrl(adStream: AdvertStream?): MutableList<AdObject> {
        val pauseRollAdObjects: MutableList<AdObject> = mutableListOf()
        adStream?.adPositions
            ?.filterNotNull()
            ?.filter { it.type == "ad_position" }
            ?.forEach { position ->
                val adObjects = position.ads
                    .mapNotNull { it?.toAdObject() }
                if (position.position == "pauseroll") {
                    pauseRollAdObjects.addAll(adObjects)
                }
            }
        val pauseRollUrls = adStream?.adList?.pauseRollUrl
            ?.filterNotNull()
            ?.map { AdObject.Modern(it, null) }
            ?: emptyList()
        pauseRollAdObjects.addAll(pauseRollUrls)
        return pauseRollAdObjects
    }

    /**
     * Same collection as processPreRollUrl, keyed on "midroll" and adList.midRollUrl. A null
     * adPositions still lets the plain midroll URLs through, and a null adList still lets the
     * positioned ads through.
     */
    private fun processMidRollUrl(adStream: AdvertStream?): MutableList<AdObject> {
        val midRollAdObjects: MutableList<AdObject> = mutableListOf()
        adStream?.adPositions
            ?.filterNotNull()
            ?.filter { it.type == "ad_position" }
            ?.forEach { position ->
                val adObjects = position.ads
                    .mapNotNull { it?.toAdObject() }
                if (position.position == "midroll") {
                    midRollAdObjects.addAll(adObjects)
                }
            }
        val midRollUrls = adStream?.adList?.midRollUrl
            ?.filterNotNull()
            ?.map { AdObject.Modern(it, null) }
            ?: emptyList()
        midRollAdObjects.addAll(midRollUrls)
        return midRollAdObjects
    }
}
