/*
 * Returns a new list with, in their original order, only the elements whose isValidObject returns
 * true. The input list is left unchanged.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

import java.util.ArrayList;
import java.util.List;

public abstract class ValidObjectFilter {

    public final static List filterValidObjects(List models) {
        ArrayList result = new ArrayList<>();
        for (Object model : models) {
            // Every element must implement Validatable, or the cast throws ClassCastException. A
            // null element throws NullPointerException.
            if (((Validatable) model).isValidObject()) {
                result.add(model);
            }
        }
        return result;
    }
}
