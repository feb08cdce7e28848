/*
 * Empty abstract base with no members, so subclasses inherit nothing from it.
 */
package ru.cynetro.vseinstrumenti.ui.base;

public abstract class BaseEmptyHolder {

}
