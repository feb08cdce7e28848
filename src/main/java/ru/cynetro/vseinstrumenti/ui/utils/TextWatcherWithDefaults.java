/*
 * TextWatcher whose beforeTextChanged and onTextChanged default to empty methods, so implementers
 * only have to write afterTextChanged.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

import android.text.TextWatcher;

public interface TextWatcherWithDefaults extends TextWatcher {
    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Defaults.beforeTextChanged(this, s, start, count, after);
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
        Defaults.onTextChanged(this, s, start, before, count);
    }

    abstract class Defaults {
        /**
         * Receives the watcher and all callback arguments but ignores them.
         */
        public static void beforeTextChanged(TextWatcherWithDefaults watcher,
                                             CharSequence s, int start,
                                             int count, int after) {
        }

        public static void onTextChanged(TextWatcherWithDefaults watcher,
                                         CharSequence s, int start,
                                         int before, int count) {
        }
    }
}
