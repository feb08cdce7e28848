package sigma.rules.engine;

/**
 * The operator of a rule condition, resolved from its sign by Condition.resolveOperator and applied
 * by MatchEvaluator.
 */
public interface ConditionOperator {
}
