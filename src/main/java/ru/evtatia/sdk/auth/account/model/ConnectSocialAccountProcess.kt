package ru.evtatia.sdk.auth.account.model

import com.google.gson.annotations.JsonAdapter

import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.account.socialAccount.deserializer.ConnectSocialAccountProcessDeserializer

/**
 * The root of the process status hierarchy.
 */
@JsonAdapter(ConnectSocialAccountProcessDeserializer::class)
sealed class ConnectSocialAccountProcess : Process
