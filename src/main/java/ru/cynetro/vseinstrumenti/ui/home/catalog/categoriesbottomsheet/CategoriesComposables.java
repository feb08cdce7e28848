/*
 * Draws a bottom dialog that lists categories: a title slot, then one clickable row per category,
 * each row pairing a 44 dp image with the category name. CategoriesSection hands both slots and
 * modeAction to BottomDialog, and each row's click passes that row's SimpleCategory to onClick.
 * CategoryImage delegates to CategoryImageContent. That function keeps a remembered loading flag,
 * which the image loader's state callback updates, and it hides the image and shows a placeholder
 * drawable while the last reported state is not a success. Both composables register a restart
 * lambda with their recompose scope, so the runtime can re-run them with the same arguments.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog.categoriesbottomsheet;

import ru.cynetro.vseinstrumenti.R;
import app.ui.components.BottomDialogKt;

import typography.AppTypography;

import app.compose.CoilJava;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material.RippleKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import coil3.compose.AsyncImagePainter;

import kotlin.Unit;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.model.SimpleCategory;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.text.style.TextOverflow;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;
import app.compose.MaterialJava;
import theme.AppColors;

public abstract class CategoriesComposables {
    /**
     * changed packs three change bits per parameter above bit 0: title in bits 1-3, categories in
     * bits 4-6, modeAction in bits 7-9 and onClick in bits 10-12.
     */
    public static final void CategoriesSection(String title, List<SimpleCategory> categories, Function0 modeAction, Function1 onClick, Composer composer, int changed) {
        Composer sectionComposer = composer.startRestartGroup(-1429262666);
        // Passes modeAction and two remembered composable slots, the title and the rows, to
        // BottomDialog with fixed leading arguments. Each slot lambda is kept under its fixed key,
        // so it stays the same object across recompositions.
        BottomDialogKt.BottomDialog(null, true, false, DpKt.getDp(0), modeAction, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(491447295,
                true, new kotlin.jvm.functions.Function2() {
            public final void invoke(Composer titleComposer, int titleChanged) {
                // The title slot is skipped only when its masked flags equal 2 and the composer
                // reports that skipping is allowed. Otherwise the title is drawn again.
                if ((titleChanged & 0xb) == 2 && titleComposer.getSkipping()) {
                    titleComposer.skipToGroupEnd();
                    return;
                }
                Modifier.Companion modifierCompanion = Modifier.Companion;
                // Horizontal padding of 16 dp and no vertical padding is applied first, then full
                // width.
                Modifier titleModifier = SizeKt.fillMaxWidth(ComposeJava.padding(modifierCompanion, DpKt.getDp(16), 0.0F), 1.0F);
                TextStyle titleStyle = AppTypography.Title.INSTANCE.getRegular();
                MaterialJava.Text(title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, titleComposer, 48, 0, 65532);
                // Leaves 12 dp of space below the title text.
                SpacerKt.Spacer(ComposeJava.height(modifierCompanion, DpKt.getDp(12)), titleComposer, 6);
            }

            @Override
            public Object invoke(Object composerArg, Object changedArg) {
                invoke((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            }
        }, sectionComposer, 54), (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(64177566, true, new kotlin.jvm.functions.Function2() {
            // Bridges a row click to onClick and hands over the category captured for that row.
            private static final Unit onCategoryClick(Function1 callback, SimpleCategory category) {
                callback.invoke(category);
                return Unit.INSTANCE;
            }

            public final void invoke(Composer listComposer, int listChanged) {
                if ((listChanged & 0xb) == 2 && listComposer.getSkipping()) {
                    listComposer.skipToGroupEnd();
                    return;
                }
                Function1 clickCallback = onClick;
                // Draws one row per category, in list order. An empty list draws no rows, and the
                // captured list is read again each time this slot recomposes.
                for (SimpleCategory category : categories) {
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    Modifier rowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
                    // Each pass of the loop opens its own group at its own position, so every row
                    // remembers a separate MutableInteractionSource for its ripple and press
                    // state.
                    listComposer.startReplaceGroup(454882138);
                    Object remembered = listComposer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = InteractionSourceKt.MutableInteractionSource();
                        listComposer.updateRememberedValue(remembered);
                    }
                    androidx.compose.foundation.interaction.MutableInteractionSource interactionSource = (androidx.compose.foundation.interaction.MutableInteractionSource) remembered;
                    listComposer.endReplaceGroup();
                    Function1 itemCallback = clickCallback;
                    // The clickable is enabled and uses a ripple indication. Its lambda captures
                    // this iteration's category, so a click reports the row that was tapped.
                    Modifier clickableModifier = ComposeJava.clickable(rowModifier, interactionSource,
                            MaterialJava.ripple(), true, null, null, () -> onCategoryClick(itemCallback, category));
                    float verticalPadding = DpKt.getDp(8);
                    // The padding comes after clickable, so the 16 dp horizontal and 8 dp vertical
                    // padding still counts as part of the touch area.
                    Modifier paddedModifier = ComposeJava.padding(clickableModifier, DpKt.getDp(16), verticalPadding);
                    // Row children are spaced 12 dp apart and centred vertically.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(ComposeJava.spacedBy(Arrangement.INSTANCE,
                            DpKt.getDp(12)), Alignment.Companion.getCenterVertically(), listComposer, 54);
                    // The composer's 64-bit composite key hash is folded to an int before it is
                    // stored on the node.
                    int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(listComposer, 0));
                    CompositionLocalMap localMap = listComposer.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(listComposer, paddedModifier);
                    ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                    Function0 nodeFactory = nodeCompanion.getConstructor();
                    // Composition fails here if no applier is attached, because a layout node
                    // cannot be emitted without one.
                    if (listComposer.getApplier() == null) {
                        androidx.compose.runtime.ComposablesKt.invalidApplier();
                    }
                    // On the first composition a new layout node is created; on later passes the
                    // existing node is reused. This start must stay paired with the endNode at the
                    // bottom of the loop body, or the composer's group structure breaks.
                    listComposer.startReusableNode();
                    if (listComposer.getInserting()) {
                        listComposer.createNode(nodeFactory);
                    } else {
                        listComposer.useNode();
                    }
                    Composer updater = listComposer;
                    // Stores the row's measure policy, composition locals, key hash and modifier
                    // on the node before its children are composed.
                    ComposeJava.set(updater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
                    ComposeJava.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
                    ComposeJava.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
                    ComposeJava.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
                    ComposeJava.set(updater, materializedModifier, nodeCompanion.getSetModifier());
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    // The flag value 6 has bits inside 0xe set, so CategoryImageContent trusts it
                    // and skips its own changed(modifier) check. The image URL bits (0x70) are
                    // left at 0, so it still compares imageUrl.
                    CategoriesComposables.CategoryImage(ComposeJava.size(modifierCompanion, DpKt.getDp(44)),
                            category.getImage(), listComposer, 6, 0);
                    // Weight 1 with fill set to true gives the name all the width left after the
                    // 44 dp image and the 12 dp gap.
                    Modifier nameModifier = rowScope.weight(modifierCompanion, 1.0F, true);
                    String name = category.getName();
                    // A null category name is shown as empty text instead of being passed on as
                    // null.
                    if (name == null) {
                        name = "";
                    }
                    TextStyle nameStyle = AppTypography.Body.INSTANCE.getMedium();
                    // Passes an ellipsis overflow so that a long name is truncated instead of
                    // spilling out of the row.
                    MaterialJava.Text(name, nameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L,
                            ComposeJava.getEllipsis(TextOverflow.Companion), false, 2, 0, null, nameStyle, listComposer, 0, 3120, 55292);
                    listComposer.endNode();
                }
            }

            @Override
            public Object invoke(Object composerArg, Object changedArg) {
                invoke((Composer) composerArg, ((Number) changedArg).intValue());
                return Unit.INSTANCE;
            }
        }, sectionComposer, 54), sectionComposer, changed << 6 & 0xe000 | 0x1b0c30, 5);
        // A null scope means there is nothing to register for later recomposition.
        ScopeUpdateScope scope = sectionComposer.endRestartGroup();
        if (scope != null) {
            // The restart lambda captures the original arguments, so a recomposition redraws with
            // the same title, list and callbacks.
            scope.updateScope((nextComposer, force) -> recomposeCategoriesSection(title, categories, modeAction, onClick, changed, (Composer) nextComposer, (Integer) force));
        }
    }

    // Re-runs CategoriesSection when its recompose scope is invalidated
    private static final Unit recomposeCategoriesSection(String title, List list, Function0 modeAction, Function1 onClick, int changed, Composer composer, int force) {
        // ORs in bit 0, the force flag, before passing changed through updateChangedFlags.
        CategoriesSection(title, list, modeAction, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Bit value 1 of defaults marks the modifier as omitted and bit value 2 marks imageUrl as
     * omitted. The same bits in changed work as in CategoriesSection: modifier in bits 1-3,
     * imageUrl in bits 4-6.
     */
    private static final void CategoryImageContent(Modifier modifier, String imageUrl, Composer composer, int changed, int defaults) {
        Composer imageComposer = composer.startRestartGroup(-1527991158);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier actualModifier;
        // Bit 1 of defaults means the caller omitted the modifier. Its flags are then forced to 6,
        // and Modifier.Companion replaces it further down.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            actualModifier = modifier;
            dirty = changed | (imageComposer.changed(modifier) ? 4 : 2);
        } else {
            actualModifier = modifier;
            dirty = changed;
        }
        // An omitted imageUrl sets its slot to 0x30. Otherwise, if the caller left that slot at 0,
        // the URL is compared here: 32 means it changed and 16 means it is the same.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= imageComposer.changed(imageUrl) ? 32 : 16;
        }
        // Worked example: with changed 0, an unchanged modifier and an unchanged URL, dirty is
        // 2|16 = 18, so the body is skipped. If the modifier changed, dirty is 4|16 = 20, and 20 &
        // 0x5b = 16, which is not 18, so the body runs.
        if ((dirty & 0x5b) == 18 && imageComposer.getSkipping()) {
            imageComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            // The loading flag starts false, so the image is visible and no placeholder shows
            // until the loader reports its first state.
            imageComposer.startReplaceGroup(-1157237);
            Object remembered = imageComposer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (remembered == composerCompanion.getEmpty()) {
                // Structural equality means that writing the same Boolean again does not trigger a
                // recomposition.
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                imageComposer.updateRememberedValue(remembered);
            }
            MutableState loadingState = (MutableState) remembered;
            imageComposer.endReplaceGroup();
            // The box aligns its children to the top start and does not pass minimum constraints
            // down to them.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(imageComposer, 0));
            CompositionLocalMap localMap = imageComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(imageComposer, actualModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 nodeFactory = nodeCompanion.getConstructor();
            if (imageComposer.getApplier() == null) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
            }
            imageComposer.startReusableNode();
            if (imageComposer.getInserting()) {
                imageComposer.createNode(nodeFactory);
            } else {
                imageComposer.useNode();
            }
            Composer updater = imageComposer;
            ComposeJava.set(updater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materializedModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier fillModifier = SizeKt.fillMaxHeight(modifierCompanion, 1.0F);
            // The same 4 dp padding is used for the image and the placeholder, so the two line up
            // inside the box.
            float imagePadding = 4;
            // The image stays transparent until it has loaded successfully
            Modifier imageModifier = androidx.compose.ui.draw.AlphaKt.alpha(ComposeJava.padding(fillModifier,
                    DpKt.getDp(imagePadding)), isLoading(loadingState) ? 0.0F : 1.0F);
            // FillHeight scales the image to the full box height; the width follows from the
            // image's aspect ratio.
            androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getFillHeight();
            // The state callback is remembered once per call site and keeps the same loadingState
            // for the life of this composable.
            imageComposer.startReplaceGroup(594167136);
            Object rememberedCallback = imageComposer.rememberedValue();
            if (rememberedCallback == composerCompanion.getEmpty()) {
                rememberedCallback = (Function1) state -> onImageState(loadingState, (AsyncImagePainter.State) state);
                imageComposer.updateRememberedValue(rememberedCallback);
            }
            Function1 onState = (Function1) rememberedCallback;
            imageComposer.endReplaceGroup();
            // The flag expression moves imageUrl's bits from 4-6 down to bits 1-3 for AsyncImage's
            // first parameter. For example, a changed URL (32) becomes 32 >> 3 & 0xe = 4.
            CoilJava.AsyncImage(imageUrl, null, imageModifier, null, onState, null, contentScale, 0.0F, null, 0, false, imageComposer,
                    dirty >> 3 & 0xe | 0x186030, 0, 1960);
            // The conditional placeholder sits in its own replace group, so adding or removing it
            // does not shift the slots after it.
            imageComposer.startReplaceGroup(594170819);
            // Placeholder drawn while the image is not loaded
            if (isLoading(loadingState)) {
                ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(R.drawable.categories_value,
                        imageComposer, 0), null, ComposeJava.padding(SizeKt.fillMaxSize(modifierCompanion,
                        1.0F), DpKt.getDp(imagePadding)), null, null,
                        0.0F, null, imageComposer, Painter.$stable | 0x1b0, 120);
            }
            imageComposer.endReplaceGroup();
            // This box is drawn after the image and the placeholder, so it lays a 5% tint of the
            // text colour with 12 dp rounded corners over the whole area.
            BoxKt.Box(ComposeJava.background(SizeKt.fillMaxSize(modifierCompanion, 1.0F),
                    ComposeJava.copy(AppColors.INSTANCE.getText(),
                    0.05F), ComposeJava.RoundedCornerShape(DpKt.getDp(12))), imageComposer, 0);
            // Closes the box node opened by startReusableNode.
            imageComposer.endNode();
        }
        ScopeUpdateScope scope = imageComposer.endRestartGroup();
        if (scope != null) {
            // The restart keeps the resolved modifier, so a defaulted modifier is passed on as
            // Modifier.Companion.
            Modifier restartModifier = actualModifier;
            scope.updateScope((nextComposer, force) -> recomposeCategoryImageContent(restartModifier, imageUrl, changed, defaults, (Composer) nextComposer, (Integer) force));
        }
    }

    /**
     * Reading the state during composition subscribes this composable to it, so a change to the
     * flag redraws the image's alpha and the placeholder.
     */
    private static final boolean isLoading(MutableState loadingState) {
        return (Boolean) loadingState.getValue();
    }

    private static final void setLoading(MutableState loadingState, boolean loading) {
        loadingState.setValue(loading);
    }

    /**
     * Any state other than Success, including a failed load, sets loading to true. A failure
     * therefore leaves the image hidden and the placeholder showing.
     */
    private static final Unit onImageState(MutableState loadingState, AsyncImagePainter.State state) {
        setLoading(loadingState, !(state instanceof AsyncImagePainter.State.Success));
        return Unit.INSTANCE;
    }

    // Re-runs CategoryImageContent when its recompose scope is invalidated
    private static final Unit recomposeCategoryImageContent(Modifier modifier, String imageUrl, int changed, int defaults, Composer composer, int force) {
        CategoryImageContent(modifier, imageUrl, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Public entry point; it forwards every argument and flag unchanged to CategoryImageContent.
     */
    public static final void CategoryImage(Modifier modifier, String imageUrl, Composer composer, int changed, int defaults) {
        CategoryImageContent(modifier, imageUrl, composer, changed, defaults);
    }
}
