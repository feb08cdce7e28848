/*
 * Maps an enum constant to another enum's constant of the same name, throwing if there is none.
 */
package ru.evtatia.sdk.two_fa.utils

internal inline fun <reified Out : Enum<Out>> Enum<*>.mapTo(): Out {
    return enumValueOf(this.name)
}
