/*
 * Events the onboarding content reports to its caller; InfoClicked is the only variant and is a
 * singleton.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.onboarding;

public interface OnboardingEvent {

    public static final class InfoClicked implements OnboardingEvent {

        public static final OnboardingEvent.InfoClicked INSTANCE = new OnboardingEvent.InfoClicked();

        private InfoClicked() {}

        @Override
        public String toString() {
            return "InfoClicked";
        }

        @Override
        public int hashCode() {
            return -933349362;
        }

        @Override
        public boolean equals(Object other) {
            // Equal to any InfoClicked, and the hash is constant, so equals and hashCode agree.
            if (this != other) {
                return other instanceof OnboardingEvent.InfoClicked;
            } else {
                return true;
            }
        }
    }
}
