/*
 * Draws an icon as a text glyph: the icon's unicode character is rendered by Compose Text in the
 * R.font.icons family, tinted and sized from an IconSize. renderIcon applies Compose's calling
 * convention by hand. It folds the caller's changed bits and defaultsMask into a dirty mask, skips
 * the body when no argument changed, resolves defaults, and registers recomposeIcon so the runtime
 * can replay the call.
 */
package app.ui.compose;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.font.FontFamilyKt;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import app.ui.R;

import kotlin.Unit;

import theme.AppColors;

import app.compose.ComposeJava;

public abstract class IconView {

    public static final void renderIcon(Modifier modifier, Icons icon, IconSize size, long tint, Composer composer, int changed, int defaultsMask) {
        Modifier modifier2 = modifier;
        IconSize size2 = size;
        long tint2 = tint;
        // Both the render branch and skipToGroupEnd must reach endRestartGroup, or the composer's
        // group stack goes out of step.
        Composer current = composer.startRestartGroup(-257191502);
        int dirty = changed;
        // Each parameter owns three bits of dirty above bit 0: modifier 1–3, icon 4–6, size 7–9
        // and tint 10–12. A defaulted parameter is marked 6. Otherwise, when the caller gave no
        // status, the composer compares the value and marks 4 for changed or 2 for unchanged.
        if ((defaultsMask & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 14) == 0) {
            dirty |= current.changed(modifier2) ? 4 : 2;
        }
        if ((defaultsMask & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= current.changed(icon) ? 32 : 16;
        }
        if ((defaultsMask & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= current.changed(size2) ? 256 : 128;
        }
        if ((defaultsMask & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= current.changed(tint2) ? 2048 : 1024;
        }
        // Skipping needs bit 0 clear and each slot's low bit set with its high bit clear. The
        // values 2 and 6 meet this and 4 does not, so any changed argument makes the body run.
        if ((dirty & 5851) != 1170 || !current.getSkipping()) {
            if ((defaultsMask & 1) != 0) {
                modifier2 = Modifier.Companion;
            }
            if ((defaultsMask & 4) != 0) {
                size2 = IconSize.Normal;
            }
            if ((defaultsMask & 8) != 0) {
                tint2 = AppColors.Icon.INSTANCE.getTint();
            }
            long iconSize = ComposeJava.toSp(current.consume(CompositionLocalsKt.getLocalDensity()), size2.getSize());
            // The shifts move the modifier slot to bits 4–6 and the tint slot to bits 7–9,
            // matching this call's second and third arguments, so Text gets the same change
            // status.
            ComposeJava.Text(icon.getUnicode(), modifier2, tint2, iconSize, null, null,
                    FontFamilyKt.FontFamily(ComposeJava.Font(R.font.icons)), 0L, null, null, 0L, 0, false, 0, 0, null, null, current, ((dirty << 3) & 112) | ((dirty >> 3) & 896), 0, 130992);
        } else {
            current.skipToGroupEnd();
        }
        final Modifier modifier3 = modifier2;
        final IconSize iconSize2 = size2;
        final long tint3 = tint2;
        ScopeUpdateScope scopeUpdateScope = current.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The original masks, not dirty, are replayed, so defaults are re-resolved on each
            // re-invocation.
            final int changedFinal = changed;
            final int defaultsFinal = defaultsMask;
            final Icons icons = icon;
            scopeUpdateScope.updateScope((composer2, changed4) -> IconView.recomposeIcon(modifier3, icons, iconSize2, tint3, changedFinal, defaultsFinal, composer2, changed4.intValue()));
        }
    }

    /**
     * The runtime calls this through the lambda; ORing 1 into changed sets bit 0, the bit
     * renderIcon's skip test requires to be clear, before updateChangedFlags adjusts the mask.
     */
    private static final Unit recomposeIcon(Modifier modifier, Icons icon, IconSize size, long tint, int changed, int defaults, Composer composer, int force) {
        renderIcon(modifier, icon, size, tint, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

}
