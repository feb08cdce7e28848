/*
 * Gson target for a device settings reply, grouping popup, widget update and remote config values.
 * Each SerializedName maps a snake_case key onto a differently named property, so keys without
 * one, such as id and type, must match the property name exactly.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.ForcedRemoteParam
import ru.cynetro.vseinstrumenti.data.model.MainPopup
import ru.cynetro.vseinstrumenti.data.model.PromoPopupSettings
import ru.cynetro.vseinstrumenti.data.model.RulesWidgetUpdate

/**
 * forcedRemoteParams is an Array, so the generated equals and hashCode compare it by reference,
 * not by content.
 */
data class DeviceSettingsResponse(
    val id: String?,
    val type: String?,
    @SerializedName("rules_widget_update")
    val updateRules: RulesWidgetUpdate,
    @SerializedName("main_popup")
    val mainPopup: MainPopup?,
    @SerializedName("promo_popup_settings")
    val promoPopupSettings: PromoPopupSettings?,
    @SerializedName("viewed_products_storage_count")
    val viewedProductsStorageCount: Int?,
    @SerializedName("forced_remote_params")
    val forcedRemoteParams: Array<ForcedRemoteParam>?,
    @SerializedName("fingerprint_path")
    val linkFingerprintUrl: String?,
    @SerializedName("remote_config_system_settings")
    val remoteConfigSystemSettings: java.util.ArrayList<RemoteConfigSetting>?

)
