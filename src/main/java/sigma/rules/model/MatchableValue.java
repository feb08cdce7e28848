package sigma.rules.model;

/**
 * Marker for values that rules can match against; it declares no members.
 */
public interface MatchableValue {
}
