package ru.cynetro.vseinstrumenti.ui.balance.compose;

import E.g_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.C_2;
import androidx.compose.foundation.layout.G_2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.V0_2;
import androidx.compose.material3.o3_2;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.k2;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.draw.e_2;
import androidx.compose.ui.layout.H_2;
import androidx.compose.ui.m_2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.x_2;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;

import i9.s_2;

import app.ui.button.f_2;

import ru.cynetro.vseinstrumenti.R;

import v9.a_2;

import units.i_2;

public abstract class BalanceButtonKt {
    /**
     * Card with a title, an optional description and a full-width configure button. Defaults bits:
     * 1 is modifier, 2 is title (becomes ""), 4 is description (becomes null, which hides it), 8
     * is click (becomes a no-op).
     */
    public static final void BalanceMessageWithButton(m_2 modifier, String title, String description, a_2 onButtonClick, p_2 composer, int changed, int defaults) {
        // dirty keeps three bits per parameter: modifier 0xe, title 0x70, description 0x380, click
        // 0x1c00. A defaulted parameter gets a fixed value, e.g. 0x30 for title. Otherwise, if the
        // caller left the slot at 0, W or E picks the higher value (4, 32, 256, 2048) on true and
        // the lower one on false.
        int dirty = changed;
        p_2 restartComposer = composer.j(2016554933);
        int modifierDefault = defaults & 1;
        m_2 modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier2 = modifier;
            dirty = (restartComposer.W(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        int titleDefault = defaults & 2;
        String title2;
        if (titleDefault != 0) {
            dirty |= 0x30;
            title2 = title;
        } else if ((changed & 0x70) == 0) {
            title2 = title;
            dirty |= restartComposer.W(title) ? 32 : 16;
        } else {
            title2 = title;
        }
        int descriptionDefault = defaults & 4;
        String description2;
        if (descriptionDefault != 0) {
            dirty |= 0x180;
            description2 = description;
        } else if ((changed & 0x380) == 0) {
            description2 = description;
            dirty |= restartComposer.W(description) ? 256 : 128;
        } else {
            description2 = description;
        }
        int clickDefault = defaults & 8;
        a_2 onButtonClick2;
        if (clickDefault != 0) {
            dirty |= 0xc00;
            onButtonClick2 = onButtonClick;
        } else if ((changed & 0x1c00) == 0) {
            onButtonClick2 = onButtonClick;
            dirty |= restartComposer.E(onButtonClick) ? 2048 : 1024;
        } else {
            onButtonClick2 = onButtonClick;
        }
        // 1170 (0x492) is 2 + 16 + 128 + 1024. Every field must read as its lower or defaulted
        // value under the mask, with bit 0 clear, before the card may be skipped.
        if ((dirty & 0x16db) == 1170 && restartComposer.k()) {
            restartComposer.N();
        } else {
            if (modifierDefault != 0) {
                modifier2 = m_2.v1;
            }
            // Defaults are resolved only on this path; a skipped run keeps the incoming values for
            // the restart capture.
            title2 = titleDefault != 0 ? "" : title2;
            if (descriptionDefault != 0) {
                description2 = null;
            }
            if (clickDefault != 0) {
                onButtonClick2 = () -> emptyButtonClick();
            }
            m_2 fillWidthModifier = SizeKt.h(modifier2, 0.0F, 1, null);
            // This is shared by the corner radius and the button's top gap, so changing it changes
            // both.
            float largeSpacing = 20;
            m_2 backgroundModifier = BackgroundKt.d(e_2.a(fillWidthModifier, g_2.c(i_2.h(largeSpacing))), z7.a_2.a.D(), null, 2, null);
            // Inner spacing is 16 horizontally and 24 vertically.
            float verticalPadding = i_2.h(24);
            m_2 paddedModifier = V0_2.o(backgroundModifier, i_2.h(16), verticalPadding);
            H_2 measurePolicy = C_2.a(androidx.compose.foundation.layout.i_2.a.j(), androidx.compose.ui.e_2.a.k(), restartComposer, 0);
            int hashCode = Long.hashCode(androidx.compose.runtime.m_2.b(restartComposer, 0));
            M_2 localMap = restartComposer.s();
            m_2 materializedModifier = ComposedModifierKt.f(restartComposer, paddedModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.z1;
            a_2 nodeFactory = uiNode.b();
            if (restartComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            restartComposer.H();
            if (restartComposer.g()) {
                restartComposer.M(nodeFactory);
            } else {
                restartComposer.t();
            }
            p_2 updater = k2.b(restartComposer);
            k2.f(updater, measurePolicy, uiNode.f());
            k2.f(updater, localMap, uiNode.h());
            k2.c(updater, hashCode, uiNode.c());
            k2.d(updater, uiNode.a());
            k2.f(updater, materializedModifier, uiNode.g());
            G_2 columnScope = G_2.a;
            x_2 titleStyle = A7.a_2.d_2.a.a();
            z7.a_2.f_2 textColors = z7.a_2.f_2.a;
            long titleColor = textColors.a();
            a_2 clickAction = onButtonClick2;
            // The shift moves the title's bits into the text call's first slot, e.g. 0x20 >> 3 =
            // 0x4.
            o3_2.l(title2, null, titleColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                    restartComposer, dirty >> 3 & 0xe, 0, 131066);
            restartComposer.X(477317182);
            // With no description the text is left out entirely, not drawn empty.
            if (description2 != null) {
                x_2 descriptionStyle = A7.a_2.b_2.a.b();
                o3_2.l(description2, null, textColors.e(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        descriptionStyle, restartComposer, 0, 0, 131066);
            }
            restartComposer.R();
            m_2 buttonModifier = SizeKt.i(SizeKt.h(V0_2.r(m_2.v1, 0.0F, i_2.h(largeSpacing), 0.0F, 0.0F, 13, null), 0.0F, 1, null),
                    i_2.h(44));
            ButtonStyle style = ButtonStyle.Fill;
            n7.a_2.d_2 colorScheme = new n7.a_2.d_2();
            ButtonSize size = ButtonSize.Large;
            String buttonText = m0.g_2.b(R.string.configure, restartComposer, 0);
            restartComposer.X(477334776);
            // The cached click is rebuilt only when the click field reads 2048. A defaulted click
            // (0xc00) or an unchanged one keeps the first cached lambda.
            int clickChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object remembered = restartComposer.C();
            if (clickChanged != 0 || remembered == p_2.a.a()) {
                remembered = (a_2) () -> performButtonClick(clickAction);
                restartComposer.u(remembered);
            }
            a_2 onClick = (a_2) remembered;
            restartComposer.R();
            f_2.c(buttonModifier, style, size, colorScheme, buttonText, null, null, false, false, null, null, onClick,
                    restartComposer, n7.a_2.d_2.n << 9 | 0x1b6, 0, 2016);
            restartComposer.w();
            onButtonClick2 = clickAction;
        }
        // Restart captures the resolved values; defaults is replayed too, so defaulted parameters
        // are resolved again on the next run.
        A1_2 scope = restartComposer.m();
        if (scope != null) {
            m_2 finalModifier = modifier2;
            String finalTitle = title2;
            String finalDescription = description2;
            a_2 finalOnButtonClick = onButtonClick2;
            scope.a((nextComposer, force) -> restartBalanceMessageWithButton(finalModifier, finalTitle, finalDescription,
                    finalOnButtonClick, changed, defaults, (p_2) nextComposer, (Integer) force));
        }
    }

    private static final s_2 emptyButtonClick() {
        return s_2.a;
    }

    private static final s_2 performButtonClick(a_2 onButtonClick) {
        onButtonClick.invoke();
        return s_2.a;
    }

    private static final s_2 restartBalanceMessageWithButton(m_2 modifier, String title, String description, a_2 onButtonClick,
            int changed, int defaults, p_2 composer, int force) {
        BalanceMessageWithButton(modifier, title, description, onButtonClick, composer, f1_2.a(changed | 1), defaults);
        return s_2.a;
    }
}
