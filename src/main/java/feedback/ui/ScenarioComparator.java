package feedback.ui;

import feedback.shared.sdk.api.network.entities.Transform;
import feedback.shared.sdk.api.network.entities.TransformCondition;
import feedback.shared.sdk.api.network.entities.TransformScenario;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ScenarioComparator implements Comparator {
  public ScenarioComparator() {
  }

  // Transforms having a condition without a source field are ordered after the others.
  @Override
  public final int compare(Object t1, Object t2) {
    // first becomes 1 as soon as t1 has any condition whose getFrom() has no field; otherwise it
    // stays 0. A transform with no scenarios or no conditions counts as 0.
    TransformScenario[] scenarios = ((Transform)t1).getScenarios();
    int index = 0;
    int count = scenarios.length;
    Integer first = 0;

    TransformCondition[] conditions;
    int conditionCount;
    int conditionIndex;
    outer:
    while(index < count) {
      conditions = scenarios[index].getConditions();
      conditionCount = conditions.length;
      conditionIndex = 0;

      while(true) {
        if (conditionIndex >= conditionCount) {
          ++index;
          continue outer;
        }

        TransformCondition condition = conditions[conditionIndex];
        if (condition.getFrom().getField() == null) {
          first = 1;
          break outer;
        }

        ++conditionIndex;
      }
    }

    // t2 gets the same test, and both flags go to ComparisonsKt.compareValues. For example, t1 with such a condition and
    // t2 without gives ComparisonsKt.compareValues(1, 0). getFrom() must be non-null for both transforms.
    scenarios = ((Transform)t2).getScenarios();

    for(index = 0; index < scenarios.length; ++index) {
      conditions = scenarios[index].getConditions();

      for(conditionIndex = 0; conditionIndex < conditions.length; ++conditionIndex) {
        TransformCondition condition = conditions[conditionIndex];
        if (condition.getFrom().getField() == null) {
          return ComparisonsKt.compareValues(first, 1);
        }
      }
    }

    return ComparisonsKt.compareValues(first, 0);
  }
}
