/*
 * Defines the event type for the wholesale-discount screen. Its only event is CloseClicked, a
 * stateless singleton that is equal to any other instance of its class.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount;

public interface WholesaleDiscountEvent {

    final class CloseClicked implements WholesaleDiscountEvent {
        public static final WholesaleDiscountEvent.CloseClicked INSTANCE = new WholesaleDiscountEvent.CloseClicked();

        /**
         * The private constructor means callers use INSTANCE rather than creating their own
         * objects.
         */
        private CloseClicked() {}

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WholesaleDiscountEvent.CloseClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed hash agrees with equals, because every CloseClicked equals every other.
            return -604265487;
        }

        @Override
        public String toString() {
            return "CloseClicked";
        }
    }
}
