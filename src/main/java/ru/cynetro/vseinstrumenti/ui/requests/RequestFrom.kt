/*
 * Declares two enum constants, PRODUCT and LISTING, with no attached behaviour.
 */
package ru.cynetro.vseinstrumenti.ui.requests

enum class RequestFrom {
    PRODUCT, LISTING;
}
