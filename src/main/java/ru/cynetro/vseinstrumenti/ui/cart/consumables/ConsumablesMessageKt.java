package ru.cynetro.vseinstrumenti.ui.cart.consumables;

import E.RoundedCornerShapeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.q1_2;
import androidx.compose.material3.o3_2;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.k2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.s0_2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.z_2;
import androidx.compose.ui.text.x_2;

import i9.Unit;

import m0.a_2;

import units.w_2;

public abstract class ConsumablesMessageKt {

    /**
     * Draws the cart consumables block as one column on a resource-coloured background: an
     * optional separator, a strip with rounded top corners, then either the message or a
     * fixed-size placeholder. In changed, each parameter owns three bits: modifier bits 1-3,
     * message bits 4-6, isLoading bits 7-9, showTopSeparator bits 10-12. In defaults, bit 0 means
     * modifier was omitted, bit 1 message, bit 2 isLoading, bit 3 showTopSeparator. Only modifier
     * is ever given a substitute value.
     */
    public static final void ConsumablesMessage(Modifier modifier, String message, boolean isLoading, boolean showTopSeparator, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.j(-1111374217);
        int modifierDefault = defaults & 1;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            // An omitted modifier gets fixed flags here and no comparison. Its value is swapped
            // for Modifier.v1 later, and only if the body runs.
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            actualModifier = modifier;
            dirty = (restartComposer.W(modifier) ? 4 : 2) | changed;
        } else {
            actualModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.W(message) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.a(isLoading) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.a(showTopSeparator) ? 2048 : 1024;
        }
        // The body is skipped only when every parameter slot reads 2 and bit 0 is clear: 2 + 16 +
        // 128 + 1024 = 1170. Any flag set by a true comparison or by the caller makes the body
        // run.
        if ((dirty & 0x16db) == 1170 && restartComposer.k()) {
            restartComposer.N();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.v1;
            }
            // The same colour fills the separator and the top strip, so the two shapes look like
            // card edges around the gap.
            long cardColor = a_2.a(2131100713, restartComposer, 0);
            Modifier columnModifier = BackgroundKt.d(actualModifier, a_2.a(2131099685, restartComposer, 0), null, 2, null);
            Arrangement.Vertical verticalArrangement = Arrangement.a.j();
            Alignment.Companion alignment = Alignment.a;
            MeasurePolicy columnMeasurePolicy = ColumnKt.a(verticalArrangement, alignment.k(), restartComposer, 0);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(restartComposer, 0));
            M_2 localMap = restartComposer.s();
            Modifier materializedModifier = ComposedModifierKt.f(restartComposer, columnModifier);
            ComposeUiNode.Companion nodeFactory = ComposeUiNode.z1;
            v9.a_2 nodeConstructor = nodeFactory.b();
            if (restartComposer.l() == null) {
                androidx.compose.runtime.m_2.d();
            }
            restartComposer.H();
            if (restartComposer.g()) {
                restartComposer.M(nodeConstructor);
            } else {
                restartComposer.t();
            }
            Composer updater = k2.b(restartComposer);
            k2.f(updater, columnMeasurePolicy, nodeFactory.f());
            k2.f(updater, localMap, nodeFactory.h());
            k2.c(updater, compositeKeyHash, nodeFactory.c());
            k2.d(updater, nodeFactory.a());
            k2.f(updater, materializedModifier, nodeFactory.g());
            ColumnScopeInstance columnScope = ColumnScopeInstance.a;
            restartComposer.X(797121119);
            if (showTopSeparator) {
                // Strip with rounded bottom corners, followed by a gap
                Modifier.Companion companion = Modifier.v1;
                Modifier fullWidth = SizeKt.h(companion, 0.0F, 1, null);
                // A 12-unit-high separator is followed by a 12-unit gap, so turning it on adds 24
                // units above the strip.
                float separatorHeight = 12;
                Modifier separatorModifier = SizeKt.i(fullWidth, z0.i_2.h(separatorHeight));
                float cornerRadius = 20;
                float bottomStart = z0.i_2.h(cornerRadius);
                BoxKt.b(BackgroundKt.c(separatorModifier, cardColor, RoundedCornerShapeKt.e(0.0F, 0.0F, z0.i_2.h(cornerRadius), bottomStart, 3, null)), restartComposer, 0);
                q1_2.a(SizeKt.i(companion, z0.i_2.h(separatorHeight)), restartComposer, 6);
            }
            restartComposer.R();
            // Strip with rounded top corners above the message
            Modifier.Companion companion = Modifier.v1;
            Modifier fullWidth = SizeKt.h(companion, 0.0F, 1, null);
            // Strip height 24 matches the text line height set below. The placeholder reuses it,
            // so switching isLoading does not change the block's height.
            float stripHeight = 24;
            Modifier stripModifier = SizeKt.i(fullWidth, z0.i_2.h(stripHeight));
            float cornerRadius = 20;
            BoxKt.b(BackgroundKt.c(stripModifier, cardColor, RoundedCornerShapeKt.e(z0.i_2.h(cornerRadius), z0.i_2.h(cornerRadius), 0.0F, 0.0F, 12, null)), restartComposer, 0);
            if (isLoading) {
                // Placeholder shown instead of the text while loading
                restartComposer.X(797145096);
                Modifier boxModifier = SizeKt.h(BackgroundKt.d(companion, s0_2.b.g(), null, 2, null), 0.0F, 1, null);
                MeasurePolicy boxMeasurePolicy = BoxKt.i(alignment.o(), false);
                int boxKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(restartComposer, 0));
                M_2 boxLocalMap = restartComposer.s();
                Modifier boxMaterializedModifier = ComposedModifierKt.f(restartComposer, boxModifier);
                v9.a_2 boxConstructor = nodeFactory.b();
                if (restartComposer.l() == null) {
                    androidx.compose.runtime.m_2.d();
                }
                restartComposer.H();
                if (restartComposer.g()) {
                    restartComposer.M(boxConstructor);
                } else {
                    restartComposer.t();
                }
                Composer boxUpdater = k2.b(restartComposer);
                k2.f(boxUpdater, boxMeasurePolicy, nodeFactory.f());
                k2.f(boxUpdater, boxLocalMap, nodeFactory.h());
                k2.c(boxUpdater, boxKeyHash, nodeFactory.c());
                k2.d(boxUpdater, nodeFactory.a());
                k2.f(boxUpdater, boxMaterializedModifier, nodeFactory.g());
                BoxScopeInstance boxScope = BoxScopeInstance.a;
                // The 16-unit horizontal inset matches the text padding, so the placeholder starts
                // where the text would. The placeholder is 164 units wide with 16-unit corners.
                float placeholderPadding = 16;
                C7.e_2.b(androidx.compose.ui.draw.e_2.a(SizeKt.w(SizeKt.i(PaddingKt.p(companion, z0.i_2.h(placeholderPadding), 0.0F, 2, null),
                        z0.i_2.h(stripHeight)), z0.i_2.h(164)), RoundedCornerShapeKt.c(z0.i_2.h(placeholderPadding))), null, restartComposer, 0, 2);
                restartComposer.w();
                restartComposer.R();
            } else {
                restartComposer.X(-1057848889);
                z_2 fontWeight = z_2.b.h();
                // Font size 19 with line height 24. Changing either one breaks the equal height
                // with the placeholder.
                long fontSize = w_2.e(19);
                long lineHeight = w_2.e(24);
                long textColor = a_2.a(2131100699, restartComposer, 0);
                x_2 textStyle = new x_2(textColor, fontSize, fontWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0,
                        lineHeight, null, null, null, 0, 0, null, 16646136, null);
                o3_2.l(message,
                        PaddingKt.p(BackgroundKt.d(SizeKt.h(companion, 0.0F, 1, null), s0_2.b.g(), null, 2, null), z0.i_2.h(16),
                        0.0F, 2, null), 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle,
                        restartComposer, dirty >> 3 & 0xe | 0x30, 0, 131068);
                restartComposer.R();
            }
            restartComposer.w();
        }
        // The restart lambda is registered after the body. It passes the original changed and
        // defaults, so a re-run derives its flags again from the same caller input.
        A1_2 scope = restartComposer.m();
        if (scope != null) {
            Modifier finalModifier = actualModifier;
            scope.a((given0, given1) -> ConsumablesMessage$renderMessage(finalModifier, message, isLoading, showTopSeparator, changed, defaults, (Composer) given0, (Integer) given1));
        }
    }

    private static final Unit ConsumablesMessage$renderMessage(Modifier modifier, String message, boolean isLoading, boolean showTopSeparator, int changed, int defaults, Composer composer, int force) {
        // Bit 0 is set on the restart flags. The skip test above only passes with bit 0 clear.
        ConsumablesMessage(modifier, message, isLoading, showTopSeparator, composer, f1_2.a(changed | 1), defaults);
        return Unit.a;
    }
}
