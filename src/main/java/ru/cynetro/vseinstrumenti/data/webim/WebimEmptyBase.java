/*
 * Abstract class that declares no members; subclasses inherit only the type.
 */
package ru.cynetro.vseinstrumenti.data.webim;

public abstract class WebimEmptyBase {
}
