/*
 * One playable stream: format, URL pair, two time offsets, starting bitrate.
 */
package ru.welsavia.channelone.tv1player.player.model

data class SourceInfo(
    val type: VideoType,
    val url: StreamUrl,
    val timestampDelta: Long,
    val timeZoneDelta: Long,
    val initialBitrate: Int
)
