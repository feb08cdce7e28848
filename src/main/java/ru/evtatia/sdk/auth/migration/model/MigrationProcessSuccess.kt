package ru.evtatia.sdk.auth.migration.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.account.socialAccount.model.BindSocialAccountResult

/**
 * Текущий шаг процесса миграции. Миграция завершена успешно.
 */
data class MigrationProcessSuccess(

    @SerializedName("id")
    override val id: String,
    @SerializedName("expireAt")
    override val expireAt: OffsetDateTime,
    @SerializedName("addToBackStack")
    override val addToBackStack: Boolean,

    /**
     * AccessToken созданный в ходе миграции.
     */
    @SerializedName("accessToken")
    val accessToken: String,

    /**
     * Результат попытки привязки социального аккаунта.
     */
    @SerializedName("bindSocialAccountResult")
    val bindSocialAccountResult: BindSocialAccountResult?

) : MigrationProcess()
