/*
 * Renders one onboarding step as a Compose column: a rounded image area that takes the height left
 * over, a title, an optional top-content slot, and a fixed-height block holding a filled primary
 * button plus either a link-style button or an equal-height spacer. OnboardingStepContent and
 * IconLabel share one restartable pattern: fold per-parameter change flags into dirty, skip the
 * body when nothing changed and the composer allows it, otherwise emit layout nodes, then register
 * a lambda that re-runs the function with the same arguments. The private helpers are the no-op
 * click defaults and those restart entry points. IconLabel lays out an icon beside a short label.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding;

import theme.AppColors;

import typography.AppTypography;

import app.ui.button.ButtonColorScheme;

import app.ui.button.ButtonKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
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
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;



import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;
import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;



import app.ui.compose.IconView;



import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Declared abstract with only static members, so it acts as a holder for composable functions and
 * is not instantiated.
 */
public abstract class OnboardingStepLayout {
    /**
     * The last two ints are composer bookkeeping: changed keeps caller-known change state in a
     * 3-bit slot per parameter (slot k at bits 3k+1 to 3k+3), and changedMask1 has one bit per
     * parameter (1 for modifier, 2 for title, up to 128 for topContent) marking it as omitted. The
     * screens pass 225, which is 1+32+64+128, so modifier, linkText, onLinkClick and topContent
     * take their defaults.
     */
    public static final void OnboardingStepContent(Modifier modifier, String title, Painter imagePainter, String buttonText, Function0 onButtonClick, String linkText, Function0 onLinkClick, Function2 topContent, Composer composer, int changed, int changedMask1) {
        int dirty = changed;
        // The restart group opened here is closed by endRestartGroup on both the compose path and
        // the skip path.
        Composer startedComposer = composer.startRestartGroup(1358354901);
        // Collect the change flags of every parameter; bits in changedMask1 mark parameters left at their defaults.
        int modifierDefault = changedMask1 & 1;
        if (modifierDefault != 0) {
            // A defaulted parameter gets 6 in its slot and is never compared, because its value is
            // replaced further down anyway.
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // Only an empty slot is filled in, so a value the caller already vouched for is not
            // compared again; the composer writes 4 when the value differs from the remembered one
            // and 2 when it matches, and the later slots use the same codes shifted by 3 each time
            // (32 or 16 for title).
            dirty = (startedComposer.changed(modifier) ? 4 : 2) | changed;
        }
        if ((changedMask1 & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startedComposer.changed(title) ? 32 : 16;
        }
        if ((changedMask1 & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startedComposer.changed(imagePainter) ? 256 : 128;
        }
        if ((changedMask1 & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startedComposer.changed(buttonText) ? 2048 : 1024;
        }
        int buttonClickDefault = changedMask1 & 16;
        Function0 buttonClick;
        if (buttonClickDefault != 0) {
            dirty |= 24576;
            // The three locals are assigned on every branch so that the restart lambda at the end
            // can capture them even when the body is skipped.
            buttonClick = onButtonClick;
        } else if ((57344 & changed) == 0) {
            buttonClick = onButtonClick;
            // Lambdas go through changedInstance, which compares by identity, so a caller that
            // builds a fresh lambda on each composition is always reported as changed.
            dirty |= startedComposer.changedInstance(onButtonClick) ? 16384 : 8192;
        } else {
            buttonClick = onButtonClick;
        }
        int linkTextDefault = changedMask1 & 32;
        String link;
        if (linkTextDefault != 0) {
            dirty |= 196608;
            link = linkText;
        } else if ((458752 & changed) == 0) {
            link = linkText;
            dirty |= startedComposer.changed(linkText) ? 131072 : 65536;
        } else {
            link = linkText;
        }
        int linkClickDefault = changedMask1 & 64;
        Function0 linkClick;
        if (linkClickDefault != 0) {
            dirty |= 1572864;
            linkClick = onLinkClick;
        } else {
            linkClick = onLinkClick;
            if ((changed & 3670016) == 0) {
                dirty |= startedComposer.changedInstance(onLinkClick) ? 1048576 : 524288;
            }
        }
        int topContentDefault = changedMask1 & 128;
        if (topContentDefault != 0) {
            dirty |= 12582912;
        } else if ((changed & 29360128) == 0) {
            // topContent uses the slot at bits 22 to 24, which is mask 29360128.
            dirty |= startedComposer.changedInstance(topContent) ? 8388608 : 4194304;
        }
        Modifier resolvedModifier;
        Function2 content;
        // 4793490 is 2+16+128+1024+8192+65536+524288+4194304, the eight "unchanged" codes written
        // above. The body therefore runs when any parameter is changed or uncertain, or when the
        // composer is not skipping. The mask is odd, so the low bit set by the restart lambda's
        // changed | 1 also breaks the match.
        if ((23967451 & dirty) != 4793490 || !startedComposer.getSkipping()) {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            } else {
                resolvedModifier = modifier;
            }
            // An omitted click handler becomes a no-op that returns Unit.INSTANCE.
            buttonClick = buttonClickDefault != 0 ? (() -> lambda$5$lambda$4$lambda$3()) : buttonClick;
            // An omitted linkText becomes null, which sends the layout to the spacer branch
            // instead of drawing a link button.
            if (linkTextDefault != 0) {
                link = null;
            }
            if (linkClickDefault != 0) {
                linkClick = () -> lambda$7$lambda$6$lambda$5();
            }
            if (topContentDefault != 0) {
                // Omitted top content is replaced by the composable held in
                // StepOnboardingEmptyComposables.
                content = StepOnboardingEmptyComposables.INSTANCE.getContent();
            } else {
                content = topContent;
            }
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical columnArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // The outer column stacks children from the top, aligned to the start edge. The
            // resolved modifier goes onto this node, so a caller's modifier sizes the whole step.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, alignment.getStart(), startedComposer, 0);
            int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap columnLocals = startedComposer.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(startedComposer, resolvedModifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 columnFactory = companion.getConstructor();
            // Nodes can only be emitted through a composer that has an applier, and invalidApplier
            // is reached otherwise.
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            // On first composition a new layout node is created; on recomposition the node already
            // at this position is reused. The set calls below then attach the measure policy,
            // composition locals, key hash and modifier, and each startReusableNode is paired with
            // one endNode.
            if (startedComposer.getInserting()) {
                startedComposer.createNode(columnFactory);
            } else {
                startedComposer.useNode();
            }
            Composer columnUpdater = startedComposer;
            ComposeJava.set(columnUpdater, columnPolicy, companion.getSetMeasurePolicy());
            ComposeJava.set(columnUpdater, columnLocals, companion.getSetResolvedCompositionLocals());
            ComposeJava.set(columnUpdater, columnKeyHash, companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(columnUpdater, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(columnUpdater, columnModifier, companion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Image area: fills the remaining height, rounded corners.
            Modifier imageAreaModifier = columnScope.weight(
                    ClipKt.clip(ComposeJava.padding(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0.0F, DpKt.getDp(10),
                            0.0F, 0.0F), ComposeJava.RoundedCornerShape(DpKt.getDp(20))), 1.0F, true);
            // The image box centers its content inside the weighted, clipped area.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
            int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap boxLocals = startedComposer.getCurrentCompositionLocalMap();
            Modifier boxModifier = ComposedModifierKt.materializeModifier(startedComposer, imageAreaModifier);
            Function0 boxFactory = companion.getConstructor();
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(boxFactory);
            } else {
                startedComposer.useNode();
            }
            Composer boxUpdater = startedComposer;
            ComposeJava.set(boxUpdater, boxPolicy, companion.getSetMeasurePolicy());
            ComposeJava.set(boxUpdater, boxLocals, companion.getSetResolvedCompositionLocals());
            ComposeJava.set(boxUpdater, boxKeyHash, companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(boxUpdater, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(boxUpdater, boxModifier, companion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The painter has no content description. FillHeight scales the image to the box
            // height, so the picture shrinks or grows with the space left by the title, top
            // content and buttons. dirty >> 6 & 14 moves the imagePainter slot (bits 7 to 9) into
            // Image's first slot so that Image can reuse the change result.
            ImageKt.Image(imagePainter, null, null, null, ContentScale.Companion.getFillHeight(), 0.0F, null,
                    startedComposer, Painter.$stable | 0x6030 | dirty >> 6 & 14, 108);
            // This closes the image box, so the title and the buttons are children of the outer
            // column again.
            startedComposer.endNode();
            TextStyle titleStyle = AppTypography.Title.INSTANCE.getRegular();
            long titleColor = AppColors.INSTANCE.getTitleColor();
            Modifier titleModifier = ComposeJava.padding(modifierCompanion, 0.0F, DpKt.getDp(32), 0.0F, 0.0F);
            // shiftedDirty lines the title slot (bits 4 to 6) up with Text's first slot (mask 14).
            // It is reused for the link button, where & 57344 picks out the linkText slot (bits 17
            // to 19) moved into Button's text slot.
            int shiftedDirty = dirty >> 3;
            ComposeJava.Text(title, titleModifier, titleColor, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, titleStyle, startedComposer, shiftedDirty & 14 | 48, 0, 131064);
            // The top-content composable is called inline in the outer column, between the title
            // and the buttons, and dirty >> 21 & 14 hands it its own change slot.
            content.invoke(startedComposer, dirty >> 21 & 14);
            // The inner column puts a 12 dp gap between the primary button and whatever follows
            // it.
            Arrangement.HorizontalOrVertical buttonsSpacing = ComposeJava.spacedBy(arrangement, DpKt.getDp(12));
            Modifier buttonsModifier = ComposeJava.padding(modifierCompanion, 0.0F, DpKt.getDp(40), 0.0F, DpKt.getDp(8));
            MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(buttonsSpacing, alignment.getStart(), startedComposer, 6);
            int buttonsKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap buttonsLocals = startedComposer.getCurrentCompositionLocalMap();
            Modifier buttonsMaterialized = ComposedModifierKt.materializeModifier(startedComposer, buttonsModifier);
            Function0 buttonsFactory = companion.getConstructor();
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(buttonsFactory);
            } else {
                startedComposer.useNode();
            }
            Composer buttonsUpdater = startedComposer;
            ComposeJava.set(buttonsUpdater, buttonsPolicy, companion.getSetMeasurePolicy());
            ComposeJava.set(buttonsUpdater, buttonsLocals, companion.getSetResolvedCompositionLocals());
            ComposeJava.set(buttonsUpdater, buttonsKeyHash, companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(buttonsUpdater, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(buttonsUpdater, buttonsMaterialized, companion.getSetModifier());
            ButtonStyle style = ButtonStyle.Fill;
            ButtonColorScheme.DarkScheme colorScheme = new ButtonColorScheme.DarkScheme();
            ButtonSize size = ButtonSize.Large;
            // One 44 dp height is shared by both buttons and the spacer, so the block keeps the
            // same height whether or not a link is shown, and the image area above keeps its size
            // from step to step.
            float buttonHeight = 44;
            Modifier buttonModifier = SizeKt.fillMaxWidth(ComposeJava.height(modifierCompanion, DpKt.getDp(buttonHeight)), 1.0F);
            int schemeStable = ButtonColorScheme.DarkScheme.$stable;
            // dirty << 3 & 57344 moves the buttonText slot (bits 10 to 12) into Button's
            // fifth-parameter slot. dirty >> 9 & 112 moves the buttonClick slot into the second
            // flag word, which covers Button's twelfth parameter.
            ButtonKt.Button(buttonModifier, style, size, colorScheme, buttonText, null, null, false, false, null, null, buttonClick, startedComposer,
                    schemeStable << 9 | 438 | dirty << 3 & 57344, dirty >> 9 & 112, 2016);
            // Second button only when a link text is given; otherwise keep the same height with a spacer.
            if (link != null && link.length() != 0) {
                // Each branch has its own replace-group key, so switching between the link button
                // and the spacer replaces that group's content instead of matching the button
                // against the spacer.
                startedComposer.startReplaceGroup(-1074285514);
                ButtonStyle linkStyle = ButtonStyle.Link;
                ButtonColorScheme.DarkScheme linkColorScheme = new ButtonColorScheme.DarkScheme();
                ButtonKt.Button(SizeKt.fillMaxWidth(ComposeJava.height(modifierCompanion, DpKt.getDp(buttonHeight)),
                        1.0F), linkStyle, size, linkColorScheme, link, null, null, false,
                        false, null, null, linkClick, startedComposer, schemeStable << 9 | 438 | shiftedDirty & 57344, dirty >> 15 & 112, 2016);
                startedComposer.endReplaceGroup();
            } else {
                startedComposer.startReplaceGroup(-588831566);
                SpacerKt.Spacer(ComposeJava.height(modifierCompanion, DpKt.getDp(buttonHeight)), startedComposer, 6);
                startedComposer.endReplaceGroup();
            }
            // The first endNode closes the buttons column and the second closes the outer column;
            // these are the two startReusableNode calls still open after the image box.
            startedComposer.endNode();
            startedComposer.endNode();
        } else {
            // On skip, the previously emitted children stay as they are. The modifier and top
            // content fall back to the raw arguments only so that the restart lambda has values to
            // capture.
            startedComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            content = topContent;
        }
        // A scope comes back only when Compose may need to re-run this function by itself. The
        // lambda re-enters with the original changed and changedMask1, so the defaults are
        // substituted again on every restart.
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            Modifier modifier2 = resolvedModifier;
            Function0 buttonClick2 = buttonClick;
            String link2 = link;
            Function0 linkClick2 = linkClick;
            Function2 content2 = content;
            scope.updateScope((nextComposer, force) -> OnboardingStepContent$lambda$8(modifier2, title, imagePainter, buttonText, buttonClick2, link2, linkClick2, content2, changed, changedMask1,
                    (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Draws a full-width row: a large icon followed by a small label, 13 dp apart and vertically
     * centered. icon uses slot bits 1 to 3 and text uses bits 4 to 6.
     */
    public static final void IconLabel(Icons icon, String text, Composer composer, int changed) {
        int dirty;
        Composer startedComposer = composer.startRestartGroup(1419689359);
        if ((changed & 14) == 0) {
            dirty = (startedComposer.changed(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startedComposer.changed(text) ? 32 : 16;
        }
        // 18 is 2+16, both parameters unchanged. Mask 91 also covers the low bit, so a restart
        // always recomposes the row.
        if ((dirty & 91) != 18 || !startedComposer.getSkipping()) {
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Arrangement.HorizontalOrVertical spacing = ComposeJava.spacedBy(Arrangement.INSTANCE, DpKt.getDp(13));
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(spacing, Alignment.Companion.getCenterVertically(), startedComposer, 54);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startedComposer, 0));
            CompositionLocalMap localMap = startedComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(startedComposer, fillWidth);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory = companion.getConstructor();
            if (startedComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startedComposer.startReusableNode();
            if (startedComposer.getInserting()) {
                startedComposer.createNode(factory);
            } else {
                startedComposer.useNode();
            }
            Composer updater = startedComposer;
            ComposeJava.set(updater, measurePolicy, companion.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, companion.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, keyHash, companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materialized, companion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // (dirty << 3) & 112 moves the icon slot into renderIcon's second-parameter slot,
            // because the icon is its second argument after a null modifier.
            IconView.renderIcon(null, icon, IconSize.Large, 0L, startedComposer, (dirty << 3) & 112 | 384, 9);
            // (dirty >> 3) & 14 hands Text the text slot. Text gets no modifier here, so it takes
            // its natural width after the icon.
            ComposeJava.Text(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTypography.Label.INSTANCE.small(), startedComposer, (dirty >> 3) & 14, 0, 131070);
            startedComposer.endNode();
        } else {
            startedComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> IconLabel$lambda$19(icon, text, changed, (Composer) nextComposer,
                    (Integer) force));
        }
    }

    private static final Unit IconLabel$lambda$19(Icons icon, String text, int changed, Composer composer, int force) {
        // changed | 1 sets the low bit, which lies inside mask 91, so the re-entered call composes
        // instead of skipping.
        IconLabel(icon, text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * No-op used when onButtonClick is omitted.
     */
    private static final Unit lambda$5$lambda$4$lambda$3() {
        return Unit.INSTANCE;
    }

    /**
     * No-op used when onLinkClick is omitted.
     */
    private static final Unit lambda$7$lambda$6$lambda$5() {
        return Unit.INSTANCE;
    }

    private static final Unit OnboardingStepContent$lambda$8(Modifier modifier, String title, Painter imagePainter, String buttonText, Function0 onButtonClick,
            String linkText, Function0 onLinkClick, Function2 topContent, int changed, int changedMask1, Composer composer, int force) {
        // Restart entry for OnboardingStepContent. The low bit set by changed | 1 falls inside the
        // odd skip mask, so the body runs again, and the same changedMask1 re-applies the
        // defaults.
        OnboardingStepContent(modifier, title, imagePainter, buttonText, onButtonClick, linkText, onLinkClick, topContent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedMask1);
        return Unit.INSTANCE;
    }
}
