/*
 * Kotlin view of the top-level functions that ValidObjectFilter.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.ui.utils


@Suppress("UNCHECKED_CAST")
fun <T> List<T>.filterValidObjects(): List<T> = ValidObjectFilter.filterValidObjects(this) as List<T>
