package ru.cynetro.vseinstrumenti.ui.landingb2b;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;

import core.Unit;

import functions.ActionCallback;
import functions.ComposableLambda;

/**
 * Navigation slot for the error top bar. It matches IconButtonContent except that getBoxContent is
 * used as the button body.
 */
final class TextButtonContent implements ComposableLambda {
    final ActionCallback $action;

    TextButtonContent(ActionCallback actionCallback) {
        this.$action = actionCallback;
    }

    private static final Unit invoke$lambda$1$lambda$0(ActionCallback actionCallback) {
        actionCallback.invoke();
        return Unit.INSTANCE;
    }

    public final void renderTextButton(Composer composer, int i) {
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        composer.startReplaceGroup(1581261718);
        // Rebuilt only when $action changes, so IconButton gets a stable onClick across
        // recompositions.
        boolean zChanged = composer.changed(this.$action);
        final ActionCallback actionCallback = this.$action;
        Object objRememberedValue = composer.rememberedValue();
        if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = (ActionCallback) () -> TextButtonContent.invoke$lambda$1$lambda$0(actionCallback);
            composer.updateRememberedValue(objRememberedValue);
        }
        ActionCallback onClick = (ActionCallback) objRememberedValue;
        composer.endReplaceGroup();
        IconButtonKt.IconButton(onClick, null, false, null, null, null, LandingB2bComposables.instance.getBoxContent(), composer, 1572864, 62);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        renderTextButton((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
