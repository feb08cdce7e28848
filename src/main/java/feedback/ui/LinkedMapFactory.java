package feedback.ui;

import c8.d_2;
import c8.j_2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Supplies a LinkedHashMap, so iteration follows insertion order. Each get() builds a new map.
 */
public final class LinkedMapFactory implements d_2 {
  public final FeedbackModule campaignCounts;

  public LinkedMapFactory(FeedbackModule campaignCounts) {
    this.campaignCounts = campaignCounts;
  }

  @Override
  public final Object get() {
    FeedbackModule feedbackModule = this.campaignCounts;
    feedbackModule.getClass();
    return (Map) j_2.e(new LinkedHashMap());
  }
}
