/*
 * Describes a legal entity to be added, with Gson annotations so that several properties are
 * written under different JSON keys, such as organizationName as name and giro as pay_acct.
 */
package ru.cynetro.vseinstrumenti.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Callers must supply organizationName, both addresses, inn and needToSwitchAfterAdd; id and the
 * registration and bank details are optional and default to null.
 */
data class AddJuridicalPersonRequest(
    val id: String? = null,
    @SerializedName("name")
    val organizationName: String,
    @SerializedName("legal_address")
    val juridicalAddress: String,
    @SerializedName("postal_address")
    val actualAddress: String,
    val inn: String,
    val kpp: String? = null,
    val ogrn: String? = null,
    @SerializedName("pay_acct")
    val giro: String? = null,
    @SerializedName("cor_acct")
    val correspondentAccount: String? = null,
    @SerializedName("bic_bank")
    val bic: String? = null,
    @SerializedName("bank_name")
    val bankName: String? = null,
    @SerializedName("need_to_switch_after_add")
    val needToSwitchAfterAdd: Boolean
)
