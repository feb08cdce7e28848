package ru.evtatia.sdk.auth.account.socialAccount.method

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.account.socialAccount.deserializer.EnterOauthCodeResponseDeserializer

/**
 *  Модель ответа на запрос к серверу, используемый для отправки подтверждения
 */
@JsonAdapter(EnterOauthCodeResponseDeserializer::class)
sealed class EnterOauthCodeResponse
