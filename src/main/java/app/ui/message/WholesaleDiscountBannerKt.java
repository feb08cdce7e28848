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

import ru.cynetro.vseinstrumenti.ui.home.more.wholesalediscount.WholesaleDiscountKt;

import text.TextSource;

import theme.AppColors;

/**
 * Composables for the wholesale discount message: a scrollable column with the animated message on
 * top and, when the item has a wholesale discount web view, an info block with a QR code below it.
 */
public abstract class WholesaleDiscountBannerKt {

    /**
     * The bits in defaults mark parameters to replace with defaults: 1 uses Modifier.v1 for
     * modifier, 4 uses a no-op for onAction. Bit 2 only marks item as unchanged, and item is still
     * read below. In changed, each parameter has its own three-bit slot, in declaration order.
     */
    public static final void WholesaleDiscountBanner(Modifier modifier, MessageItem item, Function0 onAction, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Composer startedComposer = composer.j(-1358859142);
        int modifierDefault = defaults & 1;
        Modifier modifier2;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 0xe) == 0) {
            modifier2 = modifier;
            dirty = (startedComposer.W(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= startedComposer.W(item) ? 32 : 16;
        }
        int onActionDefault = defaults & 4;
        Function0 onAction2;
        if (onActionDefault != 0) {
            dirty |= 0x180;
            onAction2 = onAction;
        } else if ((changed & 0x380) == 0) {
            onAction2 = onAction;
            dirty |= startedComposer.E(onAction) ? 256 : 128;
        } else {
            onAction2 = onAction;
        }
        // Nothing changed since the last composition: skip the body
        if ((dirty & 0x2db) == 146 && startedComposer.k()) {
            startedComposer.N();
        } else {
            if (modifierDefault != 0) {
                modifier2 = Modifier.v1;
            }
            if (onActionDefault != 0) {
                onAction2 = () -> doNothing();
            }
            // The scroll position starts at 0. It is created outside the constraints lambda, so
            // every run of that lambda shares the same state.
            ScrollState scrollState = ScrollKt.d(0, startedComposer, 0, 1);
            WholesaleDiscountWebView webView = item.getWholesaleDiscountWebView();
            Modifier contentModifier = modifier2;
            boolean hasWebView = webView != null;
            Function0 action = onAction2;
            // Box with constraints supplies the available max height. The column is sized from it
            // and the info block fills what is left.
            BoxWithConstraintsKt.d(null, null, false, ComposableLambdaKt.e(-1319959324, true, new Function3() {
                private static final int WholesaleDiscountBanner$lambda$2(MutableIntState heightState) {
                    return heightState.d();
                }

                private static final void WholesaleDiscountBanner$lambda$3(MutableIntState heightState, int height) {
                    heightState.h(height);
                }

                // Stores the measured height (lower 32 bits of the packed size)
                private static final Unit invoke$lambda$1(MutableIntState heightState, IntSize size) {
                    WholesaleDiscountBanner$lambda$3(heightState, (int) (size.j() & 0xffffffffL));
                    return Unit.a;
                }

                public final void invoke(BoxWithConstraintsScope scope, Composer composer2, int changed2) {
                    if ((((changed2 & 0xe) == 0 ? changed2 | (composer2.W(scope) ? 4 : 2) : changed2) & 0x5b) == 18 && composer2.k()) {
                        composer2.N();
                        return;
                    }
                    // This is the max height from the incoming constraints, in dp. It drives both
                    // the column size and the remaining-space calculation below.
                    float maxHeight = WholesaleDiscountKt.toDp(Constraints.k(scope.b()), composer2, 0);
                    composer2.X(-1210094564);
                    Object heightValue = composer2.C();
                    Composer.Companion empty = Composer.a;
                    if (heightValue == empty.a()) {
                        // Height starts at 0, so until the top content reports its size, the
                        // remaining space equals the full max height.
                        heightValue = SnapshotIntStateKt.a(0);
                        composer2.u(heightValue);
                    }
                    MutableIntState heightState = (MutableIntState) heightValue;
                    composer2.R();
                    // The column is tied to maxHeight. Content taller than that scrolls with
                    // scrollState.
                    Modifier scrollModifier = ScrollKt.i(SizeKt.i(contentModifier, maxHeight), scrollState, false, null, false, 14, null);
                    AppColors.AppTheme appTheme = AppColors.AppTheme.INSTANCE;
                    Modifier columnModifier = BackgroundKt.d(scrollModifier, appTheme.getMessageBackground(), null, 2, null);
                    Alignment.Companion alignment = Alignment.a;
                    Alignment.Horizontal horizontal = alignment.g();
                    MeasurePolicy columnPolicy = ColumnKt.a(Arrangement.a.j(), horizontal, composer2, 48);
                    int columnKeyHash = Long.hashCode(ComposablesKt.b(composer2, 0));
                    CompositionLocalMap columnLocalMap = composer2.s();
                    Modifier columnMaterialized = ComposedModifierKt.f(composer2, columnModifier);
                    ComposeUiNode.Companion node = ComposeUiNode.z1;
                    Function0 columnFactory = node.b();
                    if (composer2.l() == null) {
                        ComposablesKt.d();
                    }
                    composer2.H();
                    if (composer2.g()) {
                        composer2.M(columnFactory);
                    } else {
                        composer2.t();
                    }
                    Composer columnUpdater = Updater.b(composer2);
                    Updater.f(columnUpdater, columnPolicy, node.f());
                    Updater.f(columnUpdater, columnLocalMap, node.h());
                    Updater.c(columnUpdater, columnKeyHash, node.c());
                    Updater.d(columnUpdater, node.a());
                    Updater.f(columnUpdater, columnMaterialized, node.g());
                    ColumnScope columnScope = ColumnScopeInstance.a;
                    composer2.X(-1423959093);
                    boolean hasWebViewChanged = composer2.a(hasWebView);
                    Object topModifierValue = composer2.C();
                    // This is cached in the composition and rebuilt only when hasWebView flips.
                    if (hasWebViewChanged || topModifierValue == empty.a()) {
                        // With a web view, the top part is full width and only its bottom corners
                        // are rounded by 20dp, matching the top-rounded info block below. Without
                        // one, it takes weight 1 and fills the column.
                        if (hasWebView) {
                            Modifier.Companion companion = Modifier.v1;
                            float corner = 20;
                            float cornerDp = Dp.h(corner);
                            topModifierValue = SizeKt.h(ClipKt.a(companion,
                                    RoundedCornerShapeKt.e(0.0F, 0.0F, Dp.h(corner), cornerDp, 3, null)), 0.0F, 1, null);
                        } else {
                            topModifierValue = columnScope.a(Modifier.v1, 1.0F, true);
                        }
                        composer2.u(topModifierValue);
                    }
                    Modifier topModifier = (Modifier) topModifierValue;
                    composer2.R();
                    Modifier boxModifier = BackgroundKt.d(topModifier, appTheme.getWidgetBackground(), null, 2, null);
                    MeasurePolicy boxPolicy = BoxKt.i(alignment.e(), false);
                    int boxKeyHash = Long.hashCode(ComposablesKt.b(composer2, 0));
                    CompositionLocalMap boxLocalMap = composer2.s();
                    Modifier boxMaterialized = ComposedModifierKt.f(composer2, boxModifier);
                    Function0 boxFactory = node.b();
                    if (composer2.l() == null) {
                        ComposablesKt.d();
                    }
                    composer2.H();
                    if (composer2.g()) {
                        composer2.M(boxFactory);
                    } else {
                        composer2.t();
                    }
                    Composer boxUpdater = Updater.b(composer2);
                    Updater.f(boxUpdater, boxPolicy, node.f());
                    Updater.f(boxUpdater, boxLocalMap, node.h());
                    Updater.c(boxUpdater, boxKeyHash, node.c());
                    Updater.d(boxUpdater, node.a());
                    Updater.f(boxUpdater, boxMaterialized, node.g());
                    BoxScopeInstance boxScope = BoxScopeInstance.a;
                    Modifier.Companion companion = Modifier.v1;
                    composer2.X(396863191);
                    Object sizeListener = composer2.C();
                    // This is created once. It captures heightState, which is also created once,
                    // so the listener always writes to the state that is read below.
                    if (sizeListener == empty.a()) {
                        sizeListener = (Function1) size -> invoke$lambda$1(heightState, (IntSize) size);
                        composer2.u(sizeListener);
                    }
                    Function1 onSizeChanged = (Function1) sizeListener;
                    composer2.R();
                    // Each size change of the message writes its height into heightState. That
                    // triggers recomposition, which recomputes the remaining space.
                    AnimatedMessage.ShowAnimatedMessage(OnRemeasuredModifierKt.a(companion, onSizeChanged), item.getCloseAnimation(), item.getCloseDrawable(), item.getWebView(), item.getShouldCloseOnClick(), action, composer2, 6, 0);
                    composer2.w();
                    composer2.X(-1423925189);
                    if (hasWebView) {
                        // Space left below the measured top content
                        float remaining = Dp.h(maxHeight - WholesaleDiscountKt.toDp(WholesaleDiscountBanner$lambda$2(heightState), composer2, 0));
                        // Title and description resources are chosen by isOrgFound.
                        TextSource.ResourceText title = new TextSource.ResourceText(webView.isOrgFound() ? 2132018239 : 2132018240);
                        TextSource.ResourceText description = new TextSource.ResourceText(webView.isOrgFound() ? 2132018237 : 2132018238);
                        float minHeight = getBannerHeight(item.getWholesaleDiscountWebView().isOrgFound());
                        // The info block never gets shorter than its minimum. For example, with
                        // maxHeight 700dp, top content 300dp and isOrgFound true, remaining is
                        // 400dp, below the 438dp minimum, so 438dp is used and the column scrolls.
                        float infoHeight = Dp.g(remaining, minHeight) < 0 ? minHeight : remaining;
                        // A 12dp top gap separates the info block from the message above. Only the
                        // top corners of the block are rounded.
                        Modifier infoModifier = SizeKt.i(PaddingKt.r(companion, 0.0F, Dp.h(12), 0.0F, 0.0F, 13, null),
                                infoHeight);
                        float corner = 20;
                        WholesaleDiscountInfoKt.WholesaleDiscountInfo(ClipKt.a(infoModifier,
                                RoundedCornerShapeKt.e(Dp.h(corner), Dp.h(corner), 0.0F, 0.0F, 12, null)), title, description, webView, composer2, 0, 0);
                    }
                    composer2.R();
                    composer2.w();
                }

                @Override
                public Object invoke(Object scope, Object composer2, Object changed2) {
                    invoke((BoxWithConstraintsScope) scope, (Composer) composer2, ((Number) changed2).intValue());
                    return Unit.a;
                }
            }, startedComposer, 54), startedComposer, 3072, 7);
        }
        ScopeUpdateScope updateScope = startedComposer.m();
        if (updateScope != null) {
            Modifier restartModifier = modifier2;
            Function0 restartAction = onAction2;
            // Re-runs this composable on recomposition with the same arguments, setting bit 0 of
            // changed.
            updateScope.a((restartComposer, restartChanged) -> updateBanner(restartModifier, item, restartAction, changed, defaults, (Composer) restartComposer, (Integer) restartChanged));
        }
    }

    private static final Unit doNothing() {
        return Unit.a;
    }

    private static final Unit updateBanner(Modifier modifier, MessageItem item, Function0 onAction, int changed, int defaults, Composer composer, int ignored) {
        WholesaleDiscountBanner(modifier, item, onAction, composer, RecomposeScopeImplKt.a(changed | 1), defaults);
        return Unit.a;
    }

    /**
     * Minimum height of the wholesale discount info block for the given state, in dp.
     */
    public static final float getBannerHeight(boolean isOrgFound) {
        return computeBannerHeight(isOrgFound);
    }

    /**
     * Sum of fixed parts: twice 24dp of outer padding, plus title, spacing, 220dp QR code, text
     * and gap. With isOrgFound true this is 48 + 44 + 16 + 220 + 94 + 16 = 438dp, and with false
     * it is 48 + 66 + 24 + 220 + 20 + 12 = 390dp.
     */
    private static final float computeBannerHeight(boolean isOrgFound) {
        float padding = 24;
        float outer = Dp.h(padding);
        float spacing = Dp.h(isOrgFound ? 16 : padding);
        float title = Dp.h(isOrgFound ? 44 : 66);
        float qrCode = Dp.h(220);
        float gap = Dp.h(!isOrgFound ? 12 : 16);
        float text = Dp.h(isOrgFound ? 94 : 20);
        return Dp.h(Dp.h(Dp.h(Dp.h(Dp.h(Dp.h(outer * 2) + title) + spacing) + qrCode) + text) + gap);
    }
}
