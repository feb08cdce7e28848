package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Текущий шаг процесса миграции. Установка Яндекс токена.
 */
data class MigrationProcessSetYandexToken(

    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean

) : MigrationProcess()
