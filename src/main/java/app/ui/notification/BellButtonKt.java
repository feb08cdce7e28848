package app.ui.notification;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.h1_2;
import androidx.compose.foundation.layout.k1_2;
import androidx.compose.foundation.layout.l1;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.k2;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;
import com.zenderia.ui.foundation.icons.Icons;

import app.ui.button.ButtonColorScheme;
import app.ui.button.ButtonKt2;

import i9.s_2;

import m0.g_2;

import v9.a_2;

import units.i_2;

public abstract class BellButtonKt {
    /**
     * onlyText wins over showTextButton. onlyText draws one text button calling onClick.
     * showTextButton draws a row with a text button and a bell button. Otherwise a single labeled
     * bell button calls onClickIcon.
     */
    public static final void BellButton(boolean onlyText, boolean showTextButton, boolean isWatched, boolean matchParentWidth, a_2 onClick, a_2 onClickText, a_2 onClickIcon, Composer composer, int changed) {
        // Each parameter owns a 3-bit slot from bit 1: onlyText mask 14, showTextButton 112, up to
        // onClickIcon 3670016.
        int dirty = changed;
        Composer current = composer.j(1096262909);
        // Record which parameters changed since the last composition
        if ((changed & 14) == 0) {
            dirty |= current.a(onlyText) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            dirty |= current.a(showTextButton) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= current.a(isWatched) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= current.a(matchParentWidth) ? 2048 : 1024;
        }
        if ((57344 & changed) == 0) {
            dirty |= current.E(onClick) ? 16384 : 8192;
        }
        if ((458752 & changed) == 0) {
            dirty |= current.E(onClickText) ? 131072 : 65536;
        }
        if ((3670016 & changed) == 0) {
            dirty |= current.E(onClickIcon) ? 1048576 : 524288;
        }
        // 599186 sums the per-slot values 2, 16, 128, 1024, 8192, 65536 and 524288. 2995931 picks
        // the bits that must equal it, including bit 0, which must be clear.
        if ((dirty & 2995931) == 599186 && current.k()) {
            current.N();
        } else if (onlyText) {
            current.X(-1781553939);
            Modifier.a_2 companion = Modifier.v1;
            Modifier widthModifier;
            if (matchParentWidth) {
                widthModifier = SizeKt.h(companion, 0.0f, 1, null);
            } else {
                widthModifier = companion;
            }
            // (dirty >> 9) & 112 moves onClick's slot (mask 57344) to mask 112 in the callee's
            // second flags word. 2016 sets bits 5–10, leaving arguments 5 to 10 at their defaults.
            ButtonKt2.c(SizeKt.i(companion.f1(widthModifier), i_2.h(32)), ButtonStyle.Fill, ButtonSize.XSmall, new ButtonColorScheme.MonochromeScheme(), g_2.b(2132019172, current, 0), null, null, false, false, null, null, onClick, current, (ButtonColorScheme.MonochromeScheme.VERSION5 << 9) | 432, (dirty >> 9) & 112, 2016);
            current.R();
        } else if (showTextButton) {
            current.X(-1781049073);
            // A watched state shows the filled bell in both icon layouts.
            Icons icons = isWatched ? Icons.BellFilled : Icons.Bell;
            Arrangement.f_2 spacing = Arrangement.a.q(i_2.h(8));
            Alignment.c_2 verticalAlignment = Alignment.a.i();
            Modifier.a_2 companion2 = Modifier.v1;
            Modifier rowModifier = companion2.f1(matchParentWidth ? SizeKt.h(companion2, 0.0f, 1, null) : companion2);
            MeasurePolicy measurePolicy = h1_2.b(spacing, verticalAlignment, current, 54);
            int keyHash = Long.hashCode(m_2.b(current, 0));
            M_2 localMap = current.s();
            Modifier materializedModifier = ComposedModifierKt.f(current, rowModifier);
            ComposeUiNode.Companion node = ComposeUiNode.z1;
            a_2 nodeFactory = node.b();
            if (current.l() == null) {
                m_2.d();
            }
            current.H();
            if (current.g()) {
                current.M(nodeFactory);
            } else {
                current.t();
            }
            Composer updater = k2.b(current);
            k2.f(updater, measurePolicy, node.f());
            k2.f(updater, localMap, node.h());
            k2.c(updater, keyHash, node.c());
            k2.d(updater, node.a());
            k2.f(updater, materializedModifier, node.g());
            l1 rowScope = l1.a;
            Modifier weightModifier;
            // The 1.0f modifier goes on the text button only when the row fills its parent width.
            if (matchParentWidth) {
                weightModifier = k1_2.c(rowScope, companion2, 1.0f, false, 2, null);
            } else {
                weightModifier = companion2;
            }
            Modifier textModifier = companion2.f1(weightModifier);
            float buttonHeight = 32;
            ButtonStyle buttonStyle = ButtonStyle.Fill;
            ButtonSize buttonSize = ButtonSize.XSmall;
            ButtonColorScheme.MonochromeScheme monochromeScheme = new ButtonColorScheme.MonochromeScheme();
            String text = g_2.b(2132017251, current, 0);
            int stable = ButtonColorScheme.MonochromeScheme.VERSION5;
            // onClickText's slot (mask 458752) shifted right by 12 lands on the same callee slot,
            // 112.
            ButtonKt2.c(SizeKt.i(textModifier, i_2.h(buttonHeight)), buttonStyle, buttonSize, monochromeScheme, text, null, null, false, false, null, null, onClickText, current, (stable << 9) | 432, (dirty >> 12) & 112, 2016);
            // 25014 is 432 plus 6 and 24576, adding slot 0 and the constant "" in slot 4. 1984
            // clears bit 5 because the icon is passed as argument 5.
            ButtonKt2.c(SizeKt.i(companion2, i_2.h(buttonHeight)), buttonStyle, buttonSize, new ButtonColorScheme.MonochromeScheme(), "", icons, null, false, false, null, null, onClickIcon, current, (stable << 9) | 25014, (dirty >> 15) & 112, 1984);
            current.w();
            current.R();
        } else {
            current.X(-1779828820);
            Icons icons2 = isWatched ? Icons.BellFilled : Icons.Bell;
            String label;
            if (isWatched) {
                // Every X call here is closed by an R call in the same branch; keep them paired.
                current.X(-1779732317);
                label = g_2.b(2132019539, current, 0);
                current.R();
            } else {
                current.X(-1779640402);
                label = g_2.b(2132019538, current, 0);
                current.R();
            }
            Modifier.a_2 companion3 = Modifier.v1;
            Modifier fullModifier = companion3.f1(matchParentWidth ? SizeKt.h(companion3, 0.0f, 1, null) : companion3);
            ButtonStyle buttonStyle2 = ButtonStyle.Fill;
            ButtonSize buttonSize2 = ButtonSize.XSmall;
            ButtonColorScheme.MonochromeScheme monochromeScheme2 = new ButtonColorScheme.MonochromeScheme();
            int stable2 = ButtonColorScheme.MonochromeScheme.VERSION5;
            // The icon is argument 6 here, so 1952 clears bit 6. onClickIcon's slot (mask 3670016)
            // shifted right by 15 gives 112.
            ButtonKt2.c(SizeKt.i(fullModifier, i_2.h(32)), buttonStyle2, buttonSize2, monochromeScheme2, label, null, icons2, false, false, null, null, onClickIcon, current, (stable2 << 9) | 432, (dirty >> 15) & 112, 1952);
            current.R();
        }
        // With no scope, nothing is registered to re-run.
        A1_2 scope = current.m();
        if (scope == null) {
            return;
        }
        // Re-run this composable when it is invalidated
        scope.a((restartComposer, restartChanged) -> bellButtonInternal(onlyText, showTextButton, isWatched, matchParentWidth, onClick, onClickText, onClickIcon, changed, (Composer) restartComposer, (Integer) restartChanged));
    }

    private static final s_2 bellButtonInternal(boolean onlyText, boolean showTextButton, boolean isWatched, boolean matchParentWidth, a_2 onClick, a_2 onClickText, a_2 onClickIcon, int changed, Composer composer, int restartChanged) {
        // Bit 0 is forced on in the caller's original flags, not in dirty.
        BellButton(onlyText, showTextButton, isWatched, matchParentWidth, onClick, onClickText, onClickIcon, composer, f1_2.a(changed | 1));
        return s_2.a;
    }
}
