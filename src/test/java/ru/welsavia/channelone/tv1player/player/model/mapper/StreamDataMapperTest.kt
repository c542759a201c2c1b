/*
 * Runs all three StreamDataMapper methods on the same URL list and expects each to tag its results
 * with its own VideoType.
 */
package ru.welsavia.channelone.tv1player.player.model.mapper

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.welsavia.channelone.tv1player.player.model.SourceInfo
import ru.welsavia.channelone.tv1player.player.model.StreamUrl
import ru.welsavia.channelone.tv1player.player.model.VideoType

class StreamDataMapperTest {
    /**
     * The middle entry has an empty complete URL, so every mapper must drop it and keep the other
     * two in order.
     */
    private val urls = listOf(
        StreamUrl("teleport", "https://teleport.example/live"),
        StreamUrl("broken", ""),
        StreamUrl("cdn", "https://cdn.example/live")
    )

    @Test
    fun eachListBecomesSourcesOfItsTypeInOrderWithoutEmptyUrls() {
        val mappers = mapOf(
            VideoType.MPDP to StreamDataMapper::mapMpdpUrls,
            VideoType.MPD to StreamDataMapper::mapMpdUrls,
            VideoType.HLS to StreamDataMapper::mapHlsUrls
        )
        for ((type, map) in mappers) {
            // The three numbers pass straight into every SourceInfo, in the order timestampDelta,
            // timeZoneDelta, initialBitrate.
            assertEquals(
                listOf(SourceInfo(type, urls[0], 30L, 10800L, 2500), SourceInfo(type, urls[2], 30L, 10800L, 2500)),
                map(urls, 30L, 10800L, 2500)
            )
        }
    }
}
