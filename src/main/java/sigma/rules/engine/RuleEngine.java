/*
 * Chooses a result value from a list of rules for a given map of input properties. Rules are
 * reordered so non-default ones come first, then checked one by one. A rule with no conditions
 * yields its value at once. Otherwise the rule's conditional statement selects all-of or any-of
 * evaluation through ConditionEvaluator. The first non-null value found is returned.
 */
package sigma.rules.engine;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import ru.jalladex.sigma.models.entities.Rule;
import ru.jalladex.sigma.models.utils.ConditionalStatement;

public final class RuleEngine {

    public static final RuleEngine INSTANCE = new RuleEngine();

    public final String findMatchingRule(boolean hashText, List<Rule> rules, Map<String, String> inputs) {
        // Default rules are sorted last so they are only used when nothing else matches
        Iterator<Rule> it = CollectionsKt.sortedWith(rules, new Comparator<Rule>() {
            @Override
            public int compare(Rule a, Rule b) {
                return ComparisonsKt.compareValues(Boolean.valueOf(a.isDefault()), Boolean.valueOf(b.isDefault()));
            }
        }).iterator();

        while (it.hasNext()) {
            Rule rule = it.next();
            String result = null;

            // A rule with no conditions matches whether or not it is a default rule. If its value
            // is null, the search continues.
            if (rule.getConditions().isEmpty()) {
                result = rule.getValue();
            } else {
                boolean matched;
                ConditionalStatement parsed = ConditionalStatement.Companion.parse(rule.getConditionalStatement());
                // A statement that cannot be parsed skips a normal rule but still lets a default
                // rule return its value.
                if (parsed == null) {
                    if (rule.isDefault()) {
                        result = rule.getValue();
                    }
                } else {
                    switch (parsed) {
                        case And:
                            matched = ConditionEvaluator.INSTANCE.allConditionsMatch(rule.getConditions(), inputs, hashText);
                            break;
                        case Or:
                            matched = ConditionEvaluator.INSTANCE.anyConditionMatches(rule.getConditions(), inputs, hashText);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    if (matched) {
                        result = rule.getValue();
                    }
                }
            }

            // A matched rule whose value is null does not end the loop; later rules are still
            // tried.
            if (result != null) {
                return result;
            }
        }

        // Returns null when no rule produced a value, which includes an empty rule list.
        return null;
    }

}
