package feedback.ui;

import javax.inject.Provider;

public final class PageFactory implements dagger.internal.Factory {

    public final Provider hostProvider;
    public final Provider settingsProvider;
    public final Provider callbackProvider;

    public PageFactory(Provider field, dagger.internal.Factory settings, dagger.internal.Factory change) {
        super();
        this.hostProvider = field;
        this.settingsProvider = settings;
        this.callbackProvider = change;
    }

    @Override
    public final Object get() {
        // Builds a new SliderController per call. The providers must yield an NpsLayoutBinding,
        // FeedbackSettings and an IntCallback2.
        return new SliderController((NpsLayoutBinding) this.hostProvider.get(), (FeedbackSettings) this.settingsProvider.get(),
                (IntCallback2) this.callbackProvider.get());
    }
}
