/*
 * Draws the onboarding sheet content in Compose: a shimmer placeholder box sized by the given
 * heights, with a button row laid over it in a Box. The row's top padding depends on whether its
 * last measured height fits between maxHeight and the bottom of the screen. The row reports its
 * size through onSizeChanged into remembered state, so the next composition recomputes the padding
 * and the fitsScreen flag from the new height. Clicking the row emits InfoClicked to onEvent. The
 * $changed and $default bit masks drive skipping and default values, and a restart scope calls
 * OnboardingContent again on recomposition.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list.onboarding;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import kotlin.Unit;

import ru.cynetro.vseinstrumenti.extensions.ViewNumberExtensionsKt;
import ru.cynetro.vseinstrumenti.ui.utils.ComposeSectionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class OnboardingSheetKt {

    /**
     * The four heights are treated as pixels below: maxHeight is subtracted from a pixel value,
     * and all of them are converted to dp through the density.
     */
    public static final void OnboardingContent(Modifier modifier, float topPadding, float collapsedHeight,
            float expandedHeight, float maxHeight, float spacing,
            Function1<? super OrganizationOnboardingEvent, Unit> onEvent, Composer $composer, int $changed,
            int $default) {
        int dirty = $changed;
        Composer composer = $composer.startRestartGroup(808483062);
        // Bit i of $default is set when the caller omitted parameter i: 1 modifier, 2 topPadding,
        // 4 collapsedHeight, 8 expandedHeight, 0x10 maxHeight, 0x20 spacing, 0x40 onEvent.
        int modifierDefault = $default & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            // Each parameter owns a 3-bit group in dirty, starting at bit 1. An omitted argument
            // is marked static (6 in its group), so it never counts as changed.
            dirty = $changed | 6;
            currentModifier = modifier;
        } else if (($changed & 0xe) == 0) {
            currentModifier = modifier;
            // Asked only when the caller left the group at 0 (unknown): 4 means the value changed
            // since the last composition and 2 means it is the same.
            dirty = (composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            currentModifier = modifier;
        }
        int topPaddingDefault = $default & 2;
        if (topPaddingDefault != 0) {
            dirty |= 0x30;
        } else if (($changed & 0x70) == 0) {
            dirty |= composer.changed(topPadding) ? 32 : 16;
        }
        int collapsedHeightDefault = $default & 4;
        if (collapsedHeightDefault != 0) {
            dirty |= 0x180;
        } else if (($changed & 0x380) == 0) {
            dirty |= composer.changed(collapsedHeight) ? 256 : 128;
        }
        int expandedHeightDefault = $default & 8;
        if (expandedHeightDefault != 0) {
            dirty |= 0xc00;
        } else if (($changed & 0x1c00) == 0) {
            dirty |= composer.changed(expandedHeight) ? 2048 : 1024;
        }
        int maxHeightDefault = $default & 0x10;
        if (maxHeightDefault != 0) {
            dirty |= 0x6000;
        } else if ((0xe000 & $changed) == 0) {
            dirty |= composer.changed(maxHeight) ? 16384 : 8192;
        }
        int spacingDefault = $default & 0x20;
        if (spacingDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x70000 & $changed) == 0) {
            dirty |= composer.changed(spacing) ? 131072 : 65536;
        }
        int onEventDefault = $default & 0x40;
        Function1<? super OrganizationOnboardingEvent, Unit> currentOnEvent;
        if (onEventDefault != 0) {
            dirty |= 0x180000;
            currentOnEvent = onEvent;
        } else {
            currentOnEvent = onEvent;
            if (($changed & 0x380000) == 0) {
                // Lambdas are compared by identity rather than by equals.
                dirty |= composer.changedInstance(onEvent) ? 1048576 : 524288;
            }
        }
        // The skip path is taken only if every group reads 'same' and bit 0 (force) is clear. For
        // example, all seven parameters at 'same' give 2+16+128+1024+8192+65536+524288 = 599186.
        if ((dirty & 0x2db6db) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Defaults: Modifier.Companion, topPadding 32, heights 500, 1000 and 2000, spacing 20
            // dp, and an onEvent that ignores every event.
            currentModifier = modifierDefault != 0 ? Modifier.Companion : currentModifier;
            if (topPaddingDefault != 0) {
                topPadding = 32.0F;
            }
            if (collapsedHeightDefault != 0) {
                collapsedHeight = 500.0F;
            }
            if (expandedHeightDefault != 0) {
                expandedHeight = 1000.0F;
            }
            if (maxHeightDefault != 0) {
                maxHeight = 2000.0F;
            }
            if (spacingDefault != 0) {
                spacing = DpKt.getDp(20);
            }
            if (onEventDefault != 0) {
                currentOnEvent = event -> ignoreEvent(event);
            }
            // Remembered size state, starting at zero; the onSizeChanged listener writes it, and
            // the padding choice below reads it.
            composer.startReplaceGroup(1938158570);
            Object measuredSizeValue = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (measuredSizeValue == composerCompanion.getEmpty()) {
                measuredSizeValue = SnapshotStateKt.mutableStateOf(ComposeJava.boxIntSize(ComposeJava.getZero(IntSize.Companion)), SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(measuredSizeValue);
            }
            MutableState measuredSize = (MutableState) measuredSizeValue;
            composer.endReplaceGroup();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // A top-start Box with propagateMinConstraints false hosts both children.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifierCompanion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            // Emits the Box layout node inline: it is created on first composition and reused
            // afterwards, then the measure policy, locals, key hash and modifier are pushed into
            // it.
            Function0 nodeFactory = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ComposeJava.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // dirty & 0x7fffe keeps bits 1–18, the change groups of modifier through spacing,
            // which map onto ShimmerBox's first six parameters in the same order. A $default of 64
            // sets bit 6, so ShimmerBox uses its own default for its seventh parameter rather than
            // the 0 passed.
            ComposeSectionsKt.ShimmerBox(currentModifier, topPadding, collapsedHeight, expandedHeight, maxHeight,
                    spacing, 0, composer, dirty & 0x7fffe, 64);
            // The measured size packs width and height into a long; the low 32 bits hold the height.
            boolean fitsScreen;
            // fitsScreen is true when the screen height in pixels minus maxHeight exceeds the row
            // height. For example, if dpToPx gives 2400, the 2000 default leaves 400, so a 300 px
            // row fits and a 450 px one does not. On the first pass the height is 0, so the row
            // fits whenever the screen is taller than maxHeight.
            if (ViewNumberExtensionsKt.dpToPx(
                    ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenHeightDp)
                    - maxHeight > (int) (getMeasuredSize(measuredSize) & 0xffffffffL)) {
                fitsScreen = true;
            } else {
                fitsScreen = false;
            }
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            float contentTopPadding;
            // A fitting row sits maxHeight down; otherwise its top goes to collapsedHeight minus
            // its own height, so it ends at collapsedHeight. For example, at density 2 a 500 px
            // collapsedHeight and a 100 px row give 250 − 50 = 200 dp.
            if (fitsScreen) {
                contentTopPadding = ComposeJava.toDp(density, maxHeight);
            } else {
                contentTopPadding = DpKt.getDp(ComposeJava.toDp(density, collapsedHeight)
                        - ComposeJava.toDp(density, (int) (getMeasuredSize(measuredSize) & 0xffffffffL)));
            }
            Modifier paddedModifier = ComposeJava.padding(modifierCompanion, 0.0F, contentTopPadding, 0.0F, 0.0F);
            composer.startReplaceGroup(446757404);
            Object sizeListenerValue = composer.rememberedValue();
            if (sizeListenerValue == composerCompanion.getEmpty()) {
                // Remembered once and never rebuilt, since it captures only the stable state
                // object.
                sizeListenerValue = (Function1<LayoutCoordinates, Unit>) coordinates -> onMeasuredSizeChanged(measuredSize, coordinates);
                composer.updateRememberedValue(sizeListenerValue);
            }
            Function1 sizeListener = (Function1) sizeListenerValue;
            composer.endReplaceGroup();
            // onSizeChanged comes after the padding, so it reports the row's size without the top
            // padding that the height above is used to compute.
            Modifier measuredModifier = OnRemeasuredModifierKt.onSizeChanged(paddedModifier, sizeListener);
            composer.startReplaceGroup(446762506);
            // Only the 'changed' code in onEvent's group (1048576) forces a new click lambda; a
            // 'same' or static group reuses the remembered one.
            boolean onEventChanged = (dirty & 0x380000) == 1048576;
            Object clickValue = composer.rememberedValue();
            if (onEventChanged || clickValue == composerCompanion.getEmpty()) {
                // Copied into a local because currentOnEvent is reassigned above, and a lambda may
                // capture only effectively final variables.
                Function1<? super OrganizationOnboardingEvent, Unit> clickOnEvent = currentOnEvent;
                clickValue = (Function0<Unit>) () -> onInfoClicked(clickOnEvent);
                composer.updateRememberedValue(clickValue);
            }
            Function0 onClick = (Function0) clickValue;
            composer.endReplaceGroup();
            // fitsScreen is passed through to ButtonRow, and a $default of 4 leaves ButtonRow's
            // third parameter to its own default.
            ComposeSectionsKt.ButtonRow(measuredModifier, 2132018308, null, onClick, fitsScreen, composer, 0, 4);
            composer.endNode();
        }
        // Effectively final copies for the restart lambda, which cannot capture the reassigned
        // parameters directly.
        float finalMaxHeight = maxHeight;
        Function1<? super OrganizationOnboardingEvent, Unit> finalOnEvent = currentOnEvent;
        // endRestartGroup returns null when nothing in this group can be invalidated, so no
        // restart lambda is registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = currentModifier;
            float finalTopPadding = topPadding;
            float finalCollapsedHeight = collapsedHeight;
            float finalExpandedHeight = expandedHeight;
            float finalSpacing = spacing;
            scope.updateScope((restartComposer, changedFlags) -> updateOnboardingContent(finalModifier,
                    finalTopPadding, finalCollapsedHeight, finalExpandedHeight, finalMaxHeight, finalSpacing,
                    finalOnEvent, $changed, $default, restartComposer, changedFlags));
        }
    }

    /**
     * Default onEvent: accepts any event and does nothing.
     */
    private static final Unit ignoreEvent(OrganizationOnboardingEvent event) {
        return Unit.INSTANCE;
    }

    /**
     * Re-enters OnboardingContent on recomposition with the original arguments. $changed | 1 sets
     * the force bit, which fails the skip test, so this call always recomposes.
     */
    private static final Unit updateOnboardingContent(Modifier modifier, float topPadding, float collapsedHeight,
            float expandedHeight, float maxHeight, float spacing,
            Function1<? super OrganizationOnboardingEvent, Unit> onEvent, int $changed, int $default,
            Composer composer, int force) {
        OnboardingContent(modifier, topPadding, collapsedHeight, expandedHeight, maxHeight, spacing, onEvent,
                composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }

    /**
     * Unboxes the stored IntSize into its packed long form.
     */
    private static final long getMeasuredSize(MutableState measuredSize) {
        return ComposeJava.unboxIntSize(((IntSize) measuredSize.getValue()));
    }

    private static final void setMeasuredSize(MutableState measuredSize, long size) {
        measuredSize.setValue(ComposeJava.boxIntSize(size));
    }

    /**
     * Stores the new size; because the state uses structural equality, an unchanged size does not
     * trigger recomposition.
     */
    private static final Unit onMeasuredSizeChanged(MutableState measuredSize, LayoutCoordinates coordinates) {
        setMeasuredSize(measuredSize, ComposeJava.getSize(coordinates));
        return Unit.INSTANCE;
    }

    /**
     * Sends the shared InfoClicked singleton to the callback.
     */
    private static final Unit onInfoClicked(Function1<? super OrganizationOnboardingEvent, Unit> onEvent) {
        onEvent.invoke(OrganizationOnboardingEvent.InfoClicked.INSTANCE);
        return Unit.INSTANCE;
    }
}
