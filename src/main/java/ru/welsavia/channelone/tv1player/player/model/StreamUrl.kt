package ru.welsavia.channelone.tv1player.player.model

/**
 * A stream's URL as given (partial) and as completed for playback (complete).
 */
data class StreamUrl(val partial: String, val complete: String)
