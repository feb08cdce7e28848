/*
 * Assembles a CampaignRequestQueue from six dependencies: a NetworkApi, a DebugLogger, a
 * SettingsStore, a RubricatorViewModel, a FeedbackListener and a Map. Each dependency is fetched
 * from its provider on every get() call. The module is held only so that a null one fails before
 * construction.
 */
package feedback.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Map;

import xyz.dramenia.ui.NetworkApi;

public final class ComponentFactory implements Factory {
    public final FeedbackModule module;
    public final Provider configProvider;
    /**
     * Yields the NetworkApi, which becomes the queue's first argument.
     */
    public final Provider sessionProvider;
    public final Provider settingsProvider;
    /**
     * toggleProvider yields the RubricatorViewModel and stateProvider yields the FeedbackListener;
     * the casts in get() depend on this pairing.
     */
    public final Provider toggleProvider;
    public final Provider stateProvider;
    public final Provider mapProvider;

    /**
     * Argument order maps to fields: session, debug logger, settings, rubricator, listener, then
     * map; the debug logger comes from configProvider.
     */
    public ComponentFactory(FeedbackModule feedbackModule, Provider sessionProvider, Provider configProvider, Provider settingsProvider, Provider toggleProvider, Factory stateProvider, Provider mapProvider) {
        this.module = feedbackModule;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.toggleProvider = toggleProvider;
        this.stateProvider = stateProvider;
        this.mapProvider = mapProvider;
    }

    @Override
    public final Object get() {
        FeedbackModule feedbackModule = this.module;
        NetworkApi session = (NetworkApi) this.sessionProvider.get();
        DebugLogger debugLogger = (DebugLogger) this.configProvider.get();
        SettingsStore settingsStore = (SettingsStore) this.settingsProvider.get();
        RubricatorViewModel rubricatorViewModel = (RubricatorViewModel) this.toggleProvider.get();
        FeedbackListener feedbackListener = (FeedbackListener) this.stateProvider.get();
        Map map = (Map) this.mapProvider.get();
        // getClass() makes a null module throw before the queue is built.
        feedbackModule.getClass();
        return Preconditions.checkNotNullFromProvides(new CampaignRequestQueue(session, debugLogger, settingsStore, rubricatorViewModel, feedbackListener, map));
    }
}
