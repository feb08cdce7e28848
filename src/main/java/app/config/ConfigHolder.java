/*
 * Keeps two independent FallbackStrings sets plus a SecureRandom exposed through a getter. Each
 * set resolves its primary, secondary and tertiary strings against its own fallback value.
 */
package app.config;

import java.security.SecureRandom;

public class ConfigHolder {

    private FallbackStrings primary = new FallbackStrings();

    private FallbackStrings secondary = new FallbackStrings();

    private SecureRandom random;

    public FallbackStrings getSecondary() {
        return secondary;
    }

    public SecureRandom getRandom() {
        return random;
    }

    public FallbackStrings getPrimary() {
        return primary;
    }

    public static abstract class Callback {
    }

    /**
     * An inner (non-static) class, so each instance belongs to the enclosing ConfigHolder; all
     * three string getters go through orFallback.
     */
    public class FallbackStrings {

        private String fallback;

        private String primary;

        private String secondary;

        private String tertiary;

        /**
         * A null value yields fallback, which may itself be null; an empty string is returned as
         * is, not replaced.
         */
        private String orFallback(String specified) {
            return specified == null ? fallback : specified;
        }

        public String getPrimary() {
            return orFallback(primary);
        }

        public String getTertiary() {
            return orFallback(tertiary);
        }

        public Callback getCallback() {
            return null;
        }

        public String getSecondary() {
            return orFallback(secondary);
        }
    }
}
