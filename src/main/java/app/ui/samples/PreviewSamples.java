package app.ui.samples;

import composition.ComposableLambda;

import androidx.compose.runtime.Composer;

import app.ui.compose.IconView;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import common.Unit;

import functions.ComposableContent;

import theme.AppColors;

public final class PreviewSamples {

    public static final PreviewSamples INSTANCE = new PreviewSamples();
    /**
     * These are static fields, so every caller, including LikeButtonSample, shares one lambda
     * instance per icon.
     */
    public static ComposableContent arrowLeftIcon = ComposableLambda.createInstance(-2100582764, false, new ComposableContent() {
        public final void renderContent(Composer $composer, int $changed) {
            // N() runs in place of drawing only when bits 0, 1 and 3 of $changed read exactly 2
            // and $composer.k() is true.
            if (($changed & 0x0b) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return;
            }
            // Uses IconSize.Normal, the same size as the icons drawn in LikeButtonSample.
            IconView.renderIcon(null, Icons.StickArrowLeft, IconSize.Normal, AppColors.AppColorSet.INSTANCE.getIconColor(), $composer, 432, 1);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            // The second argument must be a Number. Any other type throws ClassCastException.
            renderContent((Composer) o, ((Number) o1).intValue());
            return Unit.instance;
        }
    });
    public static ComposableContent shareIcon = ComposableLambda.createInstance(1727673417, false, new ComposableContent() {
        public final void renderContent(Composer $composer, int $changed) {
            if (($changed & 0x0b) == 2 && $composer.getSkipping()) {
                $composer.skipToGroupEnd();
                return;
            }
            IconView.renderIcon(null, Icons.Share, IconSize.Normal, AppColors.AppColorSet.INSTANCE.getIconColor(), $composer, 432, 1);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            renderContent((Composer) o, ((Number) o1).intValue());
            return Unit.instance;
        }
    });


    public final ComposableContent getArrowLeftIcon() {
        return arrowLeftIcon;
    }

    public final ComposableContent getShareIcon() {
        return shareIcon;
    }
}
