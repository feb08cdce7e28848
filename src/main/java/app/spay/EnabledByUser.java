package app.spay;

/* The user's choice of paying in parts. */
public final class EnabledByUser extends Condition {
    public final boolean enabled;

    public EnabledByUser(boolean enabled) {
        this.enabled = enabled;
    }
}
