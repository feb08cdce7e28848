/*
 * Contract for objects that can tell whether their data is valid; ValidObjectFilter keeps only
 * those returning true.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

public interface Validatable {
    boolean isValidObject();
}
