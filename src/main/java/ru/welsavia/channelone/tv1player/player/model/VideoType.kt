/*
 * Formats tagging each SourceInfo; the mapper has one method per format.
 */
package ru.welsavia.channelone.tv1player.player.model

enum class VideoType { MPDP, MPD, HLS }
