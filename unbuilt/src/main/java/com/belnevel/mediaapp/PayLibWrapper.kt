/*
 * Opens the payment dialog for an invoice inside the view model's coroutine scope, then reports
 * the outcome to the given SberBoxPayLibWrapper through onSberPayFinished as a success flag, a
 * message and a numeric code.
 */
package com.belnevel.mediaapp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.sberdevices.services.paylib.PayLib
import ru.sberdevices.services.paylib.entities.PayResultCode
import ru.sberdevices.services.paylib.entities.PayStatus

class PayLibWrapper : ViewModel() {
    fun launchPayDialog(invoiceId: String, payLib: PayLib, payLibWrapper: SberBoxPayLibWrapper) {
        // Because the coroutine runs in viewModelScope, it is cancelled when the view model is
        // cleared.
        viewModelScope.launch{
            val result = payLib.launchPayDialog(invoiceId)

            if (result.isSuccess) {

                val payStatus: PayStatus? = result.getOrNull()
                val payResultCode: PayResultCode = payStatus!!.resultCode

                // The result codes map as follows: SUCCESS gives 0, ERROR gives 1, CANCELLED gives
                // 2, and any other code gives 3; only code 0 passes true.
                when (payResultCode) {
                    PayResultCode.SUCCESS -> {payLibWrapper.onSberPayFinished(true,"Success!!!!", 0)}
                    PayResultCode.ERROR -> {payLibWrapper.onSberPayFinished(false,"PayResultCode.ERROR!", 1)}
                    PayResultCode.CANCELLED -> {payLibWrapper.onSberPayFinished(false,"PayResultCode.CANCELLED!", 2)}
                    else -> {payLibWrapper.onSberPayFinished(false,"PayResultCode.UNKNOWN!", 3)}
                }
            }

            // This check runs whether or not the success branch ran, and reports code 4 whenever
            // the result carries an exception.
            if(result.exceptionOrNull() != null){
                payLibWrapper.onSberPayFinished(false,"payLib.launchPayDialog Failed!!!", 4)
            }
        }
    }
}
