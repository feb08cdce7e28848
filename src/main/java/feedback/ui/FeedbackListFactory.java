/*
 * Dagger factory that builds a ScreenshotPanel from a list, FeedbackSettings, a
 * ScreenshotViewHolder and a ResultListener2. All four are fetched when get() runs.
 */
package feedback.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.List;

public final class FeedbackListFactory implements Factory {
    public final Provider listProvider;
    public final Provider feedbackProvider;
    /**
     * resultProvider yields the ScreenshotViewHolder, and listenerProvider yields the
     * ResultListener2.
     */
    public final Provider resultProvider;
    public final Provider listenerProvider;

    public FeedbackListFactory(Provider listProvider, Factory feedbackProvider, Provider resultProvider, Factory listenerProvider) {
        this.listProvider = listProvider;
        this.feedbackProvider = feedbackProvider;
        this.resultProvider = resultProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final Object get() {
        List list = (List) this.listProvider.get();
        FeedbackSettings feedbackSettings = (FeedbackSettings) this.feedbackProvider.get();
        ScreenshotViewHolder screenshotViewHolder = (ScreenshotViewHolder) this.resultProvider.get();
        ResultListener2 resultListener2 = (ResultListener2) this.listenerProvider.get();
        return new ScreenshotPanel(list, feedbackSettings, screenshotViewHolder, resultListener2);
    }
}
