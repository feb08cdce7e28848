package feedback.ui;

import g9.a_2;

import xyz.dramenia.ui.FeedbackDialog;

public final class CompositeFactory implements c8.d_2 {

    public final a_2 controllerProvider;
    public final a_2 dialogProvider;

    public CompositeFactory(a_2 controller, a_2 dialog) {
        super();
        this.controllerProvider = controller;
        this.dialogProvider = dialog;
    }

    @Override
    public final Object get() {
        // Builds a new CompositeView per call. The providers must yield a ScrollController and a
        // FeedbackDialog.
        return new CompositeView((ScrollController) this.controllerProvider.get(), (FeedbackDialog) this.dialogProvider.get());
    }
}
