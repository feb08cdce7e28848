package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import g9.a_2;

public final class FieldViewBuilder {

    public final PagesCallback pagesCallback;
    public c8.d_2 dataProvider;
    public a_2 scenarioProvider;
    public c8.d_2 fieldProvider;
    public a_2 cachedDataProvider;

    public FieldViewBuilder(FeedbackComponent feedbackComponent, PagesCallback pager,
            ScreenComponent componentModule, Field field,
            FieldData fieldData, FieldBuilderListener listener) {
        super();
        // Must be assigned before initProviders, which reads contextProvider from it.
        this.pagesCallback = pager;
        this.initProviders(field, fieldData, listener);
    }

    public final void initProviders(Field field, FieldData fieldData, FieldBuilderListener listener) {
        c8.d_2 dataInstance = c8.e_2.a(fieldData);
        this.dataProvider = dataInstance;
        this.cachedDataProvider = c8.c_2.e(dataInstance);
        this.fieldProvider = c8.e_2.a(field);
        // ScenarioFactory receives dataProvider rather than cachedDataProvider, although both wrap
        // the same fieldData.
        this.scenarioProvider = c8.c_2.e(new ScenarioFactory(this.dataProvider, this.pagesCallback.contextProvider, this.fieldProvider, c8.e_2.a(listener)));
    }

}
