package ru.evtatia.sdk.guiCompose.theme;

import androidx.compose.material.C_2;
import androidx.compose.material.RippleKt;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.A_2;
import androidx.compose.runtime.L_2;
import androidx.compose.runtime.b1_2;
import androidx.compose.runtime.f1_2;

import kotlin.NoWhenBranchMatchedException;

public abstract class RippleThemeKt {
    /**
     * Bit 1 of $default marks rippleType as defaulted, and Colored is then used. Bit 2 marks
     * content as defaulted. In $dirty, rippleType uses 4 or 2 and content uses 32 or 16. A
     * defaulted parameter sets the full mask of 6 or 48.
     */
    public static final void RippleTheme(RippleType rippleType, v9.p_2 content, androidx.compose.runtime.p_2 $composer, int $changed, int $default) {
        androidx.compose.runtime.p_2 $composer2 = $composer.j(297137099);
        int $dirty = $changed;
        if (($default & 1) != 0) {
            $dirty |= 6;
        } else if (($changed & 6) == 0) {
            $dirty |= $composer2.W(rippleType) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.E(content) ? 32 : 16;
        }
        // Mask 19 covers bit 0 and the lower flag of both slots. A result of 18 means the slots
        // hold 2 and 16 with bit 0 clear. Only then, and only with composer2.k() true, is the body
        // skipped.
        if (($dirty & 19) == 18 && $composer2.k()) {
            $composer2.N();
        } else {
            if (($default & 1) != 0) {
                rippleType = RippleType.Colored;
            }
            if (A_2.j()) {
                A_2.n(297137099, $dirty, -1, "ru.evtatia.sdk.guiCompose.theme.RippleTheme (RippleTheme.kt:57)");
            }
            C_2 rippleConfiguration;
            // Each branch opens and closes its own group key around the lookup. Any value outside
            // these five throws NoWhenBranchMatchedException after its group is closed.
            switch (rippleType) {
                case Default:
                    $composer2.X(-207559271);
                    rippleConfiguration = YooRippleTheme.Instance.getDefaultTheme($composer2, 6);
                    $composer2.R();
                    break;
                case Inverse:
                    $composer2.X(-207557415);
                    rippleConfiguration = YooRippleTheme.Instance.getInverseTheme($composer2, 6);
                    $composer2.R();
                    break;
                case Colored:
                    $composer2.X(-207555559);
                    rippleConfiguration = YooRippleTheme.Instance.getColoredTheme($composer2, 6);
                    $composer2.R();
                    break;
                case AlwaysWhite:
                    $composer2.X(-207553571);
                    rippleConfiguration = YooRippleTheme.Instance.getAlwaysWhiteTheme($composer2, 6);
                    $composer2.R();
                    break;
                case AlwaysBlack:
                    $composer2.X(-207551459);
                    rippleConfiguration = YooRippleTheme.Instance.getAlwaysBlackTheme($composer2, 6);
                    $composer2.R();
                    break;
                default:
                    $composer2.X(-207560846);
                    $composer2.R();
                    throw new NoWhenBranchMatchedException();
            }
            // Only the content slot ($dirty & 112) is forwarded, together with b1_2.i.
            L_2.c(RippleKt.d().d(rippleConfiguration), content, $composer2, b1_2.i | ($dirty & 112));
            if (A_2.j()) {
                A_2.m();
            }
        }
        // The restart lambda captures the resolved rippleType and the original $changed and
        // $default. restartRippleTheme sets bit 0 of $changed before calling back.
        A1_2 $composer3 = $composer2.m();
        if ($composer3 != null) {
            RippleType rippleType2 = rippleType;
            $composer3.a((composer, changed) -> restartRippleTheme(rippleType2, content, $changed, $default,
                    (androidx.compose.runtime.p_2) composer, (Integer) changed));
        }
    }

    private static final i9.s_2 restartRippleTheme(RippleType rippleType, v9.p_2 content, int $changed, int $default,
            androidx.compose.runtime.p_2 $composer, int changed) {
        RippleTheme(rippleType, content, $composer, f1_2.a($changed | 1), $default);
        return i9.s_2.a;
    }
}
