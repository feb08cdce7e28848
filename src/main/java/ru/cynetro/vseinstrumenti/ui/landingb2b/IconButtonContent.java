package ru.cynetro.vseinstrumenti.ui.landingb2b;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;

import core.Unit;

import functions.ActionCallback;
import functions.ComposableLambda;

/**
 * Navigation slot for the loading top bar: an IconButton whose click runs the given action.
 */
final class IconButtonContent implements ComposableLambda {
    final ActionCallback $action;

    IconButtonContent(ActionCallback actionCallback) {
        this.$action = actionCallback;
    }

    private static final Unit invoke$lambda$1$lambda$0(ActionCallback actionCallback) {
        actionCallback.invoke();
        return Unit.INSTANCE;
    }

    public final void renderIconButton(Composer composer, int i) {
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        composer.startReplaceGroup(1581219414);
        // The click lambda is remembered and rebuilt only when $action changes. A new instance on
        // every recomposition would make IconButton see a changed onClick each time.
        boolean zChanged = composer.changed(this.$action);
        final ActionCallback actionCallback = this.$action;
        Object objRememberedValue = composer.rememberedValue();
        if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = (ActionCallback) () -> IconButtonContent.invoke$lambda$1$lambda$0(actionCallback);
            composer.updateRememberedValue(objRememberedValue);
        }
        ActionCallback onClick = (ActionCallback) objRememberedValue;
        composer.endReplaceGroup();
        IconButtonKt.IconButton(onClick, null, false, null, null, null, LandingB2bComposables.instance.getLeadingIconContent(), composer, 1572864, 62);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderIconButton((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
