/*
 * Draws a checkbox row: the box sits on the left and is top-aligned, with 12dp before the
 * title-and-subtitle content shared through RegistrationComposableSingletons. policyCheckbox works
 * out which arguments changed, skips drawing when none did, fills in defaults, and registers
 * itself to be rerun on recomposition.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.registration;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.state.ToggleableState;

import com.zenderia.ui.controls.checkbox.CheckboxContentAlignment;
import com.zenderia.ui.controls.checkbox.CheckboxPlacement;

import app.checkbox.CheckboxRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class RegistrationCheckboxKt {

    public static final void policyCheckbox(Modifier modifier, boolean isChecked, Function0 onClick, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(-523626427);
        // Bit 0 of defaults means modifier was left out, bit 1 isChecked, bit 2 onClick.
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(isChecked) ? 32 : 16;
        }
        int onClickDefault = defaults & 4;
        Function0 currentOnClick;
        if (onClickDefault != 0) {
            dirty |= 0x180;
            currentOnClick = onClick;
        } else if ((changed & 0x380) == 0) {
            currentOnClick = onClick;
            dirty |= restartComposer.changedInstance(onClick) ? 256 : 128;
        } else {
            currentOnClick = onClick;
        }
        // Mask 0x2db keeps bit 0 plus the low and high bit of each field. The result equals 146
        // only if bit 0 is clear and each field has its low bit set and its high bit clear. For
        // example, all unchanged gives 2|16|128 = 146, which skips, while a changed isChecked
        // gives 162 and redraws.
        if ((dirty & 0x2db) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (onClickDefault != 0) {
                currentOnClick = () -> emptyClick();
            }
            // The flags move onClick's field from bits 7-9 to 4-6 and modifier's from bits 1-3 to
            // 7-9, the places these take in CheckboxRow's parameters.
            CheckboxRowKt.CheckboxRow(isChecked ? ToggleableState.On : ToggleableState.Off, currentOnClick, currentModifier, false,
                    CheckboxPlacement.Left, CheckboxContentAlignment.Top, ComposeJava.spacedBy(Arrangement.INSTANCE, DpKt.getDp(12)), null,
                    RegistrationComposableSingletons.INSTANCE.getComposable(), restartComposer,
                    dirty >> 3 & 0x70 | 0x61b6000 | dirty << 6 & 0x380, 136);
        }
        Function0 finalOnClick = currentOnClick;
        // A returned scope gets a lambda that reruns policyCheckbox with the resolved arguments.
        ScopeUpdateScope updateScope = restartComposer.endRestartGroup();
        if (updateScope != null) {
            Modifier finalModifier = currentModifier;
            updateScope.updateScope((nextComposer, flags) -> restartPolicyCheckbox(finalModifier, isChecked, finalOnClick, changed,
                    defaults, (Composer) nextComposer, (Integer) flags));
        }
    }

    private static final Unit emptyClick() {
        return Unit.INSTANCE;
    }

    /**
     * Restart entry point: sets bit 0 of changed, which the skip test requires to be clear, and
     * passes the result through updateChangedFlags.
     */
    private static final Unit restartPolicyCheckbox(Modifier modifier, boolean isChecked, Function0 onClick, int changed, int defaults,
            Composer composer, int flags) {
        policyCheckbox(modifier, isChecked, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
