/*
 * Empty abstract type with no members; it cannot be instantiated and only serves as a supertype.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

public abstract class BaseUtils {
}
