/*
 * Condition holding one boolean, with equality, hashing and a string form all based on that value.
 */
package app.spay;

public final class IsEnabledByBank extends Condition {
    public final boolean value;

    public IsEnabledByBank(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IsEnabledByBank)) {
            return false;
        }
        IsEnabledByBank other = (IsEnabledByBank) o;
        return value == other.value;
    }

    @Override
    public final int hashCode() {
        // The hash is 1 for true and 0 for false, and the next line leaves both unchanged, so
        // equal conditions hash equal.
        int hash = this.value ? 1 : 0;
        return hash != 0 ? 1 : hash;
    }

    @Override
    public final String toString() {
        return "IsEnabledByBank(value=" + value + ")";
    }
}
