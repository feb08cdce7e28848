/*
 * Renders a rounded, fixed-height banner for a GetOrderByCodeInformerState and reports clicks
 * through the onEvent callback as BannerAction values. NoticeBanner builds one outer box whose
 * content depends on the state: the code title with an info icon, an error row with a close
 * button, two loading skeleton bars, or nothing. The private helpers are the click, size and
 * restart callbacks it remembers. The size callback writes one remembered integer state, and the
 * icon offset reads that same state. Change flags decide whether a pass may be skipped and which
 * remembered click lambdas must be rebuilt.
 */
package app.notice;

import notice.GetOrderByCodeInformerState;

import typography.AppTypography;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.TextStyle;

import app.ui.button.ButtonColorScheme;
import app.ui.button.ButtonKt;
import theme.AppColors;
import app.ui.compose.IconView;
import app.ui.modifier.ClickableModifiers;
import app.ui.skeleton.SkeletonKt;

import com.zenderia.ui.controls.button.ButtonSize;
import com.zenderia.ui.controls.button.ButtonStyle;
import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Holds only static members, and being abstract it is never instantiated directly.
 */
public abstract class NoticeBannerKt {
    /**
     * Draws one of four contents: the code, an error row, loading skeletons or nothing. defaults
     * bits 1, 2 and 4 mark modifier, state and onEvent as defaulted. changed holds three bits per
     * parameter: 0xe for modifier, 0x70 for state and 0x380 for onEvent.
     */
    public static final void NoticeBanner(Modifier modifier, GetOrderByCodeInformerState state, Function1 onEvent, Composer $composer, int changed, int defaults) {
        // dirty starts as the caller's flags. Each slot the caller left at zero is filled here
        // with 2 when the value matches the last pass or 4 when it differs. A defaulted parameter
        // gets both low bits of its slot set instead.
        int dirty = changed;
        Composer composer = $composer.startRestartGroup(-1447425930);
        int modifierDefault = defaults & 1;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            // A defaulted modifier keeps the passed value until the body runs and swaps in
            // Modifier.Companion.
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 0xe) == 0) {
            currentModifier = modifier;
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
        }
        // The 2 bit in defaults only sets state's slot flags. No replacement value is ever
        // assigned to state.
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(state) ? 32 : 16;
        }
        int onEventDefault = defaults & 4;
        Function1 currentOnEvent;
        if (onEventDefault != 0) {
            dirty |= 0x180;
            currentOnEvent = onEvent;
        } else if ((changed & 0x380) == 0) {
            currentOnEvent = onEvent;
            // changedInstance compares by identity, so a freshly created lambda counts as changed
            // even if it behaves the same as the old one.
            dirty |= composer.changedInstance(onEvent) ? 256 : 128;
        } else {
            currentOnEvent = onEvent;
        }
        // The mask keeps the lowest bit plus the low and high bits of each slot, and 146 means the
        // lowest bit is clear and every slot reads unchanged or defaulted. Example: 2|16|128 and
        // 6|0x30|0x180 both mask to 146 and can skip. A changed state (32) leaves that slot's low
        // bit clear, giving 130, so the body recomposes.
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Defaults are substituted only when the body actually runs; a skipped pass never
            // touches them.
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (onEventDefault != 0) {
                // The substituted handler wraps noOp, so every click action is dropped.
                currentOnEvent = action -> noOp((BannerAction) action);
            }
            // Measured height of the title row, used to place the info icon
            composer.startReplaceGroup(-785523080);
            // The holder is created with 0 on the first pass only and returned from the slot table
            // on every later pass. That way the value written by the size callback survives
            // recomposition.
            Object heightValue = composer.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            if (heightValue == composerCompanion.getEmpty()) {
                heightValue = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(heightValue);
            }
            MutableState heightState = (MutableState) heightValue;
            composer.endReplaceGroup();
            // The banner is full width, 72dp tall in the error state and 76dp otherwise.
            Modifier sizedModifier = ComposeJava.height(SizeKt.fillMaxWidth(currentModifier, 1.0F), DpKt.getDp(state.isError() ? 72 : 76));
            float twenty = 20;
            // Order matters here. Clipping to the 20dp rounded shape before the background rounds
            // the fill, and the 16dp padding comes after it, so the content sits inside the
            // coloured area.
            Modifier bannerModifier = ComposeJava.padding(ComposeJava.background(ClipKt.clip(sizedModifier,
                    ComposeJava.RoundedCornerShape(DpKt.getDp(twenty))), AppColors.INSTANCE.getBackground()), DpKt.getDp(16));
            CharSequence code = state.getCode();
            // hasCode, false for a null or empty code, is the flag handed to the banner-wide
            // clickable modifier below.
            boolean hasCode = !(code == null || code.length() == 0);
            composer.startReplaceGroup(-785511136);
            int onEventBits = dirty & 0x380;
            // The link lambda captures both state and onEvent. It is rebuilt when state's slot
            // reads changed (32) or onEvent's slot reads changed (256); otherwise the remembered
            // lambda is reused.
            int linkClickChanged = ((dirty & 0x70) == 32 ? 1 : 0) | (onEventBits == 256 ? 1 : 0);
            Object linkClickValue = composer.rememberedValue();
            if (linkClickChanged != 0 || linkClickValue == composerCompanion.getEmpty()) {
                Function1 linkOnEvent = currentOnEvent;
                // The lambda reads the code from the captured state object at click time, not at
                // composition time.
                linkClickValue = (Function0) () -> dispatchLinkClick(state, linkOnEvent);
                composer.updateRememberedValue(linkClickValue);
            }
            Function0 onLinkClick = (Function0) linkClickValue;
            composer.endReplaceGroup();
            Modifier clickableModifier = ClickableModifiers.clickable(bannerModifier, hasCode, onLinkClick);
            Alignment.Companion alignment = Alignment.Companion;
            // The outer box places its children from the top start, and box children overlap. The
            // icon box and the column in the code branch are laid over each other this way.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getTopStart(), false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, clickableModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            // Standard layout node emission, repeated for each nested box, row and column. It
            // fails without an applier, creates the node when inserting or reuses it otherwise,
            // then pushes the measure policy, composition locals, key hash and modifier. Each
            // startReusableNode is closed by a matching endNode.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Composer updater = composer;
            ComposeJava.set(updater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeJava.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            ComposeJava.set(updater, keyHash, nodeCompanion.getSetCompositeKeyHash());
            ComposeJava.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
            ComposeJava.set(updater, materialized, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            CharSequence currentCode;
            // The branch order sets priority. A non-empty code outside loading wins even when
            // isError is true, error beats loading, and a loading state falls through to error or
            // skeletons. Each branch uses its own group key, so switching branches replaces the
            // content instead of reusing another branch's slots.
            if (!state.isLoading() && (currentCode = state.getCode()) != null && currentCode.length() > 0) {
                composer.startReplaceGroup(-1477390923);
                Modifier.Companion companion = Modifier.Companion;
                androidx.compose.ui.unit.Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
                // Reading this state during composition makes the banner recompose whenever the
                // size callback stores a new value.
                int height = getHeight(heightState);
                // Worked example at density 2 with a stored value of 100px: 12dp rounds to 24px,
                // and 100 − 24 = 76px, which converts to 38dp. Before the first measurement the
                // value is 0, which gives −12dp.
                float twelve = 12;
                // Lifts the info icon so that it sits above the title row
                float offsetY = ComposeJava.toDp(density, height - ComposeJava.roundToPx(density, DpKt.getDp(twelve)));
                androidx.compose.ui.unit.Density secondDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
                // The first offset value comes from that stored size; the second is a fixed −12dp.
                Modifier offsetModifier = ComposeJava.offset(companion, offsetY, DpKt.getDp(-12));
                float iconBoxSize = 52;
                // A 52dp square clipped to 12dp corners. zIndex 3 draws it above the column that
                // is added after it in the same box.
                Modifier iconBoxModifier = ClipKt.clip(ZIndexModifierKt.zIndex(ComposeJava.width(ComposeJava.height(offsetModifier, DpKt.getDp(iconBoxSize)), DpKt.getDp(iconBoxSize)), 3.0F),
                        ComposeJava.RoundedCornerShape(DpKt.getDp(twelve)));
                composer.startReplaceGroup(783644650);
                // Only onEvent is captured here, so only a changed onEvent slot (256) rebuilds
                // this lambda.
                int infoClickChanged = onEventBits == 256 ? 1 : 0;
                Object infoClickValue = composer.rememberedValue();
                if (infoClickChanged != 0 || infoClickValue == composerCompanion.getEmpty()) {
                    Function1 infoOnEvent = currentOnEvent;
                    infoClickValue = (Function0) () -> dispatchOrganizationsLinkClick(infoOnEvent);
                    composer.updateRememberedValue(infoClickValue);
                }
                Function0 onInfoClick = (Function0) infoClickValue;
                composer.endReplaceGroup();
                // The icon box always passes true as its clickable flag, independent of hasCode.
                Modifier iconClickModifier = ClickableModifiers.clickable(iconBoxModifier, true, onInfoClick);
                MeasurePolicy iconBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
                int iconKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap iconLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier iconMaterialized = ComposedModifierKt.materializeModifier(composer, iconClickModifier);
                Function0 iconFactory = nodeCompanion.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(iconFactory);
                } else {
                    composer.useNode();
                }
                Composer iconUpdater = composer;
                ComposeJava.set(iconUpdater, iconBoxPolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeJava.set(iconUpdater, iconLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
                ComposeJava.set(iconUpdater, iconKeyHash, nodeCompanion.getSetCompositeKeyHash());
                ComposeJava.reconcile(iconUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(iconUpdater, iconMaterialized, nodeCompanion.getSetModifier());
                Icons icon = Icons.InfoOutline;
                long iconTint = AppColors.IconColors.INSTANCE.getInfo();
                IconSize iconSize = IconSize.XSmall;
                MutableState capturedHeightState = heightState;
                // The icon is centered inside the 52dp box by the center-aligned policy set above.
                IconView.renderIcon(companion, icon, iconSize, iconTint, composer, 438, 0);
                // Closes the icon box; the column that follows is its sibling in the outer box.
                composer.endNode();
                Arrangement arrangement = Arrangement.INSTANCE;
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
                int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
                Function0 columnFactory = nodeCompanion.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(columnFactory);
                } else {
                    composer.useNode();
                }
                Composer columnUpdater = composer;
                ComposeJava.set(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeJava.set(columnUpdater, columnLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
                ComposeJava.set(columnUpdater, columnKeyHash, nodeCompanion.getSetCompositeKeyHash());
                ComposeJava.reconcile(columnUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(columnUpdater, columnMaterialized, nodeCompanion.getSetModifier());
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer, 0);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
                Function0 rowFactory = nodeCompanion.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowFactory);
                } else {
                    composer.useNode();
                }
                Composer rowUpdater = composer;
                ComposeJava.set(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeJava.set(rowUpdater, rowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
                ComposeJava.set(rowUpdater, rowKeyHash, nodeCompanion.getSetCompositeKeyHash());
                ComposeJava.reconcile(rowUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(rowUpdater, rowMaterialized, nodeCompanion.getSetModifier());
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                // The title wraps its own width and reports its measured size through the callback
                // remembered below.
                Modifier textModifier = SizeKt.wrapContentWidth(companion, Alignment.Companion.getCenterHorizontally(), false);
                composer.startReplaceGroup(2129588253);
                Object sizeChangedValue = composer.rememberedValue();
                // Created once and never rebuilt. It captures the remembered holder, which is the
                // same object on every pass, so a stale capture cannot occur.
                if (sizeChangedValue == composerCompanion.getEmpty()) {
                    sizeChangedValue = (Function1) size -> onSizeChanged(capturedHeightState, (androidx.compose.ui.unit.IntSize) size);
                    composer.updateRememberedValue(sizeChangedValue);
                }
                Function1 onTextSizeChanged = (Function1) sizeChangedValue;
                composer.endReplaceGroup();
                Modifier measuredModifier = OnRemeasuredModifierKt.onSizeChanged(textModifier, onTextSizeChanged);
                // The title resource is formatted with the code as its single argument.
                String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017533,
                        new Object[]{state.getCode()}, composer, 64);
                TextStyle titleStyle = AppTypography.Heading.INSTANCE.medium();
                AppColors.TextColors textColors = AppColors.TextColors.INSTANCE;
                ComposeJava.Text(title, measuredModifier, textColors.getPrimary(), null, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 131064);
                // Closes the row holding the title. The subtitle is then placed below it in the
                // column with a 2dp top gap, and the column closes after it.
                composer.endNode();
                Modifier subtitleModifier = ComposeJava.padding(companion, 0.0F, DpKt.getDp(2), 0.0F, 0.0F);
                String subtitle = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017534, composer, 0);
                TextStyle subtitleStyle = AppTypography.Body.INSTANCE.getMedium();
                ComposeJava.Text(subtitle, subtitleModifier, textColors.getSecondary(), null, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 131064);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (state.isError()) {
                composer.startReplaceGroup(-1475295571);
                Modifier.Companion companion = Modifier.Companion;
                Modifier rowModifier = SizeKt.fillMaxHeight(companion, 1.0F);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment.getTop(), composer, 0);
                int rowKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
                Function0 rowFactory = nodeCompanion.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowFactory);
                } else {
                    composer.useNode();
                }
                Composer rowUpdater = composer;
                ComposeJava.set(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeJava.set(rowUpdater, rowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
                ComposeJava.set(rowUpdater, rowKeyHash, nodeCompanion.getSetCompositeKeyHash());
                ComposeJava.reconcile(rowUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(rowUpdater, rowMaterialized, nodeCompanion.getSetModifier());
                RowScope rowScope = RowScopeInstance.INSTANCE;
                Modifier iconModifier = ComposeJava.padding(companion, 0.0F, DpKt.getDp(2), 0.0F, 0.0F);
                Icons icon = Icons.ExclamationMarkCircle;
                long iconTint = AppColors.StatusColors.INSTANCE.getWarning();
                IconView.renderIcon(iconModifier, icon, IconSize.XSmall, iconTint, composer, 438, 0);
                // weight 1 with fill lets the message take all the width left between the icon and
                // the 100dp button, after a 6dp start gap.
                Modifier messageModifier = rowScope.weight(ComposeJava.padding(companion, DpKt.getDp(6), 0.0F, 0.0F, 0.0F), 1.0F, true);
                String message = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017532, composer, 0);
                TextStyle messageStyle = AppTypography.Body.INSTANCE.getRegular();
                ComposeJava.Text(message, messageModifier, AppColors.TextColors.INSTANCE.getPrimary(), null, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 131064);
                // The button is 100dp wide and 36dp tall, centered vertically in the full-height
                // row.
                Modifier buttonModifier = rowScope.align(ComposeJava.width(ComposeJava.height(companion,
                        DpKt.getDp(36)), DpKt.getDp(100)), alignment.getCenterVertically());
                ButtonStyle style = ButtonStyle.Fill;
                ButtonColorScheme.MonochromeScheme colors = new ButtonColorScheme.MonochromeScheme();
                ButtonSize size = ButtonSize.XSmall;
                String buttonText = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017860, composer, 0);
                composer.startReplaceGroup(-65385078);
                // As with the info lambda, only a changed onEvent rebuilds the close lambda.
                int closeClickChanged = onEventBits == 256 ? 1 : 0;
                Object closeClickValue = composer.rememberedValue();
                if (closeClickChanged != 0 || closeClickValue == composerCompanion.getEmpty()) {
                    Function1 closeOnEvent = currentOnEvent;
                    closeClickValue = (Function0) () -> dispatchCloseClick(closeOnEvent);
                    composer.updateRememberedValue(closeClickValue);
                }
                Function0 onCloseClick = (Function0) closeClickValue;
                composer.endReplaceGroup();
                ButtonKt.Button(buttonModifier, style, size, colors, buttonText, null, null, false, false, null, null, onCloseClick, composer,
                        ButtonColorScheme.MonochromeScheme.$stable << 9 | 0x1b0, 0, 2016);
                composer.endNode();
                composer.endReplaceGroup();
            } else if (state.isLoading()) {
                composer.startReplaceGroup(-1473802828);
                Modifier.Companion companion = Modifier.Companion;
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment.getStart(), composer, 0);
                int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
                CompositionLocalMap columnLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, companion);
                Function0 columnFactory = nodeCompanion.getConstructor();
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(columnFactory);
                } else {
                    composer.useNode();
                }
                Composer columnUpdater = composer;
                ComposeJava.set(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeJava.set(columnUpdater, columnLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
                ComposeJava.set(columnUpdater, columnKeyHash, nodeCompanion.getSetCompositeKeyHash());
                ComposeJava.reconcile(columnUpdater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(columnUpdater, columnMaterialized, nodeCompanion.getSetModifier());
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                Modifier firstLineModifier = ComposeJava.width(ComposeJava.height(companion, DpKt.getDp(twenty)), DpKt.getDp(209));
                float skeletonRadius = 8;
                SkeletonKt.Skeleton(ClipKt.clip(firstLineModifier,
                        ComposeJava.RoundedCornerShape(DpKt.getDp(skeletonRadius))), null, composer, 0, 2);
                // The 4dp top padding is applied before the size, so it adds space above the
                // second bar rather than shrinking it.
                SkeletonKt.Skeleton(ClipKt.clip(ComposeJava.width(ComposeJava.height(ComposeJava.padding(companion,
                        0.0F, DpKt.getDp(4), 0.0F, 0.0F), DpKt.getDp(twenty)), DpKt.getDp(193)), ComposeJava.RoundedCornerShape(DpKt.getDp(skeletonRadius))), null, composer, 0, 2);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                // Shows no content for a state that is neither showing a code, failed nor loading.
                // The empty group still keeps this branch distinct from the others.
                composer.startReplaceGroup(-1473219191);
                composer.endReplaceGroup();
            }
            // Closes the outer box opened before the branches.
            composer.endNode();
        }
        // Re-entry passes the resolved modifier and onEvent with the original changed and
        // defaults. A defaulted modifier is therefore substituted again on each run.
        ScopeUpdateScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            Modifier finalModifier = currentModifier;
            Function1 finalOnEvent = currentOnEvent;
            updateScope.updateScope((composerArg, changedArg) -> recomposeNoticeBanner(finalModifier, state, finalOnEvent, changed, defaults, composerArg,
                    changedArg));
        }
    }

    /**
     * Returns Unit so that it fits the Function1 shape that onEvent expects.
     */
    private static final Unit noOp(BannerAction action) {
        return Unit.INSTANCE;
    }

    /**
     * Unboxes the stored Number. Because this read happens in composition, it is tracked by the
     * snapshot system.
     */
    private static final int getHeight(MutableState heightState) {
        return ((Number) heightState.getValue()).intValue();
    }

    /**
     * Sends the organizations-link action without looking at the state.
     */
    private static final Unit dispatchOrganizationsLinkClick(Function1 onEvent) {
        onEvent.invoke(BannerAction.OrganizationsLinkClicked.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Keeps the upper 32 bits of the packed size long. IntSize packs its width there and its
     * height in the lower half.
     */
    private static final Unit onSizeChanged(MutableState heightState, androidx.compose.ui.unit.IntSize size) {
        setHeight(heightState, (int) (ComposeJava.unboxIntSize(size) >> 32));
        return Unit.INSTANCE;
    }

    /**
     * Sends the close action; the error branch's button is bound to this.
     */
    private static final Unit dispatchCloseClick(Function1 onEvent) {
        onEvent.invoke(BannerAction.CloseClicked.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * Reached only through the restart lambda that NoticeBanner registers at its end.
     */
    private static final Unit recomposeNoticeBanner(Modifier modifier, GetOrderByCodeInformerState state, Function1 onEvent, int changed, int defaults, Composer composer, int changedFlags) {
        NoticeBanner(modifier, state, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Writing the state schedules recomposition of any composition that read it through getHeight.
     */
    private static final void setHeight(MutableState heightState, int height) {
        heightState.setValue(height);
    }

    /**
     * A null code sends nothing, so a LinkClicked is only built when a code value exists.
     */
    private static final Unit dispatchLinkClick(GetOrderByCodeInformerState state, Function1 onEvent) {
        String code = state.getCode();
        if (code != null) {
            onEvent.invoke(new BannerAction.LinkClicked(code));
        }
        return Unit.INSTANCE;
    }
}
