package feedback.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Returns the campaignFinishListener of the AppConfig its provider yields, passed through Preconditions.checkNotNullFromProvides.
 * No new listener is created.
 */
public final class ResultFactory implements Factory {
  public final FeedbackModule sessionHolder;

  public final Provider resultProvider;

  public ResultFactory(FeedbackModule sessionHolder, Provider resultProvider) {
    this.sessionHolder = sessionHolder;
    this.resultProvider = resultProvider;
  }

  @Override
  public final Object get() {
    FeedbackModule feedbackModule = this.sessionHolder;
    AppConfig appConfig = (AppConfig) resultProvider.get();
    feedbackModule.getClass();
    return Preconditions.checkNotNullFromProvides(appConfig.getCampaignFinishListener());
  }
}
