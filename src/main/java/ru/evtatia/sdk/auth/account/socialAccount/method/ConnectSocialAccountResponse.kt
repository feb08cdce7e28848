package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.account.socialAccount.deserializer.ConnectSocialAccountResponseDeserializer

/**
 *  Модель ответа на запрос привязки соц сая.
 */
@JsonAdapter(ConnectSocialAccountResponseDeserializer::class)
sealed class ConnectSocialAccountResponse
