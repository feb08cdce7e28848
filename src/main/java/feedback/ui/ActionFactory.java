package feedback.ui;

import c8.d_2;
import c8.j_2;

import g9.a_2;

import xyz.dramenia.ui.SortSectionBinding;

/**
 * Builds a new ScreenshotButton of type SortSectionBinding.TYPE_TAKE on each get(), bound to the
 * callback its provider yields.
 */
public final class ActionFactory implements d_2 {
  public final ActivityModule sessionHolder;

  public final a_2 actionProvider;

  public ActionFactory(ActivityModule sessionHolder, a_2 actionProvider) {
    this.sessionHolder = sessionHolder;
    this.actionProvider = actionProvider;
  }

  @Override
  public final Object get() {
    ActivityModule activityModule = this.sessionHolder;
    Callback callback = (Callback) actionProvider.get();
    activityModule.getClass();
    return (ScreenshotButton) j_2.e(new ScreenshotButton(SortSectionBinding.TYPE_TAKE, callback));
  }
}
