/*
 * Each get() returns a new empty LinkedHashMap after null-checking the module. FeedbackComponent
 * wraps this factory in DoubleCheck, so extrasProvider shares one map.
 */
package feedback.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LinkedMapFactory implements Factory {
  public final FeedbackModule campaignCounts;

  public LinkedMapFactory(FeedbackModule campaignCounts) {
    this.campaignCounts = campaignCounts;
  }

  @Override
  public final Object get() {
    this.campaignCounts.getClass();
    return (Map) Preconditions.checkNotNullFromProvides(new LinkedHashMap());
  }
}
