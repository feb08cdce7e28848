package sigma.rules.engine

import ru.jalladex.sigma.models.entities.Experiment
import ru.jalladex.sigma.models.utils.ConditionalStatement
import ru.jalladex.sigma.models.utils.Properties

/**
 * Decides a feature flag's value from the experiment that carries it: the user must meet the
 * experiment's targets, then falls into one of its groups (a group that lists the user, the group
 * the user was already included in, or the hash of the split property with the experiment's salt,
 * allocation and layer), and the group's rules give the value. Null when the user is outside the
 * experiment.
 */
internal object ExperimentEvaluator {

    fun findExperiment(featureName: String, experiments: List<Experiment>?): Experiment? =
        experiments?.firstOrNull { experiment -> experiment.getFeatureFlags()?.any { it.name == featureName } == true }

    fun evaluate(
        featureName: String,
        experiment: Experiment,
        experiments: List<Experiment>?,
        includedInExperiments: Map<String, String>,
        properties: Map<String, Any?>
    ): String? {
        val inputs = properties.mapValues { it.value.toString() }
        val flag = experiment.getFeatureFlags()?.firstOrNull { it.name == featureName } ?: return null
        val hashed = flag.isPrivate ?: false
        val userId = inputs[Properties.USER_ID.propertyName]
        val forcedGroup = experiment.getGroups().firstOrNull { userId != null && userId in it.forcedUserList }
        val forced = forcedGroup != null || (userId != null && userId in experiment.getForcedUserList())
        if (!forced) {
            val targets = experiment.getTargets()
            if (targets != null && targets.conditions.isNotEmpty()) {
                val met = when (ConditionalStatement.parse(targets.conditionalStatement)) {
                    ConditionalStatement.Or -> ConditionEvaluator.INSTANCE.anyConditionMatches(targets.conditions, inputs, hashed)
                    else -> ConditionEvaluator.INSTANCE.allConditionsMatch(targets.conditions, inputs, hashed)
                }
                if (!met) return null
            }
            // A user held out by another experiment takes no part in this one.
            val holdouts = experiments.orEmpty().filter { it.getId() in experiment.getHoldoutIds() }
            if (holdouts.any { groupOf(it, inputs, includedInExperiments, false) != null }) return null
        }
        val groupName = forcedGroup?.name ?: groupOf(experiment, inputs, includedInExperiments, forced) ?: return null
        val rules = flag.groups?.firstOrNull { it.name == groupName }?.rules ?: return null
        return RuleEngine.INSTANCE.findMatchingRule(hashed, rules, inputs)
    }

    private fun groupOf(experiment: Experiment, inputs: Map<String, String>, included: Map<String, String>, forced: Boolean): String? {
        included[experiment.getId()]?.let { return it }
        val key = inputs[experiment.getSplitBy() ?: Properties.USER_ID.propertyName] ?: return null
        return GroupResolver.INSTANCE.resolveGroupName(
            key, experiment.getSalt(), experiment.getAllocation(), experiment.getGroups(), forced,
            experiment.getLayerId(), experiment.getLayerBounds()
        )
    }
}
