/*
 * Draws a left-pointing arrow icon at normal size in the theme content color, as a single shared
 * instance that BalanceLambdas wraps as the icon content.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose;

import androidx.compose.runtime.Composer;

import theme.AppColors;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import kotlin.Unit;

import app.ui.compose.IconView;

import kotlin.jvm.functions.Function2;

final class BalanceIconLambda implements Function2 {
    public static final BalanceIconLambda instance = new BalanceIconLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        renderIcon((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void renderIcon(Composer composer, int changed) {
        // Skips drawing only when the flags show no forced call and no change, and the composer
        // allows skipping.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconView.renderIcon(null, Icons.StickArrowLeft, IconSize.Normal, AppColors.INSTANCE.getContentColor(), composer, 432, 1);
        }
    }
}
