/*
 * Events the onboarding sheet sends to its host. InfoClicked carries no data, so every InfoClicked
 * compares equal, shares one fixed hash code and prints as its name.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list.onboarding;

public interface OrganizationOnboardingEvent {

    public static final class InfoClicked implements OrganizationOnboardingEvent {
        public static final OrganizationOnboardingEvent.InfoClicked INSTANCE = new OrganizationOnboardingEvent.InfoClicked();

        /**
         * Private, so INSTANCE is the only instance that exists.
         */
        private InfoClicked() {
            super();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof OrganizationOnboardingEvent.InfoClicked)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return -1200885822;
        }

        @Override
        public String toString() {
            return "InfoClicked";
        }
    }
}
