/*
 * Reports whether a list holds exactly one element; an empty or longer list gives false.
 */
package ru.cynetro.vseinstrumenti.extensions;

import java.util.List;

public abstract class ListExtensionsKt {

    public static final boolean isSingle(List<?> list) {
        return list.size() == 1;
    }

}
