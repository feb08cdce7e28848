/*
 * Declares an empty abstract class with no fields or methods.
 */
package ru.cynetro.vseinstrumenti.extensions;

public abstract class ReservedExtensions {
}
