package feedback.ui;

import c8.d_2;

import g9.a_2;

import java.util.List;

public final class FeedbackListFactory implements d_2 {
    public final a_2 listProvider;
    public final a_2 feedbackProvider;
    public final a_2 resultProvider;
    public final a_2 listenerProvider;

    /**
     * Order matters: list, settings, screenshot view holder, then result listener; the casts in
     * get depend on it.
     */
    public FeedbackListFactory(a_2 supplier, d_2 provider, a_2 supplier2, d_2 provider2) {
        this.listProvider = supplier;
        this.feedbackProvider = provider;
        this.resultProvider = supplier2;
        this.listenerProvider = provider2;
    }

    /**
     * Creates a new ScreenshotPanel on each call.
     */
    @Override
    public final Object get() {
        List list = (List) this.listProvider.get();
        FeedbackSettings feedbackSettings = (FeedbackSettings) this.feedbackProvider.get();
        ScreenshotViewHolder screenshotViewHolder = (ScreenshotViewHolder) this.resultProvider.get();
        ResultListener2 resultListener2 = (ResultListener2) this.listenerProvider.get();
        return new ScreenshotPanel(list, feedbackSettings, screenshotViewHolder, resultListener2);
    }
}
