package app.ui.message;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.S_2;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material3.V1_2;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.k2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.c_2;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.z0_2;

import i9.s_2;

import v9.a_2;
import v9.q_2;

import theme.AppColors;

public abstract class ScreenScaffold {
    /**
     * $default bits: 1 modifier, 2 item, 4 onAction. Only modifier gets a value when defaulted
     * (Modifier.v1).
     */
    public static final void ShowScreen(Modifier modifier, final MessageItem item, final a_2 onAction, Composer $composer, final int $changed, final int $default) {
        int $dirty = $changed;
        Modifier modifier_;
        Composer $composer2 = $composer.j(-1074219942);
        int i = $default & 1;
        if (i != 0) {
            $dirty = $changed | 6;
            modifier_ = modifier;
        } else if (($changed & 14) == 0) {
            modifier_ = modifier;
            $dirty = ($composer2.W(modifier) ? 4 : 2) | $changed;
        } else {
            modifier_ = modifier;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer2.W(item) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer2.E(onAction) ? 256 : 128;
        }
        // The skip needs bit 0 clear and all three groups unchanged: 2 + 16 + 128 = 146. Mask 731
        // covers those bits.
        if (($dirty & 731) == 146 && $composer2.k()) {
            $composer2.N();
        } else {
            // Unlike AnimatedMessage, the default is applied on every pass that is not skipped,
            // including restarts.
            if (i != 0) {
                modifier_ = Modifier.v1;
            }
            // This is created outside the content lambda and captured by it, so every content pass
            // uses the same instance.
            final androidx.compose.ui.input.nestedscroll.a_2 nestedScrollConnection = z0_2.i(null, $composer2, 0, 1);
            Modifier modifierA = WindowInsetsPadding_androidKt.g(S_2.b(modifier_, true, null, 2, null));
            // 805306368 is 3 << 28, the flag group of the tenth argument, which is the content
            // lambda.
            V1_2.f(modifierA, null, null, null, null, 0, AppColors.palette.background(), 0L, null, S.k_2.e(854192811, true, new q_2() {
                public final void invoke(PaddingValues paddingValues, Composer $composer3, int $changed2) {
                    int $dirty4 = $changed2;
                    // paddingValues is this lambda's first parameter, so its group occupies bits 1
                    // to 3.
                    if (($changed2 & 14) == 0) {
                        $dirty4 |= $composer3.W(paddingValues) ? 4 : 2;
                    }
                    // 18 = 2 + 16: both groups report unchanged and bit 0 is clear. Only then is
                    // the body skipped.
                    if (($dirty4 & 91) == 18 && $composer3.k()) {
                        $composer3.N();
                        return;
                    }
                    Modifier modifierA2 = BackgroundKt.d(Modifier.v1, AppColors.Surfaces.INSTANCE.screen(), null, 2, null);
                    // The padding uses the paddingValues received by the content lambda, not a
                    // fixed size.
                    Modifier modifierL2 = PaddingKt.l(SizeKt.f(modifierA2, 0.0f, 1, null), paddingValues);
                    Modifier modifierB = c_2.b(modifierL2, nestedScrollConnection, null, 2, null);
                    Alignment alignment = Alignment.a.e();
                    MeasurePolicy measurePolicyI = BoxKt.i(alignment, false);
                    int hashCode = Long.hashCode(androidx.compose.runtime.m_2.b($composer3, 0));
                    M_2 localMap = $composer3.s();
                    Modifier modifierF = ComposedModifierKt.f($composer3, modifierB);
                    ComposeUiNode.Companion companion = ComposeUiNode.z1;
                    a_2 factory = companion.b();
                    if ($composer3.l() == null) {
                        androidx.compose.runtime.m_2.d();
                    }
                    $composer3.H();
                    if ($composer3.g()) {
                        $composer3.M(factory);
                    } else {
                        $composer3.t();
                    }
                    Composer composerB = k2.b($composer3);
                    k2.f(composerB, measurePolicyI, companion.f());
                    k2.f(composerB, localMap, companion.h());
                    k2.c(composerB, hashCode, companion.c());
                    k2.d(composerB, companion.a());
                    k2.f(composerB, modifierF, companion.g());
                    BoxScopeInstance boxScopeInstance = BoxScopeInstance.a;
                    // Following the bit layout used in this file, the trailing 1 marks the
                    // banner's first argument as defaulted, so null is not used as its modifier.
                    WholesaleDiscountBannerKt.WholesaleDiscountBanner(null, item, onAction, $composer3, 0, 1);
                    $composer3.w();
                }

                @Override
                public Object invoke(Object obj, Object obj2, Object obj3) {
                    // This unpacks the untyped arguments into the typed invoke above and returns
                    // the unit value.
                    invoke((PaddingValues) obj, (Composer) obj2, ((Number) obj3).intValue());
                    return s_2.a;
                }
            }, $composer2, 54), $composer2, 805306368, 446);
        }
        A1_2 scope = $composer2.m();
        if (scope != null) {
            final Modifier modifier2 = modifier_;
            // Restarts this composable with the same arguments on recomposition.
            scope.a((composer, force) -> recompose(modifier2, item, onAction, $changed, $default, (Composer) composer, (Integer) force));
        }
    }

    /**
     * Bit 0 is added to flag the restart. item and onAction are the values captured at the last
     * run.
     */
    private static final s_2 recompose(Modifier modifier, MessageItem item, a_2 onAction, int $changed, int $default, Composer $composer, int $force) {
        ShowScreen(modifier, item, onAction, $composer, f1_2.a($changed | 1), $default);
        return s_2.a;
    }
}
