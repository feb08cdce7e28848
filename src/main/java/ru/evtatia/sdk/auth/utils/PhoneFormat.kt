package ru.evtatia.sdk.auth.utils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/** The phone number in the international form ("8-800-555-35-35" -> "+7 800 555-35-35"); as it is when it is no number. */
internal fun String.formatAndMaskNumber(): String = try {
    phoneUtil.format(phoneUtil.parse(this, "RU"), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
} catch (e: NumberParseException) {
    this
}
