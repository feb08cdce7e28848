/*
 * Wires the objects one screenshot field needs and hands out their providers; it also acts as the
 * Callback that fills each of its screenshot buttons. The constructor stores the field, its view
 * holder, the click listener and the shared theme provider, then initProviders builds the graph.
 * Most providers are wrapped in DoubleCheck, so each yields one instance per component, and the
 * images list read by the panel, pager and dialogs is a single shared list.
 */
package feedback.ui;

import android.app.Activity;

import java.util.List;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import feedback.shared.sdk.api.network.entities.Field;

import javax.inject.Provider;

import xyz.dramenia.ui.ContextList;
import xyz.dramenia.ui.ImagePagerDialog;
import xyz.dramenia.ui.ScreenshotButtonType;

/**
 * The component of one screenshot field: its binding, its two buttons (which it fills through
 * Callback), the panel of attached images, their preview pager, the gallery picker, the
 * screenshot taker and the message dialogs, all over the campaign's activity.
 */
public final class ScreenshotFieldComponent implements Callback {
    public final Field field;
    public final ScreenshotViewHolder holder;
    public final ResultListener sourceListener;
    public final Factory settingsProvider;
    public Provider<ScreenshotViewHolder> viewBindingProvider;
    public Provider<Activity> activityProvider;
    public Provider<List> imagesProvider;
    public Provider<ScreenshotPanel> screenshotListAdapterProvider;
    public Provider<ImagePagerDialog> previewScreenshotDialogProvider;
    public Provider<ScreenshotPickerDialog> attachScreenshotDialogProvider;
    public Provider<FeedbackDialog2> messageScreenshotDialogProvider;
    public Provider<CompositeView> takeScreenshotDialogWrapperProvider;
    public Provider<ScreenshotButton> takeButtonWrapperProvider;
    public Provider<ScreenshotButton> attachButtonWrapperProvider;

    /**
     * The field, holder and settings provider must be assigned before initProviders runs, because
     * it reads holder and settingsProvider directly and the button callback reads the rest later.
     */
    public ScreenshotFieldComponent(FeedbackComponent feedbackComponent, CatalogAdapterListener catalogListener,
            ScreenComponent screenComponent, ActivityModule module, Field field, ScreenshotViewHolder holder,
            ResultListener2 itemListener, ResultListener sourceListener) {
        this.field = field;
        this.holder = holder;
        this.sourceListener = sourceListener;
        this.settingsProvider = catalogListener.feedbackSettingsProvider;
        initProviders(feedbackComponent, catalogListener, screenComponent, module, itemListener);
    }

    public final void initProviders(FeedbackComponent feedbackComponent, CatalogAdapterListener catalogListener,
            ScreenComponent screenComponent, ActivityModule module, ResultListener2 itemListener) {
        Factory settings = this.settingsProvider;
        this.viewBindingProvider = DoubleCheck.provider(InstanceFactory.create(holder));
        this.activityProvider = DoubleCheck.provider(new ActivityProvider(module, catalogListener.sessionProvider));
        // Every consumer below gets this same memoized list instance, so the panel, the pager and
        // the dialogs all see one set of attached images.
        this.imagesProvider = DoubleCheck.provider(new EmptyListProvider(module));
        this.screenshotListAdapterProvider = DoubleCheck.provider(new FeedbackListFactory(imagesProvider, settings,
                viewBindingProvider, InstanceFactory.create(itemListener)));
        // The pager adapter stays a local provider: only the preview dialog factory below captures
        // and reads it.
        Provider pagerAdapter = DoubleCheck.provider(new ContextListFactory(imagesProvider, feedbackComponent.contextProvider,
                new ActivityScopedFactory2(activityProvider), settings));
        this.previewScreenshotDialogProvider = DoubleCheck.provider((Factory<ImagePagerDialog>) () -> new ImagePagerDialog(
                activityProvider.get(), (ContextList) pagerAdapter.get(), imagesProvider.get(), (FeedbackSettings) settings.get()));
        this.attachScreenshotDialogProvider = DoubleCheck.provider(new ActivityScopedFactory(activityProvider, imagesProvider,
                settings, feedbackComponent.trigger));
        // Unlike its neighbours this provider is not wrapped in DoubleCheck, so each get() goes
        // straight to DialogFactory instead of returning a cached dialog.
        this.messageScreenshotDialogProvider = new DialogFactory(activityProvider, settings);
        this.takeScreenshotDialogWrapperProvider = DoubleCheck.provider(new CompositeFactory(screenComponent.scrollControllerProvider,
                new ActivityFeedbackFactory(activityProvider, settings)));
        // Passing this as an instance provider lets the button call back into onCallback; the
        // attach button below does the same with the UPLOAD type.
        this.takeButtonWrapperProvider = DoubleCheck.provider(new ActionFactory(module, InstanceFactory.create(this)));
        this.attachButtonWrapperProvider = DoubleCheck.provider((Factory<ScreenshotButton>) () -> new ScreenshotButton(
                ScreenshotButtonType.UPLOAD, this));
    }

    /** Fills a button of this field before it draws itself. */
    @Override
    public void onCallback(ScreenshotButton button) {
        // Every button of this field gets the same field, the current theme from the provider, the
        // shared holder and the source listener, so both buttons report clicks to one listener.
        button.field = field;
        button.design = (FeedbackSettings) settingsProvider.get();
        button.binding = holder;
        button.onScreenshotButtonClickListener = sourceListener;
    }
}
