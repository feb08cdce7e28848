/*
 * Lets an object that supplies a View report whether it can be selected. isSelectable returns
 * false unless an implementation overrides it.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

import android.view.View;

public interface SelectableView {

    View getView();

    default boolean isSelectable() {
        // Delegates to the static helper in Defaults, which ignores its argument and returns
        // false.
        return Defaults.isSelectable(this);
    }

    abstract class Defaults {

        public static boolean isSelectable(SelectableView selectableView) {
            return false;
        }
    }
}
