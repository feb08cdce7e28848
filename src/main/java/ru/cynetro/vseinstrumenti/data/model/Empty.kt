/*
 * Declares a class with no fields or methods, whose instances compare by identity.
 */
package ru.cynetro.vseinstrumenti.data.model

class Empty
