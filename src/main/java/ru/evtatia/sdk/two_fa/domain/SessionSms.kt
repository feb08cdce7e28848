/*
 * SMS session data that is Parcelable through Parcelize, so it can go into Android bundles; it
 * adds the phone, code length and remaining attempts.
 */
package ru.evtatia.sdk.two_fa.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

@Parcelize
data class SessionSms(
    override val type: SessionType,
    override val validUntil: LocalDateTime,
    override val nextAvailableFrom: LocalDateTime,
    val phone: String,
    val codeLength: Int,
    val attemptsLeft: Int
) : Session(), Parcelable
