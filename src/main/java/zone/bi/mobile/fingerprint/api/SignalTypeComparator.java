package zone.bi.mobile.fingerprint.api;

import java.util.Comparator;

/** Orders signals by name, so that a payload lists them the same way on every run. */
public final class SignalTypeComparator implements Comparator<SignalType> {
    @Override
    public int compare(SignalType first, SignalType second) {
        return first.name().compareTo(second.name());
    }
}
