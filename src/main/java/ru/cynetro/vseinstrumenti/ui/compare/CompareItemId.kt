/*
 * Defines two identifiers, LEFT and RIGHT, that carry no data or behaviour.
 */
package ru.cynetro.vseinstrumenti.ui.compare

enum class CompareItemId {
    LEFT,
    RIGHT
}
