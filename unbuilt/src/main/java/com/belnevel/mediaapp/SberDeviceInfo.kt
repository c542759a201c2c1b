/*
 * Fetches device and partner-account data from platform services and passes each result to a
 * SberBoxPayLibWrapper through its callbacks. Each method builds its own service client from the
 * default dispatchers and a new binder helper, so the methods share no state and can be called in
 * any order. The device id arrives through a registered listener, while the token and prelogin
 * lookups run in coroutines on the UI dispatcher.
 */
package com.belnevel.mediaapp

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.sberdevices.common.binderhelper.BinderHelperFactory2Impl
import ru.sberdevices.common.coroutines.CoroutineDispatchers
import ru.sberdevices.services.partner.token.api.PartnerTokenFactory
import ru.sberdevices.services.published.deviceinfo.PublicDeviceInfoFactory
import ru.sberdevices.services.published.deviceinfo.entities.PublicDeviceInfo
import ru.sberdevices.services.published.deviceinfo.entities.PublicDeviceInfoListener

class SberDeviceInfo {
    fun getDeviceId(context: Context, payLibWrapper: SberBoxPayLibWrapper) {
        val deviceInfo = PublicDeviceInfoFactory.create(
            context,
            CoroutineDispatchers.Default,
            BinderHelperFactory2Impl()
        )

        // Each time the listener gets a report, it passes that report's deviceId to
        // onDeviceIdReceived.
        deviceInfo.registerDeviceInfoListener(object: PublicDeviceInfoListener {
            override fun onPublicDeviceInfo(publicDeviceInfo: PublicDeviceInfo) {
                payLibWrapper.onDeviceIdReceived(publicDeviceInfo.deviceId)
            }
        })
    }

    fun getPartnerToken(context: Context, payLibWrapper: SberBoxPayLibWrapper) {
        val partnerTokenApi = PartnerTokenFactory.create(
            context,
            CoroutineDispatchers.Default,
            BinderHelperFactory2Impl()
        )

        // The scope is created here and not stored, so nothing in this class can cancel the
        // coroutine.
        CoroutineScope(CoroutineDispatchers.Default.ui).launch {
            val partnerToken = partnerTokenApi.getPartnerToken()
            // The token is read but not passed on
            partnerToken.getOrNull()?.token
        }
    }

    fun startGetIsPrelogin(context: Context, payLibWrapper: SberBoxPayLibWrapper) {
        val partnerTokenApi = PartnerTokenFactory.create(
            context,
            CoroutineDispatchers.Default,
            BinderHelperFactory2Impl()
        )

        CoroutineScope(CoroutineDispatchers.Default.ui).launch {
            val version = partnerTokenApi.getVersion()
            // Prelogin needs service version 2 or higher, so a null version or a version such as 1
            // sends an error callback and isPrelogin is never called.
            if (version == null || version < 2) {
                payLibWrapper.onIsPreloginStateError("The current service version doesn't support a functional of prelogin")
                return@launch
            }
            val isPrelogin = partnerTokenApi.isPrelogin()
            // If the result has no exception, its value is cast to Boolean and passed to
            // onIsPreloginStateReceived; otherwise a fixed error message is sent.
            if (isPrelogin.exceptionOrNull() == null) {
                payLibWrapper.onIsPreloginStateReceived(isPrelogin.getOrNull() as Boolean)
            } else{
                payLibWrapper.onIsPreloginStateError("isPrelogin() method failed")
            }

        }
    }
}
