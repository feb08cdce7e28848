/*
 * Draws a title text taken from a string resource. Its style is built by ComposeJava.copy from the
 * regular body style and the theme content color. A single shared instance is kept, which
 * BalanceLambdas wraps as the title content.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import theme.AppColors;

import kotlin.Unit;

import androidx.compose.ui.res.StringResources_androidKt;

import typography.AppTypography;

import kotlin.jvm.functions.Function2;
import app.compose.ComposeJava;

final class BalanceTitleLambda implements Function2 {
    public static final BalanceTitleLambda instance = new BalanceTitleLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        renderTitle((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void renderTitle(Composer composer, int changed) {
        // Same skip rule as the icon lambda, written the other way round: draw unless the flags
        // show nothing changed and nothing forced, and the composer can skip.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            ComposeJava.Text(StringResources_androidKt.stringResource(2132017547, composer, 0), Modifier.Companion, 0L,
                    null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ComposeJava.copy(AppTypography.Body.INSTANCE.getRegular(), AppColors.INSTANCE.getContentColor()), composer, 48, 0, 131068);
        } else {
            composer.skipToGroupEnd();
        }
    }
}
