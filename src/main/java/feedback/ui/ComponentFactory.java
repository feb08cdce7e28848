package feedback.ui;

import c8.d_2;
import c8.j_2;

import g9.a_2;

import java.util.Map;

import xyz.dramenia.ui.Session;

public final class ComponentFactory implements d_2 {
    public final FeedbackModule module;
    public final a_2 configProvider;
    public final a_2 sessionProvider;
    public final a_2 settingsProvider;
    public final a_2 toggleProvider;
    public final a_2 stateProvider;
    public final a_2 mapProvider;

    /**
     * Argument order maps to fields: session, debug logger, settings, rubricator, listener, then
     * map; supplier2 feeds configProvider.
     */
    public ComponentFactory(FeedbackModule feedbackModule, a_2 supplier, a_2 supplier2, a_2 supplier3, a_2 supplier4, d_2 provider, a_2 supplier5) {
        this.module = feedbackModule;
        this.sessionProvider = supplier;
        this.configProvider = supplier2;
        this.settingsProvider = supplier3;
        this.toggleProvider = supplier4;
        this.stateProvider = provider;
        this.mapProvider = supplier5;
    }

    /**
     * All six values are fetched before the module null check, then passed to a new
     * CampaignRequestQueue.
     */
    @Override
    public final Object get() {
        FeedbackModule feedbackModule = this.module;
        Session session = (Session) this.sessionProvider.get();
        DebugLogger debugLogger = (DebugLogger) this.configProvider.get();
        SettingsStore settingsStore = (SettingsStore) this.settingsProvider.get();
        RubricatorViewModel rubricatorViewModel = (RubricatorViewModel) this.toggleProvider.get();
        FeedbackListener feedbackListener = (FeedbackListener) this.stateProvider.get();
        Map map = (Map) this.mapProvider.get();
        // getClass only dereferences the module; a null module throws here.
        feedbackModule.getClass();
        return (CampaignRequestQueue) j_2.e(new CampaignRequestQueue(session, debugLogger, settingsStore, rubricatorViewModel, feedbackListener, map));
    }
}
