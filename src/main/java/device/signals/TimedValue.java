package device.signals;

import java.io.Serializable;

/**
 * Equality and hash use only value, so two readings of the same value at different times compare
 * equal. value must be non-null.
 */
public final class TimedValue {
    public final long timestamp;
    public final Serializable value;

    public TimedValue(Serializable serializable) {
        this(serializable, System.currentTimeMillis());
    }

    public TimedValue(Serializable serializable, long j) {
        this.value = serializable;
        this.timestamp = j;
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
