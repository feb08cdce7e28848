/*
 * Builds four onboarding screens by filling OnboardingStepContent with each step's title,
 * illustration and button text taken from Android resources. The first three screens pass only the
 * main button handler and leave the link and top-content parameters at their defaults.
 * FinalStepScreen also supplies link text, a link handler and the features composable. Each screen
 * is restartable: it checks whether its handlers changed, skips when allowed, and registers a
 * lambda that re-invokes it with the same arguments.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.painter.Painter;



import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import ru.cynetro.vseinstrumenti.R;

public abstract class OnboardingStepScreens {
    /**
     * onClick occupies slot bits 1 to 3. changedInstance compares by identity, so a new lambda
     * instance from the caller counts as a change.
     */
    public static final void FirstStepScreen(Function0 onClick, Composer composer, int changed) {
        int dirty;
        Composer startedComposer = composer.startRestartGroup(629909545);
        if ((changed & 14) == 0) {
            dirty = (startedComposer.changedInstance(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The screen skips only when the onClick slot reads unchanged (2) under mask 11, which
        // also covers the low bit set on restart.
        if ((dirty & 11) != 2 || !startedComposer.getSkipping()) {
            // Mask 225 (1+32+64+128) defaults modifier, linkText, onLinkClick and topContent, so
            // the layout shows a spacer in place of a link button. dirty << 12 & 57344 moves the
            // onClick slot (mask 14) into the layout's buttonClick slot.
            OnboardingStepLayout.OnboardingStepContent(null,
                    StringResources_androidKt.stringResource(R.string.onboarding_item_title_first, startedComposer,
                    0), PainterResources_androidKt.painterResource(R.drawable.il_onboarding_search, startedComposer, 0), StringResources_androidKt.stringResource(R.string.onboarding_button_search, startedComposer, 0), onClick, null, null, null, startedComposer, Painter.$stable << 6 | dirty << 12 & 57344, 225);
        } else {
            startedComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> FirstStepScreen$lambda$0(onClick, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * changed | 1 sets the low bit inside mask 11, so the restarted call composes instead of
     * skipping.
     */
    private static final Unit FirstStepScreen$lambda$0(Function0 onClick, int changed, Composer composer, int force) {
        FirstStepScreen(onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Takes two handlers, in slot bits 1 to 3 and 4 to 6, because this step also gets a link
     * button.
     */
    public static final void FinalStepScreen(Function0 onClick, Function0 onLinkClick, Composer composer, int changed) {
        int dirty;
        Composer startedComposer = composer.startRestartGroup(-276376044);
        if ((changed & 14) == 0) {
            dirty = (startedComposer.changedInstance(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startedComposer.changedInstance(onLinkClick) ? 32 : 16;
        }
        // 18 is 2+16, meaning both handlers are unchanged. Mask 91 includes the low bit, so
        // restarts always recompose.
        if ((dirty & 91) != 18 || !startedComposer.getSkipping()) {
            // Mask 1 defaults only the modifier. onClick moves into the buttonClick slot with <<
            // 12 & 57344, and onLinkClick moves into the linkClick slot with << 15 & 3670016.
            // 12582912 writes 6 into the topContent slot, the code the layout uses for defaulted
            // parameters, so the features composable is never compared. The linkText slot stays 0
            // and is compared by value.
            OnboardingStepLayout.OnboardingStepContent(null, StringResources_androidKt.stringResource(2132019533,
                    startedComposer, 0), PainterResources_androidKt.painterResource(2131232411, startedComposer, 0), StringResources_androidKt.stringResource(2132017792, startedComposer, 0), onClick,
                    StringResources_androidKt.stringResource(2132019528, startedComposer,
                            0), onLinkClick, StepOnboardingFeaturesComposables.INSTANCE.getContent(), startedComposer,
                    Painter.$stable << 6 | 12582912 | dirty << 12 & 57344 | dirty << 15 & 3670016, 1);
        } else {
            startedComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            // Re-enters FinalStepScreen with both handlers and the original flags, through the
            // helper below.
            scope.updateScope((nextComposer, force) -> FinalStepScreen$lambda$0(onClick, onLinkClick, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    private static final Unit FinalStepScreen$lambda$0(Function0 onClick, Function0 onLinkClick, int changed, Composer composer, int force) {
        FinalStepScreen(onClick, onLinkClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Same flow as FirstStepScreen with its own title and illustration; it reuses the first step's
     * button label resource and defaults the same four parameters through mask 225.
     */
    public static final void SecondStepScreen(Function0 onClick, Composer composer, int changed) {
        int dirty;
        Composer startedComposer = composer.startRestartGroup(-253879757);
        if ((changed & 14) == 0) {
            dirty = (startedComposer.changedInstance(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 11) != 2 || !startedComposer.getSkipping()) {
            OnboardingStepLayout.OnboardingStepContent(null, StringResources_androidKt.stringResource(2132019532,
                    startedComposer, 0), PainterResources_androidKt.painterResource(2131232410, startedComposer, 0), StringResources_androidKt.stringResource(R.string.onboarding_button_search, startedComposer, 0), onClick, null, null,
                    null, startedComposer, Painter.$stable << 6 | dirty << 12 & 57344, 225);
        } else {
            startedComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> SecondStepScreen$lambda$0(onClick, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    private static final Unit SecondStepScreen$lambda$0(Function0 onClick, int changed, Composer composer, int force) {
        SecondStepScreen(onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Same flow as SecondStepScreen with its own title and illustration; the skip check on mask 11
     * and the restart through changed | 1 work the same way.
     */
    public static final void ThirdStepScreen(Function0 onClick, Composer composer, int changed) {
        int dirty;
        Composer startedComposer = composer.startRestartGroup(-1160807419);
        if ((changed & 14) == 0) {
            dirty = (startedComposer.changedInstance(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 11) != 2 || !startedComposer.getSkipping()) {
            OnboardingStepLayout.OnboardingStepContent(null, StringResources_androidKt.stringResource(2132019534,
                    startedComposer, 0), PainterResources_androidKt.painterResource(2131232408, startedComposer, 0), StringResources_androidKt.stringResource(R.string.onboarding_button_search, startedComposer, 0), onClick, null, null,
                    null, startedComposer, Painter.$stable << 6 | dirty << 12 & 57344, 225);
        } else {
            startedComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> ThirdStepScreen$lambda$0(onClick, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    private static final Unit ThirdStepScreen$lambda$0(Function0 onClick, int changed, Composer composer, int force) {
        ThirdStepScreen(onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
