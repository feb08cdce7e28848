package ru.evtatia.sdk.auth.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil

/** The phone number library's checker that the phone screens share. */
internal val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
