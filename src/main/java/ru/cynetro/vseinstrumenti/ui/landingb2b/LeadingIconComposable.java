/*
 * Draws the same StickArrowLeft icon, size and theme icon colour as BackIconComposable.
 * LandingB2bComposables wraps the shared INSTANCE as its leading-icon lambda.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import com.zenderia.ui.controls.icons.IconSize;

import androidx.compose.runtime.Composer;

import app.ui.compose.IconView;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

final class LeadingIconComposable implements Function2 {
    public static final LeadingIconComposable INSTANCE = new LeadingIconComposable();
    LeadingIconComposable() {}

    public final void Content(Composer composer, int changed) {
        // Changed masked by 11 equal to 2 lets a skipping composer jump to the group end. For
        // example, changed 0 gives 0, so the icon is drawn.
        if ((changed & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        com.zenderia.ui.foundation.icons.Icons StickArrowLeft = com.zenderia.ui.foundation.icons.Icons.StickArrowLeft;
        long iconColor = theme.AppColors.INSTANCE.getIcon();
        IconView.renderIcon(null, StickArrowLeft, IconSize.Normal, iconColor, composer, 432, 1);
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
