/*
 * Collection helpers. haveSameMappedElements compares the sets of mapped values, so order and
 * duplicates are ignored: [a, a, b] and [b, a] match.
 */
@file:JvmName("CollectionExtKt")

package ru.cynetro.vseinstrumenti.extensions

fun <T, R> List<T>.haveSameMappedElements(other: List<T>, mappingFunction: (T) -> R): Boolean {
    val mappedThis = this.map(mappingFunction).toSet()
    val mappedOther = other.map(mappingFunction).toSet()
    return mappedThis == mappedOther
}

fun List<*>.hasSingleItem(): Boolean = size == 1
