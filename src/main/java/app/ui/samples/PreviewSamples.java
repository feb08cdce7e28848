/*
 * Keeps two shared icon lambdas, created once when the class loads. Each draws one fixed icon at
 * normal size in the theme icon color, a left arrow and a share icon. LikeButtonSample reads them
 * through the getters as content for its navigation and share buttons. Each lambda skips drawing
 * when its flags read unchanged and the composer is skipping.
 */
package app.ui.samples;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;


import androidx.compose.runtime.Composer;

import app.ui.compose.IconView;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;



import theme.AppColors;

public final class PreviewSamples {

    public static final PreviewSamples INSTANCE = new PreviewSamples();
    /**
     * Draws Icons.StickArrowLeft and holds no captured state, so one instance is shared by every
     * caller.
     */
    public static Function2 arrowLeftIcon = ComposableLambdaKt.composableLambdaInstance(-2100582764, false, new Function2() {
        public final void renderContent(Composer composer, int changed) {
            // N() runs in place of drawing only when bits 0, 1 and 3 of changed read exactly 2
            // and composer.k() is true.
            if ((changed & 0x0b) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            IconView.renderIcon(null, Icons.StickArrowLeft, IconSize.Normal, AppColors.AppColorSet.INSTANCE.getIconColor(), composer, 432, 1);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            renderContent((Composer) o, ((Number) o1).intValue());
            return Unit.INSTANCE;
        }
    });
    /**
     * Same shape as arrowLeftIcon, but draws Icons.Share.
     */
    public static Function2 shareIcon = ComposableLambdaKt.composableLambdaInstance(1727673417, false, new Function2() {
        public final void renderContent(Composer composer, int changed) {
            if ((changed & 0x0b) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
                return;
            }
            IconView.renderIcon(null, Icons.Share, IconSize.Normal, AppColors.AppColorSet.INSTANCE.getIconColor(), composer, 432, 1);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            renderContent((Composer) o, ((Number) o1).intValue());
            return Unit.INSTANCE;
        }
    });


    /**
     * Reads the static field on each call, so a value assigned to it later is what callers get.
     */
    public final Function2 getArrowLeftIcon() {
        return arrowLeftIcon;
    }

    public final Function2 getShareIcon() {
        return shareIcon;
    }
}
