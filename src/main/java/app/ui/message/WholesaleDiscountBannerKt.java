/*
 * Composes a message screen as a scrollable column exactly as tall as the space available, with a
 * message card on top and, when the item carries a discount web view, an info panel below it.
 * BoxWithConstraints supplies the maximum height, which is converted to dp. The card reports its
 * measured pixel height into a remembered int state. The info panel then takes the height left
 * beneath the card, but never less than the fixed height from getBannerHeight. Both composables
 * follow the Compose restart-group protocol: changed-flag bits decide whether the body is skipped,
 * and a registered lambda re-runs it through updateBanner.
 */
package app.ui.message;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.platform.CompositionLocalsKt;

import text.UiText;

import theme.AppColors;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * Holds only static members, so it is never instantiated.
 */
public abstract class WholesaleDiscountBannerKt {

    /**
     * In defaults, bit 0 marks modifier, bit 1 item and bit 2 onAction as omitted. In changed, bit
     * 0 forces recomposition and each parameter owns a 3-bit slot at shifts 1, 4 and 7 (masks 0xe,
     * 0x70, 0x380).
     */
    public static final void WholesaleDiscountBanner(Modifier modifier, MessageItem item, Function0 onAction, Composer composer, int changed, int defaults) {
        // dirty starts from the caller's knowledge and gets filled in for any slot the caller left
        // undetermined.
        int dirty = changed;
        Composer startedComposer = composer.startRestartGroup(-1358859142);
        int modifierDefault = defaults & 1;
        Modifier modifier2;
        if (modifierDefault != 0) {
            // An omitted modifier gets the value 6 in its slot, treated as static, so it is never
            // compared.
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier2 = modifier;
            // When the caller left the slot at zero, the composer compares against the last value:
            // 4 means changed, 2 means the same.
            dirty = (startedComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= startedComposer.changed(item) ? 32 : 16;
        }
        int onActionDefault = defaults & 4;
        Function0 onAction2;
        if (onActionDefault != 0) {
            dirty |= 0x180;
            onAction2 = onAction;
        } else if ((changed & 0x380) == 0) {
            onAction2 = onAction;
            // changedInstance compares the lambda by identity rather than by equals, which is how
            // function parameters are tracked.
            dirty |= startedComposer.changedInstance(onAction) ? 256 : 128;
        } else {
            onAction2 = onAction;
        }
        // Nothing changed since the last composition: skip the body
        if ((dirty & 0x2db) == 146 && startedComposer.getSkipping()) {
            // Each slot reporting "same" gives 2 + 16 + 128 = 146. Any "changed" bit (4, 32, 256)
            // or the force bit 1 breaks the match and the body runs.
            startedComposer.skipToGroupEnd();
        } else {
            // Defaults are substituted only when the body runs, so the restart lambda below still
            // receives the caller's original arguments.
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (onActionDefault != 0) {
                onAction2 = () -> doNothing();
            }
            // The scroll state is remembered in the outer group and captured by the content
            // lambda, where it drives the column's vertical scroll.
            ScrollState scrollState = ScrollKt.rememberScrollState(0, startedComposer, 0, 1);
            WholesaleDiscountWebView webView = item.getWholesaleDiscountWebView();
            Modifier contentModifier = modifier2;
            // A null web view decides the whole layout. The flag is captured so the lambda and its
            // remember keys use a plain boolean.
            boolean hasWebView = webView != null;
            Function0 action = onAction2;
            // Defaults mask 7 makes BoxWithConstraints substitute its own modifier, alignment and
            // propagateMinConstraints for the first three arguments.
            BoxWithConstraintsKt.BoxWithConstraints(null, null, false,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1319959324, true, new Function3() {
                private static final int getHeight(MutableIntState heightState) {
                    return heightState.getIntValue();
                }

                private static final void setHeight(MutableIntState heightState, int height) {
                    heightState.setIntValue(height);
                }

                // Stores the measured height (lower 32 bits of the packed size)
                private static final Unit storeHeight(MutableIntState heightState, IntSize size) {
                    // IntSize packs width in the upper 32 bits and height in the lower 32. A 1080
                    // x 960 px size masks to 960, stored in pixels, not dp.
                    setHeight(heightState, (int) (ComposeJava.unboxIntSize(size) & 0xffffffffL));
                    return Unit.INSTANCE;
                }

                public final void invoke(BoxWithConstraintsScope scope, Composer composer2, int changed2) {
                    // The scope gets its own slot checked against the composer. The body is
                    // skipped only when the scope is unchanged and the composer permits skipping.
                    if ((((changed2 & 0xe) == 0 ? changed2 | (composer2.changed(scope) ? 4 : 2) : changed2) & 0x5b) == 18 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    // Converts the pixel maximum to dp through LocalDensity. For example, 2400 px
                    // at density 3 gives 800 dp.
                    float maxHeight = ComposeJava.toDp(composer2.consume(CompositionLocalsKt.getLocalDensity()), ComposeJava.getMaxHeight(ComposeJava.getConstraints(scope)));
                    composer2.startReplaceGroup(-1210094564);
                    Object heightValue = composer2.rememberedValue();
                    Composer.Companion empty = Composer.Companion;
                    if (heightValue == empty.getEmpty()) {
                        // Starts at 0, so on the first frame, before any size report, the whole
                        // max height counts as remaining below the card.
                        heightValue = SnapshotIntStateKt.mutableIntStateOf(0);
                        composer2.updateRememberedValue(heightValue);
                    }
                    MutableIntState heightState = (MutableIntState) heightValue;
                    composer2.endReplaceGroup();
                    // Height is applied before verticalScroll, so the viewport is bounded to
                    // maxHeight while taller content scrolls inside it.
                    Modifier scrollModifier = ScrollKt.verticalScroll(ComposeJava.height(contentModifier, maxHeight),
                            scrollState, true, null, false);
                    AppColors.AppTheme appTheme = AppColors.AppTheme.INSTANCE;
                    Modifier columnModifier = ComposeJava.background(scrollModifier, appTheme.getMessageBackground());
                    Alignment.Companion alignment = Alignment.Companion;
                    Alignment.Horizontal horizontal = alignment.getCenterHorizontally();
                    // Children stack from the top and are centered horizontally.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontal, composer2, 48);
                    int columnKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                    CompositionLocalMap columnLocalMap = composer2.getCurrentCompositionLocalMap();
                    Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer2, columnModifier);
                    ComposeUiNode.Companion node = ComposeUiNode.Companion;
                    Function0 columnFactory = node.getConstructor();
                    // Emitting a layout node requires an applier; invalidApplier throws otherwise.
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    // A new node is created only while inserting. On recomposition the existing
                    // node is reused, and the setters below update only values that differ.
                    if (composer2.getInserting()) {
                        composer2.createNode(columnFactory);
                    } else {
                        composer2.useNode();
                    }
                    Composer columnUpdater = composer2;
                    ComposeJava.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
                    ComposeJava.set(columnUpdater, columnLocalMap, node.getSetResolvedCompositionLocals());
                    ComposeJava.set(columnUpdater, columnKeyHash, node.getSetCompositeKeyHash());
                    ComposeJava.reconcile(columnUpdater, node.getApplyOnDeactivatedNodeAssertion());
                    ComposeJava.set(columnUpdater, columnMaterialized, node.getSetModifier());
                    ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
                    composer2.startReplaceGroup(-1423959093);
                    // The top modifier is remembered and rebuilt only when hasWebView flips, or on
                    // first composition.
                    boolean hasWebViewChanged = composer2.changed(hasWebView);
                    Object topModifierValue = composer2.rememberedValue();
                    if (hasWebViewChanged || topModifierValue == empty.getEmpty()) {
                        if (hasWebView) {
                            Modifier.Companion companion = Modifier.Companion;
                            float corner = 20;
                            float cornerDp = DpKt.getDp(corner);
                            // With a web view, the card spans full width and its bottom corners
                            // are rounded 20 dp (argument order topStart, topEnd, bottomEnd,
                            // bottomStart).
                            topModifierValue = SizeKt.fillMaxWidth(ClipKt.clip(companion,
                                    ComposeJava.RoundedCornerShape(0.0F, 0.0F, DpKt.getDp(corner), cornerDp)), 1.0F);
                        } else {
                            // Without a web view, weight 1 with fill makes the card take all the
                            // column height, so it fills the screen alone.
                            topModifierValue = columnScope.weight(Modifier.Companion, 1.0F, true);
                        }
                        composer2.updateRememberedValue(topModifierValue);
                    }
                    Modifier topModifier = (Modifier) topModifierValue;
                    composer2.endReplaceGroup();
                    Modifier boxModifier = ComposeJava.background(topModifier, appTheme.getWidgetBackground());
                    // The card content is centered inside the box.
                    MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
                    int boxKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer2, 0));
                    CompositionLocalMap boxLocalMap = composer2.getCurrentCompositionLocalMap();
                    Modifier boxMaterialized = ComposedModifierKt.materializeModifier(composer2, boxModifier);
                    Function0 boxFactory = node.getConstructor();
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(boxFactory);
                    } else {
                        composer2.useNode();
                    }
                    Composer boxUpdater = composer2;
                    ComposeJava.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
                    ComposeJava.set(boxUpdater, boxLocalMap, node.getSetResolvedCompositionLocals());
                    ComposeJava.set(boxUpdater, boxKeyHash, node.getSetCompositeKeyHash());
                    ComposeJava.reconcile(boxUpdater, node.getApplyOnDeactivatedNodeAssertion());
                    ComposeJava.set(boxUpdater, boxMaterialized, node.getSetModifier());
                    BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                    Modifier.Companion companion = Modifier.Companion;
                    composer2.startReplaceGroup(396863191);
                    Object sizeListener = composer2.rememberedValue();
                    // Remembered once, which is valid because heightState is itself remembered, so
                    // the captured instance stays the same.
                    if (sizeListener == empty.getEmpty()) {
                        sizeListener = (Function1) size -> storeHeight(heightState, (IntSize) size);
                        composer2.updateRememberedValue(sizeListener);
                    }
                    Function1 onSizeChanged = (Function1) sizeListener;
                    composer2.endReplaceGroup();
                    // onSizeChanged sits on the message content itself, so the stored height is
                    // that content's height and excludes the column's other children.
                    AnimatedMessage.ShowAnimatedMessage(OnRemeasuredModifierKt.onSizeChanged(companion, onSizeChanged),
                            item.getAnimation(), item.getTitle(), item.getSubtitle(), item.getButtonText(), action, composer2, 6, 0);
                    // Closes the box node before the optional info panel is emitted as a sibling
                    // in the column.
                    composer2.endNode();
                    // Wrapping the conditional in its own replace group keeps slot positions
                    // stable when hasWebView changes between compositions.
                    composer2.startReplaceGroup(-1423925189);
                    if (hasWebView) {
                        // Space left below the measured top content
                        float remaining = DpKt.getDp(maxHeight - ComposeJava.toDp(composer2.consume(CompositionLocalsKt.getLocalDensity()), getHeight(heightState)));
                        // The title and description resource ids are chosen by isOrgFound.
                        UiText.Resource title = new UiText.Resource(webView.isOrgFound() ? 2132018239 : 2132018240);
                        UiText.Resource description = new UiText.Resource(webView.isOrgFound() ? 2132018237 : 2132018238);
                        float minHeight = getBannerHeight(item.getWholesaleDiscountWebView().isOrgFound());
                        // Takes the larger value. Suppose the card is 960 px at density 3 (320 dp)
                        // in an 800 dp screen, so 480 dp remain; with isOrgFound the minimum is
                        // 438, so 480 is used. If the card were 700 dp, 100 < 438 and the column
                        // scrolls.
                        float infoHeight = Float.compare(remaining, minHeight) < 0 ? minHeight : remaining;
                        // Padding is applied before height, so the panel occupies infoHeight plus
                        // a 12 dp gap above it.
                        Modifier infoModifier = ComposeJava.height(ComposeJava.padding(companion, 0.0F, DpKt.getDp(12),
                                0.0F, 0.0F), infoHeight);
                        float corner = 20;
                        // Rounds the panel's top corners 20 dp; its bottom corners stay square.
                        WholesaleDiscountInfoKt.WholesaleDiscountInfo(ClipKt.clip(infoModifier,
                                ComposeJava.RoundedCornerShape(DpKt.getDp(corner), DpKt.getDp(corner), 0.0F,
                                        0.0F)), title, description, webView, composer2, 0, 0);
                    }
                    composer2.endReplaceGroup();
                    // Closes the column node opened for the scrolling content.
                    composer2.endNode();
                }

                @Override
                public Object invoke(Object scope, Object composer2, Object changed2) {
                    // Generic Function3 bridge. It unboxes the flags and calls the typed invoke.
                    invoke((BoxWithConstraintsScope) scope, (Composer) composer2, ((Number) changed2).intValue());
                    return Unit.INSTANCE;
                }
            }, startedComposer, 54), startedComposer, 3072, 7);
        }
        // endRestartGroup returns null when nothing read during the body can trigger a restart,
        // and then no lambda is registered.
        ScopeUpdateScope updateScope = startedComposer.endRestartGroup();
        if (updateScope != null) {
            Modifier restartModifier = modifier2;
            Function0 restartAction = onAction2;
            // Passes the caller's original changed and defaults, not dirty, so the restart repeats
            // the same flag resolution.
            updateScope.updateScope((restartComposer, restartChanged) -> updateBanner(restartModifier, item, restartAction, changed, defaults, restartComposer, restartChanged));
        }
    }

    /**
     * No-op used as the default onAction.
     */
    private static final Unit doNothing() {
        return Unit.INSTANCE;
    }

    private static final Unit updateBanner(Modifier modifier, MessageItem item, Function0 onAction, int changed, int defaults, Composer composer, int ignored) {
        // OR-ing 1 sets the force bit, so a restarted composition never takes the skip path.
        WholesaleDiscountBanner(modifier, item, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Minimum info panel height in dp for each isOrgFound case.
     */
    public static final float getBannerHeight(boolean isOrgFound) {
        return computeBannerHeight(isOrgFound);
    }

    private static final float computeBannerHeight(boolean isOrgFound) {
        float padding = 24;
        float outer = DpKt.getDp(padding);
        float spacing = DpKt.getDp(isOrgFound ? 16 : padding);
        float title = DpKt.getDp(isOrgFound ? 44 : 66);
        float qrCode = DpKt.getDp(220);
        float gap = DpKt.getDp(!isOrgFound ? 12 : 16);
        float text = DpKt.getDp(isOrgFound ? 94 : 20);
        // With isOrgFound: 48 + 44 + 16 + 220 + 94 + 16 = 438 dp. Without: 48 + 66 + 24 + 220 + 20
        // + 12 = 390 dp.
        return DpKt.getDp(DpKt.getDp(DpKt.getDp(DpKt.getDp(DpKt.getDp(DpKt.getDp(outer * 2) + title) + spacing) + qrCode) + text) + gap);
    }
}
