/*
 * Draws an onboarding panel in Compose: a Box holding a ShimmerBox over the rectangle from (left,
 * top) to (right, bottom), plus an IconHeader with the icon and text, offset by the bottom value.
 * A pointer-input handler built from that rectangle routes each tap that reaches the ShimmerBox to
 * one of the two actions. Any parameter may be defaulted through the defaults bitmask. The changed
 * bitmask, three bits per parameter, lets the composer skip the body when nothing differs. After
 * drawing, the restart scope re-enters through restartCallback and restartPanel with the resolved
 * values.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.onboarding;

import ru.cynetro.vseinstrumenti.R;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import ru.cynetro.vseinstrumenti.ui.utils.ComposeSectionsKt;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class OnboardingPanelKt {
    /**
     * Entry point for the restart scope registered at the end of drawOnboardingPanel. It forwards
     * every argument unchanged to restartPanel.
     */
    public static Unit restartCallback(Modifier modifier, float left, float top, float right, float bottom,
            float cornerRadius, int iconRes, int textRes, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, int changed,
            int defaults, Composer composer, int force) {
        return restartPanel(modifier, left, top, right, bottom, cornerRadius, iconRes, textRes, firstAction,
                secondAction, changed, defaults, composer, force);
    }

    // A tap inside the highlighted area runs firstAction, any other tap runs secondAction.
    public static final void drawOnboardingPanel(Modifier modifier, float left, float top, float right,
            float bottom, float cornerRadius, int iconRes, int textRes, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction,
            Composer composer, int changed, int defaults) {
        // dirty starts from the caller's changed mask and gains one 3-bit slot per parameter, from
        // modifier at bits 1–3 up to secondAction at bits 28–30. In the modifier slot 4 means
        // changed, 2 unchanged and 6 defaulted. The same values shifted left by 3 apply to each
        // later slot, e.g. 32, 16 and 48 for left.
        int dirty = changed;
        Composer startedComposer = composer.startRestartGroup(-74204814);
        int modifierDefault = defaults & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            // Compared only when the caller left this slot at 0; a non-zero slot in changed is
            // taken as given.
            dirty = (startedComposer.changed(modifier) ? 4 : 2) | changed;
        }
        int leftDefault = defaults & 2;
        if (leftDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= startedComposer.changed(left) ? 32 : 16;
        }
        int topDefault = defaults & 4;
        if (topDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= startedComposer.changed(top) ? 256 : 128;
        }
        int rightDefault = defaults & 8;
        if (rightDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= startedComposer.changed(right) ? 2048 : 1024;
        }
        int bottomDefault = defaults & 0x10;
        if (bottomDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & changed) == 0) {
            dirty |= startedComposer.changed(bottom) ? 16384 : 8192;
        }
        int radiusDefault = defaults & 0x20;
        if (radiusDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= startedComposer.changed(cornerRadius) ? 131072 : 65536;
        }
        // iconRes has no separate default branch. With default bit 0x40 set it is never compared
        // and gets the unchanged mark 524288, so a defaulted icon never blocks skipping. Otherwise
        // 1048576 marks a change.
        if ((changed & 0x380000) == 0) {
            int iconChanged;
            if ((defaults & 0x40) == 0 && startedComposer.changed(iconRes)) {
                iconChanged = 1048576;
            } else {
                iconChanged = 524288;
            }
            dirty |= iconChanged;
        }
        if ((changed & 0x1c00000) == 0) {
            // textRes follows the same rule with default bit 0x80, 4194304 for unchanged and
            // 8388608 for changed.
            dirty |= (defaults & 0x80) == 0 && startedComposer.changed(textRes) ? 8388608 : 4194304;
        }
        int firstActionDefault = defaults & 0x100;
        if (firstActionDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            // Lambdas are compared with changedInstance, which checks identity, so a new lambda
            // object on each recomposition counts as a change.
            dirty |= startedComposer.changedInstance(firstAction) ? 67108864 : 33554432;
        }
        int secondActionDefault = defaults & 0x200;
        if (secondActionDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= startedComposer.changedInstance(secondAction) ? 536870912 : 268435456;
        }
        Modifier panelModifier;
        kotlin.jvm.functions.Function0 insideAction;
        kotlin.jvm.functions.Function0 outsideAction;
        // 306783378 (0x12492492) is every masked slot at value 1 with the force bit clear. Only
        // then, and if getSkipping() allows it, is drawing skipped and the incoming values reused.
        if ((dirty & 0x5b6db6db) == 306783378 && startedComposer.getSkipping()) {
            // Example: a defaulted modifier puts 6 in its slot, which masks to 2 just like an
            // unchanged one, so defaults do not stop skipping. A changed modifier puts 4, which
            // masks to 0 and forces drawing.
            startedComposer.skipToGroupEnd();
            panelModifier = modifier;
            insideAction = firstAction;
            outsideAction = secondAction;
        } else {
            startedComposer.startDefaults();
            float panelBottom;
            // Bit 0 is set when coming through restartPanel. If getDefaultsInvalid() is also false, the arguments
            // already hold resolved defaults and are kept as given.
            if ((changed & 1) != 0 && !startedComposer.getDefaultsInvalid()) {
                // Skips the defaults group and keeps every argument as passed, because a restart
                // replays the values already resolved on the previous pass.
                startedComposer.skipToGroupEnd();
                if ((defaults & 0x40) != 0) {
                    // For a defaulted iconRes, and textRes below, the slot is cleared to 0, so the
                    // mask later forwarded to IconHeader carries no same-or-changed mark for it.
                    dirty &= ~0x380000;
                }
                if ((defaults & 0x80) != 0) {
                    dirty &= 0xfe3fffff;
                }
                panelModifier = modifier;
                insideAction = firstAction;
                panelBottom = bottom;
                outsideAction = secondAction;
            } else {
                // Defaults when their bits are set: Modifier.Companion, left 32, top 200, right
                // 1000, bottom 1000, cornerRadius 12 through DpKt.getDp, the
                // compose_sections_current_icon drawable, the onboarding_panel_text string, and
                // actions that do nothing.
                if (modifierDefault != 0) {
                    panelModifier = Modifier.Companion;
                } else {
                    panelModifier = modifier;
                }
                if (leftDefault != 0) {
                    left = 32.0F;
                }
                if (topDefault != 0) {
                    top = 200.0F;
                }
                // Preset to the default 1000 and replaced by bottom unless bottom's default bit
                // 0x10 is set.
                panelBottom = 1000.0F;
                if (rightDefault != 0) {
                    right = 1000.0F;
                }
                if (bottomDefault == 0) {
                    panelBottom = bottom;
                }
                if (radiusDefault != 0) {
                    cornerRadius = DpKt.getDp(12);
                }
                if ((defaults & 0x40) != 0) {
                    dirty &= ~0x380000;
                    iconRes = R.drawable.compose_sections_current_icon;
                }
                if ((defaults & 0x80) != 0) {
                    dirty &= 0xfe3fffff;
                    textRes = R.string.onboarding_panel_text;
                }
                if (firstActionDefault != 0) {
                    // Defaulted actions do nothing and return Unit.INSTANCE.
                    insideAction = () -> emptyFirstAction();
                } else {
                    insideAction = firstAction;
                }
                if (secondActionDefault != 0) {
                    outsideAction = () -> emptySecondAction();
                } else {
                    outsideAction = secondAction;
                }
            }
            startedComposer.endDefaults();
            // The tappable area spans from (left, top) to (right, panelBottom).
            long topLeft = OffsetKt.Offset(left, top);
            // Width bits go into the high 32 bits and height bits into the low 32 bits of the
            // packed size. Example with the defaults: left 32, top 200, right 1000 and panelBottom
            // 1000 give a 968 by 800 area. A tap at (500, 500) then runs firstAction and one at
            // (10, 10) runs secondAction.
            int widthBits = Float.floatToRawIntBits(right - left);
            Rect tapArea = ComposeJava.Rect(topLeft, (Float.floatToRawIntBits(panelBottom - top) & 0xffffffffL | (long) widthBits << 32));
            Modifier.Companion companion = Modifier.Companion;
            // The Box aligns its children to the top start and does not pass its minimum
            // constraints on to them.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap localMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(startedComposer, companion);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 nodeFactory = node.getConstructor();
            if (startedComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            // On first insertion a new node is built from the ComposeUiNode constructor; on
            // recomposition the existing node is reused.
            if (startedComposer.getInserting()) {
                startedComposer.createNode(nodeFactory);
            } else {
                startedComposer.useNode();
            }
            Composer updater = startedComposer;
            ComposeJava.set(updater, measurePolicy, node.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Unit unit = Unit.INSTANCE;
            startedComposer.startReplaceGroup(-23802035);
            // The non-short-circuit | makes changed(tapArea) run on every pass, so the composer
            // sees the same sequence of calls each time. The handler is rebuilt when the area
            // changed or when dirty carries the changed mark for firstAction (67108864, bit 26) or
            // secondAction (536870912, bit 29).
            boolean invalid = startedComposer.changed(tapArea) | (dirty & 0xe000000) == 67108864
                    | (dirty & 0x70000000) == 536870912;
            Object cached = startedComposer.rememberedValue();
            // The first composition finds the empty marker, so a handler is always built then and
            // stored through updateRememberedValue().
            if (invalid || cached == Composer.Companion.getEmpty()) {
                kotlin.jvm.functions.Function0 onInside = insideAction;
                kotlin.jvm.functions.Function0 onOutside = outsideAction;
                cached = new PointerInputEventHandler() {
                    // Bridges the tap lambda to handleTap with the rectangle and the actions
                    // captured when the handler was built.
                    public static Unit onTap(Rect area, kotlin.jvm.functions.Function0 inside, kotlin.jvm.functions.Function0 outside, Offset position) {
                        return handleTap(area, inside, outside, position);
                    }

                    private static final Unit handleTap(Rect area, kotlin.jvm.functions.Function0 inside, kotlin.jvm.functions.Function0 outside, Offset position) {
                        if (ComposeJava.contains(area, ComposeJava.unboxOffset(position))) {
                            inside.invoke();
                        } else {
                            outside.invoke();
                        }
                        return Unit.INSTANCE;
                    }

                    @Override
                    public final Object invoke(PointerInputScope scope, Continuation continuation) {
                        // detectTapGestures keeps listening in the pointer-input scope; each
                        // tapped position arrives as a boxed Offset and goes through onTap.
                        Object result = ComposeJava.detectTapGestures(scope, tapped -> onTap(tapArea, onInside,
                                onOutside, (Offset) tapped), continuation);
                        // Under the Kotlin coroutine convention COROUTINE_SUSPENDED must be passed
                        // back unchanged, so the caller knows the gesture loop is still running.
                        // Any other result completes with Unit.
                        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            return result;
                        }
                        return Unit.INSTANCE;
                    }
                };
                startedComposer.updateRememberedValue(cached);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) cached;
            startedComposer.endReplaceGroup();
            // dirty & 0x7fff0 keeps bits 4–18, the slots for left, top, right, bottom and
            // cornerRadius, which sit at the same positions in ShimmerBox's argument order. The
            // modifier slot is dropped because a new pointerInput modifier is passed instead.
            ComposeSectionsKt.ShimmerBox(SuspendingPointerInputFilterKt.pointerInput(panelModifier, unit,
                    handler), left, top, right, panelBottom,
                    cornerRadius, 0, startedComposer, dirty & 0x7fff0, 64);
            // panelBottom is treated as pixels and turned into Dp through the LocalDensity read
            // here. The masks are moved into IconHeader's argument order: textRes's slot (bits
            // 22–24) shifts right by 18 into bits 4–6, and iconRes's slot (bits 19–21) shifts
            // right by 12 into bits 7–9.
            ComposeSectionsKt.IconHeader(ComposeJava.padding(companion, 0.0F,
                    ComposeJava.toDp(((androidx.compose.ui.unit.Density) startedComposer.consume(CompositionLocalsKt.getLocalDensity())), panelBottom), 0.0F, 0.0F),
                    textRes, iconRes, false, startedComposer, dirty >> 12 & 0x380 | dirty >> 18 & 0x70, 8);
            startedComposer.endNode();
            // Copied back so the restart scope captures the resolved bottom; on the skip path
            // bottom stays as passed.
            bottom = panelBottom;
        }
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = panelModifier;
            float finalLeft = left;
            float finalTop = top;
            float finalRight = right;
            float finalBottom = bottom;
            float finalCornerRadius = cornerRadius;
            int finalIconRes = iconRes;
            int finalTextRes = textRes;
            kotlin.jvm.functions.Function0 finalFirstAction = insideAction;
            kotlin.jvm.functions.Function0 finalSecondAction = outsideAction;
            // Replays the resolved arguments with the original changed and defaults masks.
            // restartPanel adds bit 0, so the replay keeps them as given unless the composer
            // reports invalid defaults.
            scope.updateScope((restartComposer, force) -> restartCallback(finalModifier, finalLeft, finalTop, finalRight,
                    finalBottom, finalCornerRadius, finalIconRes, finalTextRes, finalFirstAction, finalSecondAction,
                    changed, defaults, (Composer) restartComposer, (Integer) force));
        }
    }

    private static final Unit emptyFirstAction() {
        return Unit.INSTANCE;
    }

    private static final Unit emptySecondAction() {
        return Unit.INSTANCE;
    }

    /**
     * Sets bit 0 of changed, the restart mark that drawOnboardingPanel tests before resolving
     * defaults, and passes the mask through updateChangedFlags.
     */
    private static final Unit restartPanel(Modifier modifier, float left, float top, float right, float bottom,
            float cornerRadius, int iconRes, int textRes, kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, int changed,
            int defaults, Composer composer, int force) {
        drawOnboardingPanel(modifier, left, top, right, bottom, cornerRadius, iconRes, textRes, firstAction,
                secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
