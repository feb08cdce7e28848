package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime

/**
 * Текущий шаг процесса миграции. Установка пароля.
 */
data class MigrationProcessSetPassword(

    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,

    /**
     * Состояние установки email.
     *
     * true, если email был установлен
     */
    @SerializedName("isEmailSet")
    val isEmailSet: Boolean
) : MigrationProcess()
