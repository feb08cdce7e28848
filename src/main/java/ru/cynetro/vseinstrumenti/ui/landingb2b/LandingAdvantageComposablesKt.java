/*
 * Draws the B2B landing page's advantage cards with Jetpack Compose. AdvantagesList builds a
 * horizontally scrolling row and calls AdvantageItem once for each LandingAdvantage, passing its
 * event handler down unchanged. Each item is a fixed-size card with an icon, a title and, only
 * when the advantage has non-empty info, an info icon. Clicking such a card sends
 * LandingB2BEvent.InfoClick with that text through the handler. Both composables take a Composer
 * plus changedFlags and defaultMask, and each registers a restart lambda that re-enters through
 * its Recompose helper with the same masks.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import app.compose.CoilJava;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import kotlin.Unit;

import app.ui.compose.IconView;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.cynetro.vseinstrumenti.data.model.LandingAdvantage;

import theme.AppColors;

import typography.AppTypography;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class LandingAdvantageComposablesKt {

    /**
     * Fallback handler for AdvantageItem when bit 4 of defaultMask is set. It drops every event.
     */
    private static final Unit ignoreAdvantageClick(LandingB2BEvent event) {
        return Unit.INSTANCE;
    }

    /**
     * Fallback handler for AdvantagesList when bit 4 of defaultMask is set. It drops every event.
     */
    private static final Unit ignoreListClick(LandingB2BEvent event) {
        return Unit.INSTANCE;
    }

    /**
     * Click action remembered by AdvantageItem. It reads info again when the click happens and
     * sends InfoClick only when the text is non-null and non-empty, so the handler never receives
     * an empty info event.
     */
    private static final Unit onAdvantageInfoClick(LandingAdvantage advantage, Function1 onEvent) {
        CharSequence info = advantage.getInfo();
        if (info != null && info.length() != 0) {
            onEvent.invoke(new LandingB2BEvent.InfoClick(advantage.getInfo()));
        }
        return Unit.INSTANCE;
    }

    /**
     * Re-entry point for a later pass. It forces bit 0 of changedFlags on before calling AdvantageItem
     * again.
     */
    private static final Unit AdvantageItemRecompose(Modifier modifier, LandingAdvantage advantage, Function1 onEvent, int changedFlags, int defaultMask, Composer composer, int force) {
        AdvantageItem(modifier, advantage, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * In defaultMask, bit 1 marks modifier as defaulted, bit 2 marks advantage and bit 4 marks onEvent.
     * In changedFlags, each parameter has a 3-bit field: 14 for modifier, 112 for advantage and 896 for
     * onEvent.
     */
    public static final void AdvantageItem(Modifier modifier, final LandingAdvantage advantage, Function1 onEvent, Composer composer, final int changedFlags, final int defaultMask) {
        int dirty;
        Modifier modifier2;
        final Function1 resolvedOnEvent;
        // Every path through this function reaches endRestartGroup, which closes the group opened
        // here.
        Composer composerStartRestartGroup = composer.startRestartGroup(167075495);
        // When bit 1 is set, the caller's modifier is ignored. The field is filled with 6, and
        // masking 6 with 731 leaves 2, the unchanged value, so a defaulted modifier never blocks
        // skipping.
        int defaultModifier = defaultMask & 1;
        if (defaultModifier != 0) {
            dirty = changedFlags | 6;
            modifier2 = modifier;
        } else {
            // The modifier field is filled from changed() only when the caller left it at 0.
            if ((changedFlags & 14) == 0) {
                modifier2 = modifier;
                dirty = (composerStartRestartGroup.changed(modifier2) ? 4 : 2) | changedFlags;
            } else {
                modifier2 = modifier;
                dirty = changedFlags;
            }
        }
        if ((defaultMask & 2) != 0) {
            dirty |= 48;
        } else if ((changedFlags & 112) == 0) {
            // changed() compares with the value stored on the last pass by equality, while
            // changedInstance() below compares the handler by reference.
            dirty |= composerStartRestartGroup.changed(advantage) ? 32 : 16;
        }
        int defaultOnEvent = defaultMask & 4;
        if (defaultOnEvent != 0) {
            // 384 masks to 128 under 731, and 48 above masks to 16. With the modifier's 2, that
            // gives the 146 the skip check looks for.
            dirty |= 384;
        } else if ((changedFlags & 896) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(onEvent) ? 256 : 128;
        }
        // 731 selects the three fields. 146 is 2 + 16 + 128, the "unchanged" value in each field.
        // Only then, and only if getSkipping() is true, does the else branch run instead of the body.
        if ((dirty & 731) != 146 || !composerStartRestartGroup.getSkipping()) {
            // Defaults are resolved only on passes that run the body. The skip branch keeps the
            // caller's values.
            Modifier resolvedModifier = defaultModifier != 0 ? Modifier.Companion : modifier2;
            if (defaultOnEvent != 0) {
                onEvent = new Function1() {
                    @Override
                    public final Object invoke(Object event) {
                        return LandingAdvantageComposablesKt.ignoreAdvantageClick((LandingB2BEvent) event);
                    }
                };
            }
            // The chain is height 97dp, width 160dp, a 16dp rounded clip and then the card color.
            // The background comes after the clip, so it is painted inside the rounded corners.
            Modifier cardModifier = ComposeJava.background(ClipKt.clip(ComposeJava.width(ComposeJava.height(resolvedModifier,
                    DpKt.getDp(97)), DpKt.getDp(160)), ComposeJava.RoundedCornerShape(DpKt.getDp(16))), AppColors.Card.INSTANCE.background());
            // The card reacts to clicks only when the advantage has info to show
            boolean enabled = (advantage.getInfo() == null || advantage.getInfo().length() == 0) ? false : true;
            composerStartRestartGroup.startReplaceGroup(-1337923118);
            // 256 and 32 are the "changed" values of the onEvent and advantage fields. Either
            // one rebuilds the cached click lambda so it never holds a stale advantage or handler.
            boolean changed = ((dirty & 896) == 256) | ((dirty & 112) == 32);
            Object rememberedClick = composerStartRestartGroup.rememberedValue();
            // The lambda is built on the first pass, when the slot holds the empty sentinel, and
            // again whenever the advantage or handler changed. Otherwise the stored instance is
            // reused.
            if (changed || rememberedClick == Composer.Companion.getEmpty()) {
                final Function1 handler = onEvent;
                rememberedClick = (kotlin.jvm.functions.Function0) () -> LandingAdvantageComposablesKt.onAdvantageInfoClick(advantage, handler);
                composerStartRestartGroup.updateRememberedValue(rememberedClick);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) rememberedClick;
            composerStartRestartGroup.endReplaceGroup();
            // clickable is outside the 12dp padding, so the whole card reacts to touch while its
            // content is inset.
            Modifier clickableModifier = ComposeJava.padding(ComposeJava.clickable(cardModifier, enabled, null, null, null, onClick), DpKt.getDp(12));
            // The card's column stacks the icon above the title row, aligned to the top and start.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(), composerStartRestartGroup, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap compositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, clickableModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            kotlin.jvm.functions.Function0 nodeFactory = companion.getConstructor();
            // invalidApplier throws when the composer has no applier, so no node is emitted
            // without one.
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // A new node is created only while inserting. On later passes the existing node is
            // reused, and the setters below push its measure policy, locals, key hash and
            // modifier.
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(nodeFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            ComposeJava.set(composerStartRestartGroup, columnMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeJava.set(composerStartRestartGroup, compositionLocalMap, companion.getSetResolvedCompositionLocals());
            ComposeJava.set(composerStartRestartGroup, compositeKeyHash, companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(composerStartRestartGroup, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(composerStartRestartGroup, materializedModifier, companion.getSetModifier());
            ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
            Modifier.Companion companion2 = Modifier.Companion;
            // Padding is applied before the size, so the image keeps a 24dp square with an 8dp gap
            // below it.
            Modifier iconModifier = ComposeJava.height(ComposeJava.padding(companion2, 0.0F, 0.0F, 0.0F, DpKt.getDp(8)), DpKt.getDp(24));
            // The icon is loaded asynchronously from advantage.getIcon() and cropped to fill the
            // 24dp box.
            CoilJava.AsyncImage(advantage.getIcon(), "Image", ComposeJava.width(iconModifier, DpKt.getDp(24)), null, null, null,
                    ContentScale.Companion.getCrop(), 0.0f, null, 0, false, composerStartRestartGroup, 1573296, 0, 1976);
            // The title row spans the full inner width of the card.
            Modifier rowModifier = SizeKt.fillMaxWidth(companion2, 1.0F);
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(),
                    Alignment.Companion.getTop(), composerStartRestartGroup, 0);
            // The row node repeats the same emit sequence as the column above.
            int rowCompositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap rowCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier rowMaterializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, rowModifier);
            kotlin.jvm.functions.Function0 nodeFactory2 = companion.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(nodeFactory2);
            } else {
                composerStartRestartGroup.useNode();
            }
            ComposeJava.set(composerStartRestartGroup, rowMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeJava.set(composerStartRestartGroup, rowCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            ComposeJava.set(composerStartRestartGroup, rowCompositeKeyHash, companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(composerStartRestartGroup, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(composerStartRestartGroup, rowMaterializedModifier, companion.getSetModifier());
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // With weight 1 and fill true, the title takes all width the info icon leaves free,
            // which pushes the icon to the row's end.
            Modifier titleModifier = rowScope.weight(companion2, 1.0f, true);
            AppColors appColors = AppColors.INSTANCE;
            // The body text style is copied with the theme text color.
            TextStyle titleStyle = ComposeJava.copy(AppTypography.Body.INSTANCE.getRegular(), appColors.textColor());
            // This holds the caller's handler, or the fallback that drops events when bit 4 is
            // set.
            resolvedOnEvent = onEvent;
            // The title is truncated with an ellipsis when it overflows.
            ComposeJava.Text(advantage.getTitle(), titleModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L,
                    ComposeJava.getEllipsis(androidx.compose.ui.text.style.TextOverflow.Companion), false, 2, 0, null, titleStyle, composerStartRestartGroup, 0, 24960, 110588);
            // The replace group gives the conditional info icon its own group, so its presence can
            // change between passes.
            composerStartRestartGroup.startReplaceGroup(1334694679);
            if (advantage.getInfo() != null && advantage.getInfo().length() != 0) {
                // The info icon appears under the same non-empty info rule that enables the click,
                // aligned to the bottom of the row.
                IconView.renderIcon(rowScope.align(companion2, Alignment.Companion.getBottom()), Icons.InfoOutline, IconSize.XSmall, appColors.iconColor(), composerStartRestartGroup, 432, 0);
            }
            composerStartRestartGroup.endReplaceGroup();
            // The first endNode closes the row and the second closes the card's column.
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endNode();
            // The resolved modifier is kept for the restart lambda.
            modifier2 = resolvedModifier;
        } else {
            composerStartRestartGroup.skipToGroupEnd();
            resolvedOnEvent = onEvent;
        }
        // A null result means no restart scope is needed, so no lambda is registered.
        ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            final Modifier restartModifier = modifier2;
            final Function1 restartOnEvent = resolvedOnEvent;
            // Captures the resolved modifier and handler but passes the original changedFlags and defaultMask, so
            // the default bits are applied again on the next pass.
            scopeUpdateScope.updateScope((restartComposer,
                    restartChanged) -> LandingAdvantageComposablesKt.AdvantageItemRecompose(restartModifier, advantage, restartOnEvent, changedFlags, defaultMask, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    /**
     * Re-enters AdvantagesList on a later pass with bit 0 set through updateChangedFlags, keeping
     * the original defaultMask so defaults are applied again.
     */
    private static final Unit AdvantagesListRecompose(Modifier modifier, List advantages, Function1 onEvent, int changedFlags, int defaultMask, Composer composer, int force) {
        AdvantagesList(modifier, advantages, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultMask);
        return Unit.INSTANCE;
    }

    /**
     * defaultMask bit 1 defaults the modifier and bit 4 defaults the handler. advantages has no default
     * bit and must always be supplied.
     */
    public static final void AdvantagesList(Modifier modifier, final List advantages, Function1 onEvent, Composer composer, final int changedFlags, final int defaultMask) {
        Modifier modifier2;
        Composer composerStartRestartGroup = composer.startRestartGroup(1697700573);
        // Defaults are resolved before anything else because this function has no skip check and
        // always emits its row.
        int defaultModifier = defaultMask & 1;
        if (defaultModifier != 0) {
            modifier2 = Modifier.Companion;
        } else {
            modifier2 = modifier;
        }
        if ((defaultMask & 4) != 0) {
            onEvent = new Function1() {
                @Override
                public final Object invoke(Object event) {
                    return LandingAdvantageComposablesKt.ignoreListClick((LandingB2BEvent) event);
                }
            };
        }
        // The scroll offset starts at 0 and is remembered across passes, so the row keeps its
        // position when it recomposes.
        final ScrollState scrollState = ScrollKt.rememberScrollState(0, composerStartRestartGroup, 0, 1);
        // The outer background fills the full width behind the clip, so the two top corners,
        // rounded at 20dp, show backgroundColor around the surfaceColor layer. horizontalScroll
        // comes last, so the padded, clipped box stays still while its content scrolls.
        Modifier rowModifier = ScrollKt.horizontalScroll(ComposeJava.padding(ComposeJava.background(ClipKt.clip(ComposeJava.background(SizeKt.fillMaxWidth(modifier2, 1.0F), AppColors.INSTANCE.backgroundColor()), ComposeJava.RoundedCornerShape(DpKt.getDp(20), DpKt.getDp(20), 0.0F, 0.0F)), AppColors.INSTANCE.surfaceColor()), 0.0F, DpKt.getDp(20)), scrollState, true, null, false);
        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(),
                Alignment.Companion.getTop(), composerStartRestartGroup, 6);
        int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
        CompositionLocalMap compositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
        Modifier materializedModifier = ComposedModifierKt.materializeModifier(composerStartRestartGroup, rowModifier);
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        kotlin.jvm.functions.Function0 nodeFactory = companion.getConstructor();
        if (composerStartRestartGroup.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composerStartRestartGroup.startReusableNode();
        if (composerStartRestartGroup.getInserting()) {
            composerStartRestartGroup.createNode(nodeFactory);
        } else {
            composerStartRestartGroup.useNode();
        }
        ComposeJava.set(composerStartRestartGroup, rowMeasurePolicy, companion.getSetMeasurePolicy());
        ComposeJava.set(composerStartRestartGroup, compositionLocalMap, companion.getSetResolvedCompositionLocals());
        ComposeJava.set(composerStartRestartGroup, compositeKeyHash, companion.getSetCompositeKeyHash());
        ComposeJava.reconcile(composerStartRestartGroup, companion.getApplyOnDeactivatedNodeAssertion());
        ComposeJava.set(composerStartRestartGroup, materializedModifier, companion.getSetModifier());
        RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
        // Children are emitted inside one replace group. An empty list emits an empty row.
        composerStartRestartGroup.startReplaceGroup(1099371653);
        int index = 0;
        for (Object item : advantages) {
            int nextIndex = index + 1;
            // A negative index means the counter wrapped past Integer.MAX_VALUE, and
            // throwIndexOverflow stops the loop.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            LandingAdvantage advantage = (LandingAdvantage) item;
            composerStartRestartGroup.startReplaceGroup(1099372722);
            // The leading 16dp spacer is part of the scrolled content, so it scrolls out of view
            // with the first card.
            if (index == 0) {
                SpacerKt.Spacer(ComposeJava.width(Modifier.Companion, DpKt.getDp(16)), composerStartRestartGroup, 6);
            }
            composerStartRestartGroup.endReplaceGroup();
            // Only the handler field (changedFlags & 896) is forwarded, since onEvent is the third
            // parameter in both functions. Bit 1 makes each item use the default modifier.
            AdvantageItem(null, advantage, onEvent, composerStartRestartGroup, changedFlags & 896, 1);
            // Spacers are 16dp after the last card and 8dp between cards. With three cards the row
            // reads 16, A, 8, B, 8, C, 16. With one card it reads 16, A, 16, since index 0 is both
            // first and last.
            if (index == advantages.size() - 1) {
                composerStartRestartGroup.startReplaceGroup(1210658881);
                SpacerKt.Spacer(ComposeJava.width(Modifier.Companion, DpKt.getDp(16)), composerStartRestartGroup, 6);
                composerStartRestartGroup.endReplaceGroup();
            } else if (index < advantages.size() - 1) {
                composerStartRestartGroup.startReplaceGroup(1210765986);
                SpacerKt.Spacer(ComposeJava.width(Modifier.Companion, DpKt.getDp(8)), composerStartRestartGroup, 6);
                composerStartRestartGroup.endReplaceGroup();
            } else {
                composerStartRestartGroup.startReplaceGroup(1210834217);
                composerStartRestartGroup.endReplaceGroup();
            }
            index = nextIndex;
        }
        composerStartRestartGroup.endReplaceGroup();
        // Closes the row node opened above.
        composerStartRestartGroup.endNode();
        ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            final Modifier restartModifier = modifier2;
            final Function1 restartOnEvent = onEvent;
            // Like AdvantageItem, the restart passes the original changedFlags and defaultMask
            // together with the resolved modifier and handler.
            scopeUpdateScope.updateScope((restartComposer,
                    restartChanged) -> LandingAdvantageComposablesKt.AdvantagesListRecompose(restartModifier, advantages, restartOnEvent, changedFlags, defaultMask, (Composer) restartComposer, (Integer) restartChanged));
        }
    }
}
