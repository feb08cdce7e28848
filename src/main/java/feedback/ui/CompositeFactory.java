/*
 * Dagger factory that builds a new CompositeView on each get() from the ScrollController and
 * FeedbackDialog its two providers yield; either cast throws ClassCastException if a provider
 * supplies another type.
 */
package feedback.ui;

import javax.inject.Provider;

import xyz.dramenia.ui.FeedbackDialog;

public final class CompositeFactory implements dagger.internal.Factory {

    public final Provider controllerProvider;
    public final Provider dialogProvider;

    public CompositeFactory(Provider controller, Provider dialog) {
        super();
        this.controllerProvider = controller;
        this.dialogProvider = dialog;
    }

    @Override
    public final Object get() {
        return new CompositeView((ScrollController) this.controllerProvider.get(), (FeedbackDialog) this.dialogProvider.get());
    }
}
