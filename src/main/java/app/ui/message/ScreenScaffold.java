/*
 * Shows a message item on a full screen: a Scaffold padded for safe drawing areas, whose content
 * is a centered Box holding a WholesaleDiscountBanner for the item. ShowScreen records change
 * flags for its three parameters and skips when nothing changed. Otherwise it builds the Scaffold
 * with a remembered composable lambda as content. That lambda captures the item, the action
 * callback and a nested scroll interop connection remembered in ShowScreen; the restart scope
 * reruns ShowScreen with the resolved modifier.
 */
package app.ui.message;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.NestedScrollInteropConnectionKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import theme.AppColors;
import app.compose.ComposeJava;

public abstract class ScreenScaffold {
    /**
     * defaults bits: 1 modifier, 2 item, 4 onAction. Only modifier gets a value when defaulted
     * (Modifier.v1).
     */
    public static final void ShowScreen(Modifier modifier, final MessageItem item, final Function0 onAction, Composer $composer, final int $changed, final int defaults) {
        // Each parameter takes a 3-bit group from bit 1: 2 same, 4 changed, 6 defaulted; groups
        // the caller already set are kept.
        int dirty = $changed;
        Modifier modifier_;
        Composer $composer2 = $composer.startRestartGroup(-1074219942);
        int i = defaults & 1;
        if (i != 0) {
            dirty = $changed | 6;
            modifier_ = modifier;
        } else if (($changed & 14) == 0) {
            modifier_ = modifier;
            dirty = ($composer2.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier_ = modifier;
        }
        // A defaulted item or onAction is marked static (48, 384) but gets no replacement value,
        // so the argument reaches the banner exactly as passed.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if (($changed & 112) == 0) {
            dirty |= $composer2.changed(item) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if (($changed & 896) == 0) {
            dirty |= $composer2.changedInstance(onAction) ? 256 : 128;
        }
        // 731 keeps bit 0 and the same and unstable bits of all three groups, and 146 is the same
        // bit in each. Example: flags 6, 2, 2 give 6 | 16 | 128 = 150, and 150 & 731 = 146, so the
        // body is skipped when skipping is allowed.
        if ((dirty & 731) == 146 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            // There is no defaults group here, so a restart also recomputes the default modifier
            // from the defaults mask.
            if (i != 0) {
                modifier_ = Modifier.Companion;
            }
            // The interop connection is remembered here and shared with the content lambda, which
            // attaches it to the Box so nested scrolling links to enclosing Android views.
            final androidx.compose.ui.input.nestedscroll.NestedScrollConnection nestedScrollConnection = NestedScrollInteropConnectionKt.rememberNestedScrollInteropConnection(null, $composer2, 0, 1);
            // Focusable wraps the safe drawing padding, so the focus area covers the full bounds
            // including the inset padding.
            Modifier modifierA = WindowInsetsPadding_androidKt.safeDrawingPadding(FocusableKt.focusable(modifier_, true, null));
            // 805306368 marks the content lambda, the tenth argument, as static, and 446 leaves
            // the arguments passed as null or 0 at their defaults. The lambda is remembered under
            // a fixed key, so the Scaffold receives the same instance across recompositions.
            ComposeJava.Scaffold(modifierA, null, null, null, null, 0, AppColors.Palette.INSTANCE.getBackground(), 0L, null,
                    (Function3) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(854192811, true,
                    new Function3() {
                // Receives the Scaffold's inner padding; paddingValues takes the first flag group,
                // as in ShowScreen.
                public final void invoke(PaddingValues paddingValues, Composer $composer3, int $changed2) {
                    int $dirty4 = $changed2;
                    if (($changed2 & 14) == 0) {
                        $dirty4 |= $composer3.changed(paddingValues) ? 4 : 2;
                    }
                    // 91 checks bit 0 and the same and unstable bits of the first two groups, and
                    // 18 requires both groups to read same.
                    if (($dirty4 & 91) == 18 && $composer3.getSkipping()) {
                        $composer3.skipToGroupEnd();
                        return;
                    }
                    // The background is applied before fillMaxSize and the Scaffold padding, so
                    // the color fills the whole area while the content stays inside the insets.
                    Modifier modifierA2 = ComposeJava.background(Modifier.Companion, AppColors.Surfaces.INSTANCE.screen());
                    Modifier modifierL2 = PaddingKt.padding(SizeKt.fillMaxSize(modifierA2, 1.0F), paddingValues);
                    Modifier modifierB = NestedScrollModifierKt.nestedScroll(modifierL2, nestedScrollConnection, null);
                    Alignment alignment = Alignment.Companion.getCenter();
                    // Content is centered, and false keeps the box from passing its minimum
                    // constraints on to the child.
                    MeasurePolicy measurePolicyI = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
                    int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode($composer3, 0));
                    CompositionLocalMap localMap = $composer3.getCurrentCompositionLocalMap();
                    Modifier modifierF = ComposedModifierKt.materializeModifier($composer3, modifierB);
                    ComposeUiNode.Companion companion = ComposeUiNode.Companion;
                    Function0 factory = companion.getConstructor();
                    // Node steps as in any layout: fail without an applier, create the node while
                    // inserting, and reuse it otherwise.
                    if ($composer3.getApplier() == null) {
                        androidx.compose.runtime.ComposablesKt.invalidApplier();
                    }
                    $composer3.startReusableNode();
                    if ($composer3.getInserting()) {
                        $composer3.createNode(factory);
                    } else {
                        $composer3.useNode();
                    }
                    Composer composerB = $composer3;
                    ComposeJava.set(composerB, measurePolicyI, companion.getSetMeasurePolicy());
                    ComposeJava.set(composerB, localMap, companion.getSetResolvedCompositionLocals());
                    ComposeJava.set(composerB, hashCode, companion.getSetCompositeKeyHash());
                    ComposeJava.reconcile(composerB, companion.getApplyOnDeactivatedNodeAssertion());
                    ComposeJava.set(composerB, modifierF, companion.getSetModifier());
                    BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
                    // The trailing 1 leaves the banner's first parameter, passed here as null, at
                    // its default; item and onAction come from the enclosing ShowScreen call.
                    WholesaleDiscountBannerKt.WholesaleDiscountBanner(null, item, onAction, $composer3, 0, 1);
                    $composer3.endNode();
                }

                // Generic entry point the Scaffold calls; it casts the arguments, unboxes the
                // flags and forwards to the typed invoke.
                @Override
                public Object invoke(Object padding, Object composer, Object changed) {
                    invoke((PaddingValues) padding, (Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }
            }, $composer2, 54), $composer2, 805306368, 446);
        }
        ScopeUpdateScope scope = $composer2.endRestartGroup();
        if (scope != null) {
            final Modifier modifier2 = modifier_;
            // Restarts this composable with the same arguments on recomposition.
            scope.updateScope((composer, force) -> recompose(modifier2, item, onAction, $changed, defaults, composer, force));
        }
    }

    /**
     * Reruns ShowScreen with bit 0 set in the flags to mark a forced restart, and passes defaults
     * through unchanged.
     */
    private static final Unit recompose(Modifier modifier, MessageItem item, Function0 onAction, int $changed, int defaults, Composer $composer, int $force) {
        ShowScreen(modifier, item, onAction, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
