package ru.cynetro.vseinstrumenti.ui.balance.compose;

import androidx.compose.runtime.Composer;

import colors.AppColors;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import i9.s_2;

import app.ui.compose.IconView;

import v9.p_2;

final class BalanceIconLambda implements p_2 {
    public static final BalanceIconLambda instance = new BalanceIconLambda();

    @Override
    public Object invoke(Object composer, Object changed) {
        renderIcon((Composer) composer, ((Number) changed).intValue());
        return s_2.a;
    }

    public final void renderIcon(Composer composer, int changed) {
        // This skips only when the flags report no change and no force and the composer allows it.
        // The arrow uses the content color, matching the title.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            IconView.renderIcon(null, Icons.StickArrowLeft, IconSize.Normal, AppColors.INSTANCE.getContentColor(), composer, 432, 1);
        }
    }
}
