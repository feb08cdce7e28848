/*
 * Declares two member-less interfaces, both extending MatchableValue, one nested inside the other.
 */
package sigma.rules.model;

public interface MatchMode extends MatchableValue {

    interface MatchModeBase extends MatchableValue {

    }
}
