/*
 * Abstract Filter subtype that adds a nullable, mutable opened flag for subclasses.
 */
package ru.cynetro.vseinstrumenti.data.model

abstract class FilterCollection() : Filter() {
    abstract var isOpened: Boolean?
}
