/*
 * Wires one smiles field: initProviders turns the Field, its SmilesLayoutBinding and a
 * ChangeListener into instance providers and passes them, with the shared contextProvider, to
 * ScenarioFactory. scenarioProvider wraps that in DoubleCheck, so its first get() result is cached
 * for later calls.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import javax.inject.Provider;

public final class FieldViewBuilder {

    public final CatalogAdapterListener pagesCallback;
    public dagger.internal.Factory dataProvider;
    public Provider scenarioProvider;
    public dagger.internal.Factory fieldProvider;
    public Provider cachedDataProvider;

    public FieldViewBuilder(FeedbackComponent feedbackComponent, CatalogAdapterListener pager,
            ScreenComponent componentModule, Field field,
            SmilesLayoutBinding fieldData, ChangeListener listener) {
        super();
        // Must be set before initProviders runs, since that method reads
        // pagesCallback.contextProvider and would otherwise throw NullPointerException.
        this.pagesCallback = pager;
        this.initProviders(field, fieldData, listener);
    }

    public final void initProviders(Field field, SmilesLayoutBinding fieldData, ChangeListener listener) {
        dagger.internal.Factory dataInstance = dagger.internal.InstanceFactory.create(fieldData);
        this.dataProvider = dataInstance;
        // Same binding behind a DoubleCheck cache; ScenarioFactory is given the plain dataProvider
        // instead.
        this.cachedDataProvider = dagger.internal.DoubleCheck.provider(dataInstance);
        this.fieldProvider = dagger.internal.InstanceFactory.create(field);
        this.scenarioProvider = dagger.internal.DoubleCheck.provider(new ScenarioFactory(this.dataProvider, this.pagesCallback.contextProvider, this.fieldProvider, dagger.internal.InstanceFactory.create(listener)));
    }

}
