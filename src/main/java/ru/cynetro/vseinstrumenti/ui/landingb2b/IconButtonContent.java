/*
 * Draws an icon button that shows LandingB2bComposables' leading icon and runs a given action on
 * click; landingB2BContent builds one on each pass of its loading-state top bar.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;



final class IconButtonContent implements Function2 {
    /**
     * Action captured at construction; renderIconButton wraps it in a remembered click lambda
     * rather than passing it straight to IconButton.
     */
    final Function0 $action;

    IconButtonContent(Function0 actionCallback) {
        this.$action = actionCallback;
    }

    private static final Unit invoke$lambda$1$lambda$0(Function0 actionCallback) {
        actionCallback.invoke();
        return Unit.INSTANCE;
    }

    public final void renderIconButton(Composer composer, int changed) {
        // Skips only when the flags masked with 11 equal exactly 2, meaning no forced or changed
        // input, and the composer allows skipping.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        composer.startReplaceGroup(1581219414);
        boolean actionChanged = composer.changed(this.$action);
        final Function0 actionCallback = this.$action;
        Object objRememberedValue = composer.rememberedValue();
        // The click lambda is rebuilt only when composer.changed reports a different action or
        // nothing is stored yet, so passes with the same action keep one stable onClick object.
        if (actionChanged || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = (Function0) () -> IconButtonContent.invoke$lambda$1$lambda$0(actionCallback);
            composer.updateRememberedValue(objRememberedValue);
        }
        Function0 onClick = (Function0) objRememberedValue;
        composer.endReplaceGroup();
        IconButtonKt.IconButton(onClick, null, false, null, null, null, LandingB2bComposables.INSTANCE.getLeadingIconContent(), composer, 1572864, 62);
    }

    @Override
    public Object invoke(Object rawComposer, Object rawChanged) {
        renderIconButton((Composer) rawComposer, ((Number) rawChanged).intValue());
        return Unit.INSTANCE;
    }
}
