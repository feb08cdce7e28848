/*
 * Kotlin view of the top-level functions that ListExtensionsKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions


fun List<*>.isSingle(): Boolean = ListExtensionsKt.isSingle(this)

val List<*>.isSingle: Boolean
    @JvmName("isSingleValue") get() = ListExtensionsKt.isSingle(this)
