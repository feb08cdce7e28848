/*
 * Declares an empty abstract class; it has no members or behaviour.
 */
package ru.cynetro.vseinstrumenti.extensions;

public abstract class PlaceholderExtensions {
}
