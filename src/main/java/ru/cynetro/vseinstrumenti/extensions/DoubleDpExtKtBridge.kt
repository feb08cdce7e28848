/*
 * Kotlin view of the top-level functions that DoubleDpExtKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions


fun Double.doubleDpToPx(): Int = DoubleDpExtKt.doubleDpToPx(this)

@JvmName("doubleDpToPxOf")
fun doubleDpToPx(dp: Double): Int = DoubleDpExtKt.doubleDpToPx(dp)
