/*
 * Turns one awaited in-line ad into ad metadata: NoBannerMeta unless its first creative is
 * non-linear with a resource whose file type the settings allow.
 */
package ru.valvoro.tvis.views

import kotlinx.coroutines.Deferred
import ru.valvoro.tvis.adstate.AdMeta
import ru.valvoro.tvis.adstate.NoBannerMeta
import ru.valvoro.tvis.adstate.VastAdMeta
import ru.valvoro.tvis.models.Ad
import ru.valvoro.tvis.models.Creative
import ru.valvoro.tvis.models.Extension
import ru.valvoro.tvis.models.FileType

private suspend fun VASTHolderView.vastMeta(ad: Deferred<Ad.InLine?>): AdMeta {
    val inLine: Ad.InLine? = ad.await()
    return inLine?.creatives?.firstOrNull()
        ?.let { creative ->
            if (creative !is Creative.NonLinear) NoBannerMeta
            else creative.resources.firstOrNull {
                // A null settings or file-type list makes this check false, so the result falls
                // back to NoBannerMeta.
                it.fileType != FileType.NOT_SUPPORTED && settings?.fileTypes?.contains(it.fileType) == true
            }?.let { VastAdMeta(inLine.extensions.filterIsInstance<Extension.Exclusive>().firstOrNull()?.value ?: false) }
        } ?: NoBannerMeta
}
