/*
 * Composable content that draws one line of title text from a string resource, in the medium title
 * style recoloured to the primary colour. invoke unboxes the untyped Function2 arguments, forwards
 * them to render and returns Unit.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;

import theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import typography.AppTypography;
import app.compose.ComposeJava;

final class PostpayComposableSingletonsLambda1 implements Function2 {
    public static final PostpayComposableSingletonsLambda1 INSTANCE = new PostpayComposableSingletonsLambda1();

    public final void render(Composer composer, int changed) {
        // 11 keeps bits 0, 1 and 3 of changed. The result equals 2 only when bit 1 is set and bits
        // 0 and 3 are clear; then, if the composer allows skipping, the previous output stays in
        // place.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        Modifier.Companion modifierCompanion = Modifier.Companion;
        ComposeJava.Text(StringResources_androidKt.stringResource(2132019020, composer, 0), modifierCompanion, 0L,
                null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ComposeJava.copy(AppTypography.Title.INSTANCE.getMedium(), AppColors.INSTANCE.getPrimary()), composer, 48, 0, 131068);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
