/*
 * Kotlin view of the top-level functions that StringExtKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.text.StaticLayout
import java.util.Date
import java.util.Locale
import ru.cynetro.vseinstrumenti.data.push.RedirectPushPayload

/**
 * Each function in this file only forwards to the StringExtKt static of the same or a related
 * name, so behaviour on empty or malformed strings is whatever that static does.
 */
fun String.buildStaticLayout(textSize: Float, lineSpacingExtra: Float, typeface: Typeface?, width: Int, maxLines: Int): StaticLayout =
    StringExtKt.buildStaticLayout(this, textSize, lineSpacingExtra, typeface, width, maxLines)

fun String.createLeadingIconText(context: Context, icon: Drawable, paddingPx: Int?): SpannableString =
    StringExtKt.createLeadingIconText(this, context, icon, paddingPx)

fun String.extractPdfUrl(): String? = StringExtKt.extractPdfUrl(this)

fun String.formatThousandsDecimal(): String = StringExtKt.formatThousandsDecimal(this)

/**
 * The extension above and this plain function both compile to a static that takes one String in
 * this file's facade class, so this one needs its own JVM name; Kotlin callers still write
 * formatThousandsDecimal.
 */
@JvmName("formatThousandsDecimalOf")
fun formatThousandsDecimal(value: String): String = StringExtKt.formatThousandsDecimal(value)

fun String.isNumericWithSpaces(): Boolean = StringExtKt.isNumericWithSpaces(this)

/**
 * Takes any CharSequence, such as an Editable, and turns it into a String before passing it on, as
 * the extension does.
 */
@JvmName("isNumericWithSpacesOf")
fun isNumericWithSpaces(value: CharSequence): Boolean = StringExtKt.isNumericWithSpaces(value.toString())

fun String.isTenDigitPhone(normalize: Boolean): Boolean = StringExtKt.isTenDigitPhone(this, normalize)

/** The phone number's digits: non-digits and a leading 7 dropped (StringExtKt.phoneDigits). */
fun String.toPhoneDigits(): String = StringExtKt.phoneDigits(this)

/**
 * This needs a JVM name for the same reason as formatThousandsDecimalOf: (String, Boolean) is also
 * the extension's compiled signature.
 */
@JvmName("isTenDigitPhoneOf")
fun isTenDigitPhone(value: String, normalize: Boolean): Boolean = StringExtKt.isTenDigitPhone(value, normalize)

fun String.isValidEmail(): Boolean = StringExtKt.isValidEmail(this)

/**
 * This JVM name avoids the same clash with the String extension above.
 */
@JvmName("isValidEmailOf")
fun isValidEmail(value: String): Boolean = StringExtKt.isValidEmail(value)

/**
 * This one has only a plain-function form here, not a String extension.
 */
fun isValidUuid(value: String): Boolean = StringExtKt.isValidUuid(value)

/** A person's name: letters of any alphabet, with spaces, hyphens, apostrophes and dots between them. */
fun String.isValidName(): Boolean = matches(Regex("""\p{L}+([ .'\-]+\p{L}+)*\.?"""))

fun orIfEmpty(value: String?, default: String): String = StringExtKt.orIfEmpty(value, default)

/**
 * When the caller gives no locale, it is Locale("ru"); the parseDateOf twin below uses the same
 * default.
 */
fun String.parseDate(pattern: String, locale: Locale = Locale("ru")): Date = StringExtKt.parseDate(this, pattern, locale)

@JvmName("parseDateOf")
fun parseDate(value: String, pattern: String, locale: Locale = Locale("ru")): Date = StringExtKt.parseDate(value, pattern, locale)

fun String.parseIsoDate(): Date = StringExtKt.parseIsoDate(this)

/**
 * This JVM name avoids the same clash with the String extension above.
 */
@JvmName("parseIsoDateOf")
fun parseIsoDate(value: String): Date = StringExtKt.parseIsoDate(value)

fun String.removeSpaces(): String = StringExtKt.removeSpaces(this)

/**
 * startIndex has a default but comes before the required maxLength, so a caller that skips it must
 * name the argument, as in substringSafe(maxLength = 20).
 */
fun String.substringSafe(startIndex: Int = 0, maxLength: Int): String = StringExtKt.substringSafe(this, startIndex, maxLength)

fun String.toHttpUri(): Uri = StringExtKt.toHttpUri(this)

/**
 * This gives the static parseJsonStrAsPushRedirectPayload a Kotlin name and keeps its nullable
 * result as it is.
 */
fun String.parseRedirectPushPayload(): RedirectPushPayload? = StringExtKt.parseJsonStrAsPushRedirectPayload(this)

@JvmName("parseRedirectPushPayloadOf")
fun parseRedirectPushPayload(value: String): RedirectPushPayload? = StringExtKt.parseJsonStrAsPushRedirectPayload(value)
