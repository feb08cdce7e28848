package feedback.ui;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * The component of one NPS field: its binding, and its slider made from the binding, the
 * campaign's theme and the value listener.
 */
public final class NpsFormComponent {
    public final CatalogAdapterListener repository;
    public Provider bindingProvider;
    public Provider wrapperProvider;

    public NpsFormComponent(FeedbackComponent feedbackComponent, CatalogAdapterListener catalogAdapterListener,
            ScreenComponent screenComponent, NpsLayoutBinding binding, IntCallback2 listener) {
        this.repository = catalogAdapterListener;
        init(binding, listener);
    }

    public final void init(NpsLayoutBinding binding, IntCallback2 listener) {
        Factory bindingInstance = InstanceFactory.create(binding);
        this.bindingProvider = DoubleCheck.provider(bindingInstance);
        this.wrapperProvider = DoubleCheck.provider(new PageFactory(bindingInstance, this.repository.feedbackSettingsProvider,
                InstanceFactory.create(listener)));
    }
}
