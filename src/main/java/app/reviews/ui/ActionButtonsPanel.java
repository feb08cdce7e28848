package app.reviews.ui;

import androidx.compose.foundation.layout.C_2;
import androidx.compose.foundation.layout.G_2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.V0_2;
import androidx.compose.foundation.layout.i_2;
import androidx.compose.material3.o3_2;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.k2;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.H_2;
import androidx.compose.ui.m_2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.x_2;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;

import i9.s_2;

import m0.g_2;

import app.ui.button.f_2;

import v9.a_2;

public abstract class ActionButtonsPanel {
    /**
     * Restart entry that re-runs the panel with the arguments it was first called with.
     */
    public static s_2 recomposeEntry(m_2 modifier, a_2 onClick, int changed, int defaults, p_2 composer, int force) {
        return recompose(modifier, onClick, changed, defaults, composer, force);
    }

    public static final void ActionButtonsPanel(m_2 modifier, a_2 onClick, p_2 parentComposer, int changed, int defaults) {
        p_2 composer = parentComposer.j(391066450);
        // Bit 1 of defaults means the caller omitted modifier. It is then marked static (6) and
        // replaced by m_2.v1 below.
        int modifierDefault = defaults & 1;
        int dirty;
        m_2 currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = changed | (composer.W(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        // onClick uses bits 0x70 in the same way: 0x30 when defaulted, 32 when changed, 16 when
        // the same.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.E(onClick) ? 32 : 16;
        }
        // The whole body is skipped only when both arguments are known to be the same (18 = 2 |
        // 16) and the composer allows skipping.
        if ((dirty & 0x5b) == 18 && composer.k()) {
            composer.N();
        } else {
            if (modifierDefault != 0) {
                currentModifier = m_2.v1;
            }
            // Column holding the image, title, description and the action button
            H_2 measurePolicy = C_2.a(i_2.a.j(), androidx.compose.ui.e_2.a.k(), composer, 0);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(composer, 0));
            M_2 localMap = composer.s();
            m_2 materialized = ComposedModifierKt.f(composer, currentModifier);
            ComposeUiNode.Companion uiNode = ComposeUiNode.z1;
            a_2 factory = uiNode.b();
            if (composer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            composer.H();
            // The node is built with factory only while inserting. Otherwise the existing node is
            // reused.
            if (composer.g()) {
                composer.M(factory);
            } else {
                composer.t();
            }
            p_2 updater = k2.b(composer);
            k2.f(updater, measurePolicy, uiNode.f());
            k2.f(updater, localMap, uiNode.h());
            k2.c(updater, compositeKeyHash, uiNode.c());
            k2.d(updater, uiNode.a());
            k2.f(updater, materialized, uiNode.g());
            G_2 columnScope = G_2.a;
            v7.k_2.h(null, false, null, null, null, null, null, 0, null, composer, 48, 509);
            String title = g_2.b(2132018190, composer, 0);
            x_2 titleStyle = A7.a_2.d_2.a_3.a.a();
            m_2.a_2 companion = m_2.v1;
            // In this call the mask 13 marks every value except the second as defaulted.
            o3_2.l(title, V0_2.r(companion, 0.0F, z0.i_2.h(8), 0.0F, 0.0F, 13, null), 0L, null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 131068);
            String description = g_2.b(2132018189, composer, 0);
            x_2 descriptionStyle = A7.a_2.b_2.a.b();
            o3_2.l(description, V0_2.r(companion, 0.0F, z0.i_2.h(4), 0.0F, 0.0F, 13, null), 0L, null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 48, 0, 131068);
            n7.a_2.d_2 colorScheme = new n7.a_2.d_2();
            ButtonStyle style = ButtonStyle.Fill;
            ButtonSize size = ButtonSize.Medium;
            String buttonText = g_2.b(2132019706, composer, 0);
            // The button call receives dirty & 0x70, so onClick's change bits pass through
            // unchanged.
            f_2.c(SizeKt.i(SizeKt.h(V0_2.r(companion, 0.0F, z0.i_2.h(16), 0.0F, 0.0F, 13, null), 0.0F, 1, null), z0.i_2.h(44)),
                    style, size, colorScheme, buttonText, null, null, false, false, null, null, onClick, composer, n7.a_2.d_2.n << 9 | 0x1b6,
                    dirty & 0x70, 2016);
            composer.w();
        }
        // Registers a restart with the same arguments. recompose then sets bit 1 of changed before
        // calling again.
        A1_2 scope = composer.m();
        if (scope != null) {
            // The lambda needs an effectively final copy. When the body ran, this copy already
            // holds the default modifier.
            m_2 finalModifier = currentModifier;
            scope.a((restartComposer, force) -> recomposeEntry(finalModifier, onClick, changed, defaults, (p_2) restartComposer, (Integer) force));
        }
    }

    private static final s_2 recompose(m_2 modifier, a_2 onClick, int changed, int defaults, p_2 composer, int force) {
        ActionButtonsPanel(modifier, onClick, composer, f1_2.a(changed | 1), defaults);
        return s_2.a;
    }
}
