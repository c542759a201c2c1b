package ru.valvoro.tvis.views

import ru.valvoro.tvis.models.Ad
import ru.valvoro.tvis.models.Creative

/**
 * Prepares a VPaidView for every VPAID non-linear creative of the loaded ads and maps it to its in-line ad.
 */
private suspend fun VASTHolderView.prepareInLines() =
    HashMap<VPaidView, Ad.InLine>().apply {
        for (deferredAd in vastAds) {
            // Ads are awaited one by one in list order, and an ad whose result is null is skipped.
            val ad = deferredAd.await() ?: continue
            ad.creatives.forEach { creative ->
                if (creative is Creative.NonLinear) {
                    if (creative.hasVpaid()) {
                        // One in-line ad can be the value for several views, one per VPAID
                        // non-linear creative.
                        put(prepareVPaidView(makeVpaidModel(ad, creative)), ad)
                    } else {
                        // Non-linear creative without VPAID: listeners are notified
                        multicast { it.onAdError(this@prepareInLines) }
                    }
                }
            }
        }
    }
