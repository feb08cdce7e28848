/*
 * Composable content that draws the StickArrowLeft icon at normal size in the primary colour,
 * passing null as renderIcon's first argument. invoke unboxes the flags and forwards them to
 * render.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose;

import androidx.compose.runtime.Composer;

import theme.AppColors;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import app.ui.compose.IconView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class PostpayComposableSingletonsLambda2 implements Function2 {
    public static final PostpayComposableSingletonsLambda2 INSTANCE = new PostpayComposableSingletonsLambda2();

    public final void render(Composer composer, int changed) {
        // Same skip rule as the title lambda: nothing is redrawn when changed & 11 equals 2 and
        // skipping is allowed.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        IconView.renderIcon(null, Icons.StickArrowLeft, IconSize.Normal, AppColors.INSTANCE.getPrimary(), composer, 432, 1);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        render((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
