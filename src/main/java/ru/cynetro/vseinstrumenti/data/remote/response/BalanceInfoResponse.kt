/*
 * Holds the account balance and postpay agreements; both default to null, so it can be built with
 * either missing, and it is Parcelable for bundles.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.cynetro.vseinstrumenti.data.model.Price

@Parcelize
data class BalanceInfoResponse(
    val balance: Price? = null,
    @SerializedName("postpay_agreements")
    val postpayAgreements: List<PostpayAgreement>? = null
) : Parcelable
