package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Текущий шаг процесса миграции. Установка email.
 */
data class MigrationProcessSetEmail(

    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,

    /**
     * Способ заполнения email
     */
    @SerializedName("inputType")
    val inputType: EmailInputType
) : MigrationProcess()
