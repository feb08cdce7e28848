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
     * Bit 1 of defaults marks rippleType as defaulted, and Colored is then used. Bit 2 marks
     * content as defaulted. In dirty, rippleType uses 4 or 2 and content uses 32 or 16. A
     * defaulted parameter sets the full mask of 6 or 48.
     */
    public static final void RippleTheme(RippleType rippleType, kotlin.jvm.functions.Function2 content, androidx.compose.runtime.Composer composer, int changed, int defaults) {
        androidx.compose.runtime.Composer startedComposer = composer.startRestartGroup(297137099);
        int dirty = changed;
        if ((defaults & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 6) == 0) {
            dirty |= startedComposer.changed(rippleType) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= startedComposer.changedInstance(content) ? 32 : 16;
        }
        // Mask 19 covers bit 0 and the lower flag of both slots. A result of 18 means the slots
        // hold 2 and 16 with bit 0 clear. Only then, and only with getSkipping() true, is the body
        // skipped.
        if ((dirty & 19) == 18 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
        } else {
            if ((defaults & 1) != 0) {
                rippleType = RippleType.Colored;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(297137099, dirty, -1, "ru.evtatia.sdk.guiCompose.theme.RippleTheme (RippleTheme.kt:57)");
            }
            RippleConfiguration rippleConfiguration;
            // Each branch opens and closes its own group key around the lookup. Any value outside
            // these five throws NoWhenBranchMatchedException after its group is closed.
            switch (rippleType) {
                case Default:
                    startedComposer.startReplaceGroup(-207559271);
                    rippleConfiguration = YooRippleTheme.Instance.getDefaultTheme(startedComposer, 6);
                    startedComposer.endReplaceGroup();
                    break;
                case Inverse:
                    startedComposer.startReplaceGroup(-207557415);
                    rippleConfiguration = YooRippleTheme.Instance.getInverseTheme(startedComposer, 6);
                    startedComposer.endReplaceGroup();
                    break;
                case Colored:
                    startedComposer.startReplaceGroup(-207555559);
                    rippleConfiguration = YooRippleTheme.Instance.getColoredTheme(startedComposer, 6);
                    startedComposer.endReplaceGroup();
                    break;
                case AlwaysWhite:
                    startedComposer.startReplaceGroup(-207553571);
                    rippleConfiguration = YooRippleTheme.Instance.getAlwaysWhiteTheme(startedComposer, 6);
                    startedComposer.endReplaceGroup();
                    break;
                case AlwaysBlack:
                    startedComposer.startReplaceGroup(-207551459);
                    rippleConfiguration = YooRippleTheme.Instance.getAlwaysBlackTheme(startedComposer, 6);
                    startedComposer.endReplaceGroup();
                    break;
                default:
                    startedComposer.startReplaceGroup(-207560846);
                    startedComposer.endReplaceGroup();
                    throw new NoWhenBranchMatchedException();
            }
            // Only the content slot (dirty & 112) is forwarded, together with ProvidedValue.$stable.
            CompositionLocalKt.CompositionLocalProvider(RippleKt.getLocalRippleConfiguration().provides(rippleConfiguration), content, startedComposer, ProvidedValue.$stable | (dirty & 112));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart lambda captures the resolved rippleType and the original changed and
        // defaults. restartRippleTheme sets bit 0 of changed before calling back.
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        if (updateScope != null) {
            RippleType rippleType2 = rippleType;
            updateScope.updateScope((nextComposer, nextChanged) -> restartRippleTheme(rippleType2, content, changed, defaults,
                    nextComposer, nextChanged));
        }
    }

    private static final kotlin.Unit restartRippleTheme(RippleType rippleType, kotlin.jvm.functions.Function2 content, int changed, int defaults,
            androidx.compose.runtime.Composer nextComposer, int nextChanged) {
        RippleTheme(rippleType, content, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return kotlin.Unit.INSTANCE;
    }
}
