package feedback.ui;

import c8.d_2;
import c8.j_2;

import g9.a_2;

/**
 * Returns the campaignFinishListener of the AppConfig its provider yields, passed through j_2.e.
 * No new listener is created.
 */
public final class ResultFactory implements d_2 {
  public final FeedbackModule sessionHolder;

  public final a_2 resultProvider;

  public ResultFactory(FeedbackModule sessionHolder, a_2 resultProvider) {
    this.sessionHolder = sessionHolder;
    this.resultProvider = resultProvider;
  }

  @Override
  public final Object get() {
    FeedbackModule feedbackModule = this.sessionHolder;
    AppConfig appConfig = (AppConfig) resultProvider.get();
    feedbackModule.getClass();
    return (CampaignFinishListener) j_2.e(appConfig.campaignFinishListener);
  }
}
