/*
 * Turns stream URL lists into SourceInfo entries tagged MPDP, MPD or HLS. Each entry carries the
 * timestamp delta, time zone delta and initial bitrate passed in. The three functions differ only
 * in the video type they attach.
 */
package ru.welsavia.channelone.tv1player.player.model.mapper

import ru.welsavia.channelone.tv1player.player.model.SourceInfo
import ru.welsavia.channelone.tv1player.player.model.StreamUrl
import ru.welsavia.channelone.tv1player.player.model.VideoType

object StreamDataMapper {

    /**
     * Entries whose complete URL is empty are dropped before mapping. An input with only empty
     * entries yields an empty list.
     */
    fun mapMpdpUrls(
        mpdpUrls: List<StreamUrl>,
        timestampDelta: Long,
        timeZoneDelta: Long,
        initialBitrate: Int
    ) =
        mpdpUrls
            .filter { it.complete.isNotEmpty() }
            .map { SourceInfo(VideoType.MPDP, it, timestampDelta, timeZoneDelta, initialBitrate) }

    fun mapMpdUrls(
        mpdUrls: List<StreamUrl>, timestampDelta: Long, timeZoneDelta: Long,
        initialBitrate: Int
    ) =
        mpdUrls
            .filter { it.complete.isNotEmpty() }
            .map { SourceInfo(VideoType.MPD, it, timestampDelta, timeZoneDelta, initialBitrate) }

    fun mapHlsUrls(
        hlsUrls: List<StreamUrl>, timestampDelta: Long, timeZoneDelta: Long,
        initialBitrate: Int
    ) =
        hlsUrls
            .filter { it.complete.isNotEmpty() }
            .map { SourceInfo(VideoType.HLS, it, timestampDelta, timeZoneDelta, initialBitrate) }
}
