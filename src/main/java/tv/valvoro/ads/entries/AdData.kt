/*
 * Holds optional identifiers and locations for a single ad, with every field defaulting to null.
 */
package tv.valvoro.ads.entries

data class AdData(
        val id: String? = null,
        val vastUrl: String? = null,
        val vastSessionId: String? = null,
        val contentUrl: String? = null,
        val contentType: String? = null,
        val bannerId: String? = null
)
