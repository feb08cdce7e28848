/*
 * Groups integer ids of launcher icons, launcher icon layers, a set of named colors and the app
 * name string into nested classes by resource kind. The outer class and every nested class have
 * private constructors, so only the static constants are used.
 */
package ru.evtatia.sdk.core_api;

public final class CoreResourceIds {

    private CoreResourceIds() {
        //no object
    }

    public static final class mipmap {
        /**
         * Each constant is a compile-time int, so javac copies its value into callers, and callers
         * must be recompiled if a value changes.
         */
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_round = 2131755009;

        private mipmap() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131231758;
        public static final int ic_launcher_foreground = 2131231759;

        private drawable() {
        }
    }

    public static final class color {
        public static final int black = 2131099687;
        public static final int purple_200 = 2131100579;
        public static final int purple_500 = 2131100580;
        public static final int purple_700 = 2131100581;
        public static final int teal_200 = 2131100697;
        public static final int teal_700 = 2131100698;
        public static final int white = 2131100713;

        private color() {
        }
    }

    public static final class string {
        public static final int app_name = 2132017259;

        private string() {
        }
    }
}
