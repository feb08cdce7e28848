package sigma.rules.engine;

/**
 * One group of condition operators (see Condition.resolveOperator for the sign each stands for).
 */
public interface TypeKind extends ConditionOperator {
}
