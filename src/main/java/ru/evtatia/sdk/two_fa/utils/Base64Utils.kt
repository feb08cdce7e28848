/*
 * Decodes Base64 text with Android's default flags into a UTF-8 string.
 */
package ru.evtatia.sdk.two_fa.utils

import android.util.Base64

internal fun String.decodeBase64() = String(Base64.decode(this, Base64.DEFAULT), Charsets.UTF_8)
