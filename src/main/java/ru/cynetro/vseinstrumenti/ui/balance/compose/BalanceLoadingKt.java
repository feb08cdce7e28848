package ru.cynetro.vseinstrumenti.ui.balance.compose;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.V0_2;
import androidx.compose.material3.E1_2;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.k2;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.e_2;
import androidx.compose.ui.layout.H_2;
import androidx.compose.ui.m_2;
import androidx.compose.ui.node.ComposeUiNode;

import i9.s_2;

import v9.a_2;

import units.i_2;

public abstract class BalanceLoadingKt {
    /**
     * Centred indicator, sized 48 with stroke width 3, inside a full-width box padded by 16 on all
     * sides. Defaults bit 1 selects the default modifier.
     */
    public static final void LoadingIndicator(m_2 modifier, p_2 composer, int changed, int defaults) {
        p_2 restartComposer = composer.j(-727289913);
        int modifierDefault = defaults & 1;
        // The modifier's bits come from the caller unless they are unset (0 under 0xe), in which
        // case W() picks 4 or 2. The whole call is skipped only when the result under 0xb is 2 and
        // k() holds.
        if (((modifierDefault != 0 ? changed | 6 : (changed & 0xe) == 0 ? (restartComposer.W(modifier) ? 4 : 2) | changed : changed) & 0xb) == 2
                && restartComposer.k()) {
            restartComposer.N();
        } else {
            if (modifierDefault != 0) {
                modifier = m_2.v1;
            }
            m_2 paddedModifier = V0_2.n(SizeKt.h(modifier, 0.0F, 1, null), i_2.h(16));
            H_2 measurePolicy = androidx.compose.foundation.layout.q_2.i(e_2.a.e(), false);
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
            BoxScopeInstance boxScope = BoxScopeInstance.a;
            m_2 indicatorModifier = SizeKt.r(m_2.v1, i_2.h(48));
            float strokeWidth = i_2.h(3);
            E1_2.k(indicatorModifier, z7.a_2.a.C(), strokeWidth, 0L, 0, 0.0F, restartComposer, 390, 56);
            restartComposer.w();
        }
        A1_2 scope = restartComposer.m();
        if (scope != null) {
            // The resolved modifier is captured so a re-run uses it with bit 0 of changed set and
            // the same defaults.
            m_2 finalModifier = modifier;
            scope.a((nextComposer, force) -> restartLoadingIndicator(finalModifier, changed, defaults, (p_2) nextComposer, (Integer) force));
        }
    }

    private static final s_2 restartLoadingIndicator(m_2 modifier, int changed, int defaults, p_2 composer, int force) {
        LoadingIndicator(modifier, composer, f1_2.a(changed | 1), defaults);
        return s_2.a;
    }
}
