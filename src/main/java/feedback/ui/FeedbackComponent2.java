package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import c8.c_2;
import c8.d_2;
import c8.e_2;

import g9.a_2;

public final class FeedbackComponent2 {
    public d_2 questionsProvider;
    public final CatalogAdapterListener repository;
    public a_2 stateProvider;
    public d_2 fieldProvider;
    public a_2 viewModelProvider;
    public a_2 adapterProvider;

    public FeedbackComponent2(FeedbackComponent feedbackComponent, CatalogAdapterListener catalogAdapterListener, ScreenComponent screenComponent, QuestionsRepository questionsRepository, Field field, Questions questions, FieldCallback fieldCallback) {
        // Must be set before init, which reads repository.feedbackSettingsProvider.
        this.repository = catalogAdapterListener;
        init(questionsRepository, field, questions, fieldCallback);
    }

    /**
     * Order matters: the questions and view-model providers are created before the field factory
     * that consumes them.
     */
    public final void init(QuestionsRepository questionsRepository, Field field, Questions questions, FieldCallback fieldCallback) {
        this.questionsProvider = e_2.a(questions);
        this.stateProvider = c_2.e(this.questionsProvider);
        d_2 questionsProvider = this.questionsProvider;
        this.viewModelProvider = c_2.e(new EditTextFactory2(questionsRepository, questionsProvider));
        this.fieldProvider = e_2.a(field);
        d_2 callbackProvider = e_2.a(fieldCallback);
        a_2 provider = this.viewModelProvider;
        d_2 provider2 = this.fieldProvider;
        d_2 settingsProvider = this.repository.feedbackSettingsProvider;
        // Settings come from the shared repository, not from the arguments of this component.
        this.adapterProvider = c_2.e(new FieldFactory(provider, provider2, settingsProvider, callbackProvider));
    }
}
