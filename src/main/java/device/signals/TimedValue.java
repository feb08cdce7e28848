/*
 * Pairs a serializable value with a millisecond timestamp, which defaults to the current time.
 * equals and hashCode use only the value, so two instances made at different times compare equal.
 * A null value makes both throw NullPointerException.
 */
package device.signals;

import java.io.Serializable;

public final class TimedValue {
    public final long timestamp;
    public final Serializable value;

    public TimedValue(Serializable value) {
        this(value, System.currentTimeMillis());
    }

    public TimedValue(Serializable value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimedValue.class != obj.getClass()) {
            return false;
        }
        return this.value.equals(((TimedValue) obj).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
