package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Текущий шаг процесса миграции. Установка телефона.
 */
data class MigrationProcessSetPhone(

    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,

    /**
     * Способ получения номера телефона.
     */
    @SerializedName("inputType")
    val inputType: PhoneInputType
) : MigrationProcess()
