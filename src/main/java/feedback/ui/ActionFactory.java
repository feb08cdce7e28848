package feedback.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.dramenia.ui.ScreenshotButtonType;

/**
 * Builds a new ScreenshotButton of type ScreenshotButtonType.CREATE on each get(), bound to the
 * callback its provider yields.
 */
public final class ActionFactory implements Factory {
  public final ActivityModule sessionHolder;

  public final Provider actionProvider;

  public ActionFactory(ActivityModule sessionHolder, Provider actionProvider) {
    this.sessionHolder = sessionHolder;
    this.actionProvider = actionProvider;
  }

  @Override
  public final Object get() {
    ActivityModule activityModule = this.sessionHolder;
    Callback callback = (Callback) actionProvider.get();
    activityModule.getClass();
    return Preconditions.checkNotNullFromProvides(new ScreenshotButton(ScreenshotButtonType.CREATE, callback));
  }
}
