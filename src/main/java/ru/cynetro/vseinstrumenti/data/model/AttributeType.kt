/*
 * Lists the three kinds of attribute value: rating, boolean and string.
 */
package ru.cynetro.vseinstrumenti.data.model

enum class AttributeType {
    RATING,
    BOOLEAN,
    STRING
}
