/*
 * Tests a rule's list of conditions against a map of named input strings, either requiring every
 * condition to hold or any single one. For each condition, both methods resolve its operator,
 * fetch the input through PropertyUtils.lookupValue (which may replace it with an MD5 digest), and
 * pass the input and the expected strings to MatchEvaluator. Each method stops at the first
 * condition that settles the answer.
 */
package sigma.rules.engine;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ru.jalladex.sigma.models.entities.Condition;

public final class ConditionEvaluator {

    public static final ConditionEvaluator INSTANCE = new ConditionEvaluator();

    /**
     * Returns false at the first condition that fails. An empty list returns true.
     */
    public final boolean allConditionsMatch(List<Condition> conditions, Map<String, String> inputs, boolean hashText) {
        Iterator<Condition> it = conditions.iterator();
        while (it.hasNext()) {
            Condition condition = it.next();
            ConditionOperator operatorActual = condition.resolveOperator();
            String actualValue = PropertyUtils.lookupValue(inputs, condition.getName(), operatorActual, hashText);
            String[] expectedValues = condition.getValueStrings();
            // When no array of values is set, the single value string is wrapped in an array, so
            // the matcher always receives an array.
            if (expectedValues == null) {
                expectedValues = new String[]{condition.getValueString()};
            }
            // A missing input is compared as the empty string. The matcher gets a copy of the
            // expected array, so it cannot change the condition's own array.
            if (!MatchEvaluator.INSTANCE.matches(actualValue != null ? actualValue : "", Arrays.copyOf(expectedValues, expectedValues.length), operatorActual)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true at the first condition that matches. An empty list returns false.
     */
    public final boolean anyConditionMatches(List<Condition> conditions, Map<String, String> inputs, boolean hashText) {
        Iterator<Condition> it = conditions.iterator();
        while (it.hasNext()) {
            Condition condition = it.next();
            ConditionOperator operatorActual = condition.resolveOperator();
            String actualValue = PropertyUtils.lookupValue(inputs, condition.getName(), operatorActual, hashText);
            String[] expectedValues = condition.getValueStrings();
            if (expectedValues == null) {
                expectedValues = new String[]{condition.getValueString()};
            }
            if (MatchEvaluator.INSTANCE.matches(actualValue != null ? actualValue : "", Arrays.copyOf(expectedValues, expectedValues.length), operatorActual)) {
                return true;
            }
        }
        return false;
    }


}
