/*
 * Draws an informer for an order in four layouts, each a public method that follows the same order
 * of steps: open a restart group, fill the per-parameter changed bits, then either skip or build
 * the content, then close the group and register a restart lambda. The plain variant emits one
 * text; the icon and outline variants wrap an icon and a text in a padded, rounded, coloured row;
 * the card variant stacks title, subtitle and a filled button in a column. Each private recompose
 * method re-enters its public twin with bit 0 of the flags set and the original defaults.
 */
package ui.informer;

import typography.AppTypography;

import app.ui.button.ButtonKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import app.ui.button.ButtonColorScheme;


import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;
import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import kotlin.Unit;

import app.ui.compose.IconView;

import kotlin.NoWhenBranchMatchedException;

import theme.AppColors;

import ru.cynetro.vseinstrumenti.ui.prepayment.OrderInformerSize;


import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Composable component variants for order informer display.
 */
public abstract class OrderInformerComposables {

    /**
     * Simple text informer
     */
    public static void showInformerText(
            Modifier modifier,
            String text,
            Composer composer,
            int changed,
            int defaults
    ) {
        // Every call between here and endRestartGroup below sits inside this group, so each branch
        // must reach the endRestartGroup call at the end.
        var startRestartGroup = composer.startRestartGroup(139024887);
        // Changed flags: three bits per parameter, defaults bit set means the parameter was omitted
        int dirty = changed;
        // Each parameter owns three bits from bit 1 up: modifier 14, text 112. A slot the caller
        // already filled is kept. An empty slot is probed and gets 4 when changed returns true and 2
        // otherwise. An omitted parameter gets 6 in slot 0 or 48 in slot 1.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (startRestartGroup.changed(modifier) ? 4 : 2);
        }
        // Worked example: changed 0, defaults 0, modifier unchanged and text changed gives dirty 2
        // | 32 = 34, so 34 & 91 = 34 and the skip test fails.
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(text) ? 32 : 16;
        }
        // The mask 91 keeps bit 0 plus two bits of each slot (2|8 for modifier, 16|64 for text).
        // The result is 18 only when bit 0 is clear and each slot reads 2 or 6. A slot of 4, set
        // when changed returns true, or a set bit 0 leads to the rendering branch.
        if ((dirty & 91) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // Only bit 0 of defaults is checked here. A modifier passed alongside that bit is
            // discarded, and Modifier.Companion is used instead.
            if ((defaults & 1) != 0) {
                modifier = Modifier.Companion;
            }

            // The flags are swapped into the order Text expects: text's slot moves down three bits
            // and modifier's moves up three. With dirty 34 this passes (4 & 14) | (272 & 112) = 4
            // | 16 = 20.
            ComposeJava.Text(text, modifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTypography.Body.INSTANCE.getRegular(), startRestartGroup, (dirty >> 3) & 14 | (dirty << 3) & 112, 0, 131068);
        }

        // A null result means nothing asked to restart this scope, so no lambda is stored.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Captured after the default substitution above, so a restart with bit 0 of defaults
            // set still ends up with Modifier.Companion.
            Modifier scopeModifier = modifier;
            endRestartGroup.updateScope((restartComposer, restartChanged) -> recomposeInformerText(scopeModifier, text, changed, defaults, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    // Invoked by the runtime when this scope has to be recomposed
    private static Unit recomposeInformerText(Modifier modifier, String text, int changed, int defaults, Composer composer, int restartChanged) {
        // The stored changed value, not restartChanged, is reused. OR-ing 1 sets bit 0 before
        // updateChangedFlags, so the skip test will not pass on a restart.
        showInformerText(modifier, text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Icon informer with custom size
     */
    public static void showInformerIconText(
            Modifier modifier,
            String text,
            OrderInformerSize size,
            Composer composer,
            int changed,
            int defaults
    ) {
        // Same flag scheme as the plain text variant, with a third slot at bits 7 to 9 (mask 896)
        // for size.
        var startRestartGroup = composer.startRestartGroup(-1930529896);
        // Changed flags: three bits per parameter, defaults bit set means the parameter was omitted
        int dirty = changed;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(text) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changed(size) ? 256 : 128;
        }
        // Mask 731 is bit 0 plus two bits of each of the three slots (2|8, 16|64, 128|512). It
        // equals 146 (2 + 16 + 128) only when no slot reads 4 and bit 0 is clear.
        if ((dirty & 731) == 146 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if ((defaults & 1) != 0) {
                modifier = Modifier.Companion;
            }

            // Only M and S are handled. Any other constant throws NoWhenBranchMatchedException,
            // and a null size throws from the Java enum switch before that.
            IconSize iconSize;
            switch (size) {
                case M:
                    iconSize = IconSize.Normal;
                    break;
                case S:
                    iconSize = IconSize.Small;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // M pads by 16 and S by 12. The padding is applied on all sides of the row.
            float paddingPx;
            switch (size) {
                case M:
                    paddingPx = DpKt.getDp(16);
                    break;
                case S:
                    paddingPx = DpKt.getDp(12);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            // M spaces icon and text by 12, S by 8.
            float spacingPx;
            switch (size) {
                case M:
                    spacingPx = DpKt.getDp(12);
                    break;
                case S:
                    spacingPx = DpKt.getDp(8);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            AppColors.AppColorScheme colors = AppColors.AppColorScheme.INSTANCE;

            // Background is applied before padding, so the coloured rounded area with 12 corners
            // covers the padding as well as the content.
            Modifier backgroundModifier = ComposeJava.padding(ComposeJava.background(modifier,
                    colors.backgroundColor(), ComposeJava.RoundedCornerShape(DpKt.getDp(12))), paddingPx);

            // Children are laid out left to right, spaced as computed above and aligned to the top
            // of the row.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(
                    ComposeJava.spacedBy(Arrangement.INSTANCE, spacingPx),
                    Alignment.Companion.getTop(),
                    startRestartGroup,
                    48
            );

            // These four values are read before the node is opened so they can be written into it
            // right after.
            int compositeKey = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap localMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier composedModifier = ComposedModifierKt.materializeModifier(startRestartGroup, backgroundModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();

            // A missing applier is handled by invalidApplier before any node is created or reused.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            // On first composition a new layout node is built from the constructor; on later
            // passes the existing node is reused.
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }

            Composer composerInstance = startRestartGroup;
            // Each set writes a value into the current node. The measure policy, locals, key hash
            // and modifier are all applied before the children are emitted.
            ComposeJava.set(composerInstance, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeJava.set(composerInstance, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeJava.set(composerInstance, compositeKey, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(composerInstance, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(composerInstance, composedModifier, ComposeUiNode.Companion.getSetModifier());

            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

            // Passes a null modifier and the trailing 1, so the icon gets no sizing or padding of
            // its own here.
            IconView.renderIcon(
                    null,
                    Icons.Info,
                    iconSize,
                    colors.iconColor(),
                    startRestartGroup,
                    48,
                    1
            );

            // Only text's slot is forwarded, moved into bits 1 to 3; the modifier is null, so the
            // text takes no caller modifier.
            ComposeJava.Text(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTypography.Body.INSTANCE.getRegular(), startRestartGroup, (dirty >> 3) & 14, 0, 131070);

            // Closes the row node opened by startReusableNode; the icon and text above become its
            // children.
            startRestartGroup.endNode();
        }

        // The same restart registration as the plain variant, now also capturing size.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier scopeModifier = modifier;
            endRestartGroup.updateScope((restartComposer, restartChanged) -> recomposeInformerIconText(scopeModifier, text, size, changed, defaults, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    // Invoked by the runtime when this scope has to be recomposed
    private static Unit recomposeInformerIconText(Modifier modifier, String text, OrderInformerSize size, int changed, int defaults, Composer composer, int restartChanged) {
        // Keeps the caller's size on restart; only the flags change.
        showInformerIconText(modifier, text, size, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Info outline with icon background
     */
    public static void showInfoOutlineText(
            Modifier modifier,
            String text,
            Composer composer,
            int changed,
            int defaults
    ) {
        // Same two-slot flag scheme and mask 91 test as the plain text variant.
        var startRestartGroup = composer.startRestartGroup(-1382314248);
        // Changed flags: three bits per parameter, defaults bit set means the parameter was omitted
        int dirty = changed;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (startRestartGroup.changed(modifier) ? 4 : 2);
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(text) ? 32 : 16;
        }
        if ((dirty & 91) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if ((defaults & 1) != 0) {
                modifier = Modifier.Companion;
            }

            AppColors.AppTheme theme = AppColors.AppTheme.INSTANCE;
            // The outline variant uses AppTheme colours for the outer box, while the icon tint
            // comes from AppColorSet below.
            Modifier backgroundModifier = ComposeJava.background(modifier, theme.backgroundColor(),
                    ComposeJava.RoundedCornerShape(DpKt.getDp(12)));

            // Padding of 8 on all sides, inside the rounded background of 12.
            Modifier paddedModifier = ComposeJava.padding(backgroundModifier, DpKt.getDp(8));

            // Unlike the icon variant, the children are centred vertically and spaced by a fixed 8
            // for every input.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(
                    ComposeJava.spacedBy(Arrangement.INSTANCE, DpKt.getDp(8)),
                    Alignment.Companion.getCenterVertically(),
                    startRestartGroup,
                    54
            );

            // Same node setup as the icon variant: gather key, locals and materialized modifier,
            // then create or reuse the node.
            int compositeKey = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap localMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier composedModifier = ComposedModifierKt.materializeModifier(startRestartGroup, paddedModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();

            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }

            Composer composerInstance = startRestartGroup;
            ComposeJava.set(composerInstance, rowPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeJava.set(composerInstance, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeJava.set(composerInstance, compositeKey, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(composerInstance, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(composerInstance, composedModifier, ComposeUiNode.Companion.getSetModifier());

            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

            // Supplies only the icon tint; the icon background colour still comes from the
            // AppTheme read above.
            AppColors.AppColorSet colorSet = AppColors.AppColorSet.INSTANCE;
            // The caller's modifier is not used here. The icon box starts from Modifier.Companion with
            // its own colour and goes through padding with 12.
            Modifier iconBackgroundModifier = ComposeJava.padding(ComposeJava.background(Modifier.Companion,
                    theme.iconBackgroundColor(), ComposeJava.RoundedCornerShape(DpKt.getDp(8))), DpKt.getDp(12));

            // Icon size is fixed at Small here, with no size parameter as in the icon variant.
            IconView.renderIcon(
                    iconBackgroundModifier,
                    Icons.InfoOutline,
                    IconSize.Small,
                    colorSet.iconColor(),
                    startRestartGroup,
                    432,
                    0
            );

            // Uses Caption typography instead of Body, and forwards only text's slot as in the
            // icon variant.
            ComposeJava.Text(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTypography.Caption.INSTANCE.getRegular(), startRestartGroup, (dirty >> 3) & 14, 0, 131070);

            // Ends the row node holding the icon box and the text.
            startRestartGroup.endNode();
        }

        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier scopeModifier = modifier;
            endRestartGroup.updateScope((restartComposer, restartChanged) -> recomposeInfoOutlineText(scopeModifier, text, changed, defaults, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    // Invoked by the runtime when this scope has to be recomposed
    private static Unit recomposeInfoOutlineText(Modifier modifier, String text, int changed, int defaults, Composer composer, int restartChanged) {
        // Restarts with bit 0 set, the same way as the other variants.
        showInfoOutlineText(modifier, text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Card-style informer with title, subtitle, and action button
     */
    public static void showInformerCard(
            Modifier modifier,
            String title,
            String subtitle,
            String buttonText,
            Function0 onClick,
            Composer composer,
            int changed,
            int defaults
    ) {
        // Five slots of three bits each: modifier, title, subtitle, buttonText at bits 1 to 12,
        // and onClick at bits 13 to 15 (mask 57344).
        var startRestartGroup = composer.startRestartGroup(1171102931);
        // Changed flags: three bits per parameter, defaults bit set means the parameter was omitted
        int dirty = changed;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(title) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changed(subtitle) ? 256 : 128;
        }
        // buttonText uses slot 3, so an omitted value gets 3072 and a probed one gets 2048 or
        // 1024.
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.changed(buttonText) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            // The lambda is compared with changedInstance rather than changed, so a new instance
            // counts as a change.
            dirty |= startRestartGroup.changedInstance(onClick) ? 16384 : 8192;
        }
        // The skip test is inverted here, so content is built in the first branch. Mask 46811
        // keeps bit 0 and two bits of each of the five slots; 9362 is 2 + 16 + 128 + 1024 + 8192,
        // meaning each slot read as unchanged.
        if (((46811 & dirty) != 9362) || !startRestartGroup.getSkipping()) {
            if ((defaults & 1) != 0) {
                modifier = Modifier.Companion;
            }

            // Rounded corners of 16 and inner padding of 16, with background first so the colour
            // fills the padded area.
            Modifier backgroundModifier = ComposeJava.padding(ComposeJava.background(modifier,
                    AppColors.AppTheme.INSTANCE.backgroundColor(), ComposeJava.RoundedCornerShape(DpKt.getDp(16))), DpKt.getDp(16));

            // Children stack from the top and align to the start edge, with no spacing added
            // between them.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(
                    Arrangement.INSTANCE.getTop(),
                    Alignment.Companion.getStart(),
                    startRestartGroup,
                    0
            );

            // Same node setup as the row variants, but with a column measure policy.
            int compositeKey = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(startRestartGroup, 0));
            CompositionLocalMap localMap = startRestartGroup.getCurrentCompositionLocalMap();
            Modifier composedModifier = ComposedModifierKt.materializeModifier(startRestartGroup, backgroundModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();

            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }

            Composer composerInstance = startRestartGroup;
            ComposeJava.set(composerInstance, columnPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            ComposeJava.set(composerInstance, localMap, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            ComposeJava.set(composerInstance, compositeKey, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeJava.reconcile(composerInstance, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(composerInstance, composedModifier, ComposeUiNode.Companion.getSetModifier());

            ColumnScopeInstance scope = ColumnScopeInstance.INSTANCE;

            // Title's slot moves down three bits; 48 fills the modifier slot the way an omitted
            // parameter is marked here. The style is the Title regular style copied with medium
            // weight.
            ComposeJava.Text(title, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0L, null, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, ComposeJava.copy(AppTypography.Title.INSTANCE.getRegular(), FontWeight.Companion.getMedium()), startRestartGroup, ((dirty >> 3) & 14) | 48, 0, 131068);

            // Only the second of the four padding values is nonzero, which puts a gap of 4 between
            // title and subtitle.
            Modifier spacerModifier = ComposeJava.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0F, DpKt.getDp(4), 0.0F, 0.0F);

            // Subtitle's slot is at bits 7 to 9, so a shift of 6 brings it to bits 1 to 3.
            // Example: a changed subtitle gives 256, and (256 >> 6) & 14 = 4.
            ComposeJava.Text(subtitle, spacerModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, AppTypography.Body.INSTANCE.getRegular(), startRestartGroup, ((dirty >> 6) & 14) | 48, 0, 131068);

            // This is the same pattern with 16 for the button. height below then adds 48 on top
            // of it.
            Modifier buttonModifier = ComposeJava.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0F, DpKt.getDp(16), 0.0F, 0.0F);

            // The first flag word puts buttonText's slot at bits 13 to 15 by shifting it up 3, and
            // 438 (6 + 48 + 384) fills the first three slots. The second word moves onClick's slot
            // down 9 into bits 4 to 6: a changed onClick at 16384 becomes 32.
            ButtonKt.Button(
                    ComposeJava.height(buttonModifier, DpKt.getDp(48)),
                    ButtonStyle.Fill,
                    ButtonSize.Medium,
                    new ButtonColorScheme.DarkScheme(),
                    buttonText,
                    null,
                    null,
                    false, false, null, null,
                    onClick,
                    startRestartGroup,
                    ButtonColorScheme.DarkScheme.$stable << 9 | 438 | ((dirty << 3) & 57344),
                    (dirty >> 9) & 112,
                    2016
            );

            // Closes the column node holding the title, subtitle and button.
            startRestartGroup.endNode();
        } else {
            // Reached only when all five slots read as unchanged, bit 0 is clear and the composer
            // allows skipping.
            startRestartGroup.skipToGroupEnd();
        }

        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier scopeModifier = modifier;
            endRestartGroup.updateScope((restartComposer, restartChanged) -> recomposeInformerCard(scopeModifier, title, subtitle, buttonText, onClick, changed, defaults, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    // Invoked by the runtime when this scope has to be recomposed
    private static Unit recomposeInformerCard(Modifier modifier, String title, String subtitle, String buttonText, Function0 onClick, int changed, int defaults, Composer composer, int restartChanged) {
        // Passes all four content arguments back unchanged and forces a redraw through bit 0 of
        // the flags.
        showInformerCard(modifier, title, subtitle, buttonText, onClick, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
