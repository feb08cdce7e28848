package ru.evtatia.sdk.guiCompose.theme;

import androidx.compose.material.RippleConfiguration;
import androidx.compose.material.RippleKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.NoWhenBranchMatchedException;

public abstract class RippleThemeKt {
    /**
     * Bit 1 of $default marks rippleType as defaulted, and Colored is then used. Bit 2 marks
     * content as defaulted. In $dirty, rippleType uses 4 or 2 and content uses 32 or 16. A
     * defaulted parameter sets the full mask of 6 or 48.
     */
    public static final void RippleTheme(RippleType rippleType, kotlin.jvm.functions.Function2 content, androidx.compose.runtime.Composer $composer, int $changed, int $default) {
        androidx.compose.runtime.Composer $composer2 = $composer.startRestartGroup(297137099);
        int $dirty = $changed;
        if (($default & 1) != 0) {
            $dirty |= 6;
        } else if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(rippleType) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.changedInstance(content) ? 32 : 16;
        }
        // Mask 19 covers bit 0 and the lower flag of both slots. A result of 18 means the slots
        // hold 2 and 16 with bit 0 clear. Only then, and only with composer2.k() true, is the body
        // skipped.
        if (($dirty & 19) == 18 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (($default & 1) != 0) {
                rippleType = RippleType.Colored;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(297137099, $dirty, -1, "ru.evtatia.sdk.guiCompose.theme.RippleTheme (RippleTheme.kt:57)");
            }
            RippleConfiguration rippleConfiguration;
            // Each branch opens and closes its own group key around the lookup. Any value outside
            // these five throws NoWhenBranchMatchedException after its group is closed.
            switch (rippleType) {
                case Default:
                    $composer2.startReplaceGroup(-207559271);
                    rippleConfiguration = YooRippleTheme.Instance.getDefaultTheme($composer2, 6);
                    $composer2.endReplaceGroup();
                    break;
                case Inverse:
                    $composer2.startReplaceGroup(-207557415);
                    rippleConfiguration = YooRippleTheme.Instance.getInverseTheme($composer2, 6);
                    $composer2.endReplaceGroup();
                    break;
                case Colored:
                    $composer2.startReplaceGroup(-207555559);
                    rippleConfiguration = YooRippleTheme.Instance.getColoredTheme($composer2, 6);
                    $composer2.endReplaceGroup();
                    break;
                case AlwaysWhite:
                    $composer2.startReplaceGroup(-207553571);
                    rippleConfiguration = YooRippleTheme.Instance.getAlwaysWhiteTheme($composer2, 6);
                    $composer2.endReplaceGroup();
                    break;
                case AlwaysBlack:
                    $composer2.startReplaceGroup(-207551459);
                    rippleConfiguration = YooRippleTheme.Instance.getAlwaysBlackTheme($composer2, 6);
                    $composer2.endReplaceGroup();
                    break;
                default:
                    $composer2.startReplaceGroup(-207560846);
                    $composer2.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            // Only the content slot ($dirty & 112) is forwarded, together with ProvidedValue.i.
            CompositionLocalKt.CompositionLocalProvider(RippleKt.getLocalRippleConfiguration().provides(rippleConfiguration), content, $composer2, ProvidedValue.$stable | ($dirty & 112));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda captures the resolved rippleType and the original $changed and
        // $default. restartRippleTheme sets bit 0 of $changed before calling back.
        ScopeUpdateScope $composer3 = $composer2.endRestartGroup();
        if ($composer3 != null) {
            RippleType rippleType2 = rippleType;
            $composer3.updateScope((composer, changed) -> restartRippleTheme(rippleType2, content, $changed, $default,
                    composer, changed));
        }
    }

    private static final kotlin.Unit restartRippleTheme(RippleType rippleType, kotlin.jvm.functions.Function2 content, int $changed, int $default,
            androidx.compose.runtime.Composer $composer, int changed) {
        RippleTheme(rippleType, content, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return kotlin.Unit.INSTANCE;
    }
}
