/*
 * Declares two banner events, a close click and an organizations-link click, each with one shared
 * instance. The private constructors keep INSTANCE the only object of each class, and equality,
 * hash and text depend only on the type.
 */
package app.notice;

public interface BannerEvent {
    final class CloseClicked implements BannerEvent {
        /**
         * The sole instance, which callers pass around and compare against.
         */
        public static final BannerEvent.CloseClicked INSTANCE = new BannerEvent.CloseClicked();

        private CloseClicked() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BannerEvent.CloseClicked)) {
                return false;
            }
            // Any other CloseClicked counts as equal, since the class has no fields.
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value, which agrees with equals because all CloseClicked objects compare
            // equal.
            return 1959748493;
        }

        @Override
        public String toString() {
            return "CloseClicked";
        }
    }

    final class MyOrganizationsLinkClicked implements BannerEvent {
        public static final BannerEvent.MyOrganizationsLinkClicked INSTANCE = new BannerEvent.MyOrganizationsLinkClicked();

        private MyOrganizationsLinkClicked() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BannerEvent.MyOrganizationsLinkClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value, which agrees with equals because every instance of this class is
            // equal to every other.
            return -2081911081;
        }

        @Override
        public String toString() {
            return "MyOrganizationsLinkClicked";
        }
    }
}
