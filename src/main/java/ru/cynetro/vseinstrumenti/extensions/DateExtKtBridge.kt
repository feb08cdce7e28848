/*
 * Kotlin view of the top-level functions that DateExtKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import java.util.Date

fun Date.formatDateLong(yearAfterDay: Boolean = false): String = DateExtKt.formatDateLong(this, yearAfterDay)

@JvmName("formatDateLongOf")
fun formatDateLong(date: Date, yearAfterDay: Boolean = false): String = DateExtKt.formatDateLong(date, yearAfterDay)

fun formatDateWithPrefix(date: Date): String = DateExtKt.formatDateWithPrefix(date)

fun Date.formatDotDate(): String = DateExtKt.formatDotDate(this)

@JvmName("formatDotDateOf")
fun formatDotDate(date: Date): String = DateExtKt.formatDotDate(date)

fun Date.formatIsoUtc(): String = DateExtKt.formatIsoUtc(this)

fun formatNowIso(date: Date): String = DateExtKt.formatNowIso(date)

fun Date.formatPrefixDateTime(): String = DateExtKt.formatPrefixDateTime(this)

fun Date.formatShortMonth(dropDot: Boolean = true): String = DateExtKt.formatShortMonth(this, dropDot)

fun Date.isSameDay(other: Date): Boolean = DateExtKt.isSameDay(this, other)

fun Date.minutesUntil(): Long = DateExtKt.minutesUntil(this)
