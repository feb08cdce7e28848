package sigma.rules.engine;

/**
 * The operators that compare whole values ("equal", "not equal", "any of", "none of"): for a
 * private flag the config holds the MD5 of the expected values, so the actual value is hashed too.
 */
public final class HashedModes {
    private HashedModes() {
    }

    public static boolean isHashed(ConditionOperator operator) {
        return operator == ModeNone.INSTANCE || operator == SeverityHigh.INSTANCE
                || operator == OperatorStartsWith.INSTANCE || operator == SeverityMedium.INSTANCE;
    }
}
