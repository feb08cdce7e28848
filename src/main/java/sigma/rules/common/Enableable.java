package sigma.rules.common;

/**
 * A config entry that may be switched off for this platform; PropertyUtils.filterEnabled keeps the
 * enabled ones.
 */
public interface Enableable {
    boolean isEnabled();
}
