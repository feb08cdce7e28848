/*
 * Empty abstract class with no members; it cannot be instantiated.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed;

public abstract class DetailedFilterMarkerA {
}
