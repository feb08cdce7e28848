package feedback.ui;

import g9.a_2;

public final class PageFactory implements c8.d_2 {

    public final a_2 hostProvider;
    public final a_2 settingsProvider;
    public final a_2 callbackProvider;

    public PageFactory(a_2 field, c8.d_2 settings, c8.d_2 change) {
        super();
        this.hostProvider = field;
        this.settingsProvider = settings;
        this.callbackProvider = change;
    }

    @Override
    public final Object get() {
        // Builds a new SliderController per call. The providers must yield a SliderHost,
        // FeedbackSettings and an IntCallback2.
        return new SliderController((SliderHost) this.hostProvider.get(), (FeedbackSettings) this.settingsProvider.get(),
                (IntCallback2) this.callbackProvider.get());
    }
}
