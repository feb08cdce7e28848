/*
 * Condition that holds one merchant-enabled flag and compares by value. Two instances with the
 * same flag are equal and share a hash code.
 */
package app.spay;

public final class EnabledByMerchant extends Condition {
    public final boolean enabled;

    public EnabledByMerchant(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object that is not an EnabledByMerchant, null included, is unequal.
        if (!(obj instanceof EnabledByMerchant)) {
            return false;
        }
        EnabledByMerchant other = (EnabledByMerchant) obj;
        return this.enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        // Both branches follow Boolean hashing in the 1 and 0 form: true hashes to 1 and false to
        // 0.
        boolean isEnabled = this.enabled;
        if (isEnabled) {
            return 1;
        }
        return isEnabled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return "IsEnabledByMerchant(value=" + this.enabled + ")";
    }
}
