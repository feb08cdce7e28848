/*
 * Dagger factory that assembles a PrivacyFieldView from five providers, pulled in this order: a
 * Privacy entity, its PrivacyLayoutBinding, a LayoutInflater, FeedbackSettings and a
 * ChangeListener. The constructor parameters field, privacyData, inflater, settings and privacy
 * fill privacyProvider, privacyDataProvider, inflaterProvider, settingsProvider and
 * optionsProvider respectively. PrivacyViewBuilder places one instance behind DoubleCheck, which
 * caches the first view it returns.
 */
package feedback.ui;

import android.view.LayoutInflater;

import feedback.shared.sdk.api.network.entities.Privacy;

import javax.inject.Provider;

public final class PrivacyViewFactory implements dagger.internal.Factory {

    public final Provider privacyProvider;
    public final Provider privacyDataProvider;
    public final Provider inflaterProvider;
    public final Provider settingsProvider;
    public final Provider optionsProvider;

    public PrivacyViewFactory(Provider field, Provider privacyData, Provider inflater, dagger.internal.Factory settings, dagger.internal.Factory privacy) {
        super();
        this.privacyProvider = field;
        this.privacyDataProvider = privacyData;
        this.inflaterProvider = inflater;
        this.settingsProvider = settings;
        this.optionsProvider = privacy;
    }

    @Override
    public final Object get() {
        // settingsProvider must yield FeedbackSettings and optionsProvider must yield
        // a ChangeListener, or these casts throw ClassCastException. A new view is built on each
        // call.
        return new PrivacyFieldView((Privacy) this.privacyProvider.get(), (PrivacyLayoutBinding) this.privacyDataProvider.get(),
                (LayoutInflater) this.inflaterProvider.get(), (FeedbackSettings) this.settingsProvider.get(),
                (ChangeListener) this.optionsProvider.get());
    }
}
