/*
 * Formats milliseconds as mm:ss, e.g. 125000 gives "02:05".
 */
package ru.cynetro.vseinstrumenti.extensions

fun Long.formatDuration(): String =
    "%02d:%02d".format(this /1000 /  60, this / 1000 - (this / 1000 / 60) * 60)
