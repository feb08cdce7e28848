/*
 * Builds the balance screen. BalanceRoute collects the view model's UI state flow and hands its
 * current value to BalanceScreen. BalanceScreen lays out a scaffold with a top bar (title and
 * close button) and a pull-to-refresh body that renders the caller's content for that state. User
 * actions go back through one Function1 of BalanceAction values, which the close button and the
 * refresh gesture share. BalanceListPane sizes BalanceList to the height its parent allows. Each
 * public function registers a restart lambda that replays it with the same arguments and defaults.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessInfo;
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessStatuses;
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson;
import ru.cynetro.vseinstrumenti.ui.balance.BalanceUiState;
import ru.cynetro.vseinstrumenti.ui.balance.BalanceViewModel;

import kotlin.jvm.functions.Function1;

import theme.AppColors;
import app.compose.ComposeJava;

public abstract class BalanceScreenKt {
    public static final void BalanceRoute(BalanceViewModel balanceViewModel, kotlin.jvm.functions.Function3 content, Function1 onAction, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(1544152696);
        // Bit 4 of defaults replaces onAction with a no-op. The view model and content are always
        // used as passed.
        Function1 action = (defaults & 4) != 0 ? (event -> emptyRouteAction((BalanceAction) event)) : onAction;
        // Reading the collected State's value in this scope subscribes it, so each new state from
        // the flow recomposes the route.
        BalanceScreen(uiStateValue(SnapshotStateKt.collectAsState(balanceViewModel.getUiStateFlow(), null, restartComposer,
                8, 1)), content, null, action,
                restartComposer, changed & 0x70 | 8 | changed << 3 & 0x1c00, 4);
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> restartBalanceRoute(balanceViewModel, content, action, changed, defaults,
                    (Composer) nextComposer, (Integer) force));
        }
    }

    private static final Unit emptyRouteAction(BalanceAction balanceAction) {
        return Unit.INSTANCE;
    }

    private static final BalanceUiState uiStateValue(State state) {
        return (BalanceUiState) state.getValue();
    }

    private static final Unit restartBalanceRoute(BalanceViewModel balanceViewModel, kotlin.jvm.functions.Function3 content, Function1 onAction, int changed,
            int defaults, Composer composer, int force) {
        // The replay uses the action resolved in the first call, so a no-op default stays in
        // place. changed gets bit 0 set before updateChangedFlags.
        BalanceRoute(balanceViewModel, content, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * The bits of defaults are 4 for the modifier and 8 for onAction. This function makes no skip
     * check, so its body runs on every call.
     */
    public static final void BalanceScreen(BalanceUiState uiState, kotlin.jvm.functions.Function3 content, Modifier modifier, Function1 onAction, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(203214158);
        Modifier screenModifier;
        if ((defaults & 4) != 0) {
            screenModifier = Modifier.Companion;
        } else {
            screenModifier = modifier;
        }
        Function1 action;
        if ((defaults & 8) != 0) {
            action = event -> emptyScreenAction((BalanceAction) event);
        } else {
            action = onAction;
        }
        // The state is remembered, so the gesture's progress lasts across recompositions. The pull
        // modifier and the indicator below share this one instance, which keeps the indicator in
        // step with the gesture.
        androidx.compose.material3.pulltorefresh.PullToRefreshState pullToRefreshState = androidx.compose.material3.pulltorefresh.PullToRefreshKt.rememberPullToRefreshState(restartComposer, 0);
        // Focusability is added before the safe-drawing inset padding, so the scaffold content
        // stays clear of system bars and cutouts.
        Modifier scaffoldModifier = WindowInsetsPadding_androidKt.safeDrawingPadding(FocusableKt.focusable(screenModifier, true, null));
        // rememberComposableLambda keeps one lambda object per key and updates its block on each
        // pass. The top bar therefore gets a stable reference that still sees the latest action.
        ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(1239194890, true, new kotlin.jvm.functions.Function2() {
            public final void render(Composer innerComposer, int innerChanged) {
                if ((innerChanged & 0xb) == 2 && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                    return;
                }
                // The navigation icon is a BalanceCloseButton bound to the resolved action, so
                // close taps use the same handler as refresh.
                ComposeJava.TopAppBar(BalanceLambdas.instance.getTitleContent(), null,
                        (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-925149744, true, new BalanceCloseButton(action),
                        innerComposer, 54), null, 0.0F, null, ComposeJava.topAppBarColors(TopAppBarDefaults.INSTANCE, AppColors.INSTANCE.getBackground(), 0L, 0L, 0L, 0L, 0L, innerComposer, TopAppBarDefaults.$stable << 18, 62), null, innerComposer, 390, 186);
            }

            @Override
            public Object invoke(Object o, Object o1) {
                render((Composer) o, ((Number) o1).intValue());
                return Unit.INSTANCE;
            }
        }, restartComposer, 54);
        ComposableLambda body = ComposableLambdaKt.rememberComposableLambda(-2114164577, true, new kotlin.jvm.functions.Function3() {
            private static Unit refresh(Function1 refreshAction) {
                refreshAction.invoke(new BalanceAction.RefreshScreen(true));
                return Unit.INSTANCE;
            }

            public final void render(PaddingValues innerPadding, Composer innerComposer, int innerChanged) {
                // The only argument is the scaffold's inner padding, which is compared if the
                // caller has not rated it. After masking with 0x5b, 18 means the padding is same
                // or static and no rerun was forced, which is the only case that may skip.
                if ((((innerChanged & 0xe) == 0 ? innerChanged | (innerComposer.changed(innerPadding) ? 4 : 2) : innerChanged) & 0x5b) == 18
                        && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                    return;
                }
                Modifier.Companion companion = Modifier.Companion;
                long backgroundColor = AppColors.Background.INSTANCE.getSecondary();
                ExtendedAccessStatuses statuses = null;
                Modifier filledModifier = SizeKt.fillMaxSize(ComposeJava.background(companion, backgroundColor), 1.0F);
                // uiState is captured from the enclosing call, so the body reads whatever state
                // BalanceScreen last received.
                boolean isRefreshing = uiState.isRefreshing();
                JuridicalPerson person = uiState.getJuridicalPerson();
                // A missing person or missing access info leaves statuses null, which makes
                // refreshEnabled false.
                if (person != null) {
                    ExtendedAccessInfo extendedAccessInfo = person.getExtendedAccessInfo();
                    if (extendedAccessInfo != null) {
                        statuses = extendedAccessInfo.getStatusType();
                    }
                }
                // Pull-to-refresh is enabled only when extended access is configured
                boolean refreshEnabled = statuses == ExtendedAccessStatuses.CONFIGURED;
                innerComposer.startReplaceGroup(-1382737255);
                // The refresh lambda is rebuilt only on the first pass or when action changes.
                // Each pull then sends RefreshScreen(true) to the current handler.
                boolean actionChanged = innerComposer.changed(action);
                Object remembered = innerComposer.rememberedValue();
                if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                    remembered = (kotlin.jvm.functions.Function0) () -> refresh(action);
                    innerComposer.updateRememberedValue(remembered);
                }
                kotlin.jvm.functions.Function0 onRefresh = (kotlin.jvm.functions.Function0) remembered;
                innerComposer.endReplaceGroup();
                // pullToRefresh wraps the full-size background area, so the gesture covers the
                // whole body. The scaffold's inner padding is applied inside it, so content and
                // indicator are laid out within that padding.
                Modifier boxModifier = PaddingKt.padding(ComposeJava.pullToRefresh(filledModifier, isRefreshing,
                        pullToRefreshState, refreshEnabled, onRefresh), innerPadding);
                androidx.compose.ui.Alignment.Companion alignments = androidx.compose.ui.Alignment.Companion;
                androidx.compose.ui.Alignment center = alignments.getCenter();
                MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(center, false);
                int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(innerComposer, 0));
                CompositionLocalMap localMap = innerComposer.getCurrentCompositionLocalMap();
                Modifier materializedModifier = ComposedModifierKt.materializeModifier(innerComposer, boxModifier);
                ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
                kotlin.jvm.functions.Function0 nodeFactory = uiNode.getConstructor();
                if (innerComposer.getApplier() == null) {
                    androidx.compose.runtime.ComposablesKt.invalidApplier();
                }
                innerComposer.startReusableNode();
                if (innerComposer.getInserting()) {
                    innerComposer.createNode(nodeFactory);
                } else {
                    innerComposer.useNode();
                }
                Composer updater = innerComposer;
                ComposeJava.set(updater, measurePolicy, uiNode.getSetMeasurePolicy());
                ComposeJava.set(updater, localMap, uiNode.getSetResolvedCompositionLocals());
                ComposeJava.set(updater, hashCode, uiNode.getSetCompositeKeyHash());
                ComposeJava.reconcile(updater, uiNode.getApplyOnDeactivatedNodeAssertion());
                ComposeJava.set(updater, materializedModifier, uiNode.getSetModifier());
                BoxScope boxScope = BoxScopeInstance.INSTANCE;
                // The content is emitted first and the indicator after it. The indicator, aligned
                // top-centre in the box, therefore draws over the content.
                content.invoke(uiState, innerComposer, 8);
                ComposeJava.Indicator(PullToRefreshDefaults.INSTANCE, pullToRefreshState, uiState.isRefreshing(),
                        boxScope.align(companion,
                        alignments.getTopCenter()), 0L, 0L, 0.0F, innerComposer, PullToRefreshDefaults.$stable << 18, 56);
                innerComposer.endNode();
            }

            @Override
            public Object invoke(Object o, Object o1, Object o2) {
                render((PaddingValues) o, (Composer) o1, ((Number) o2).intValue());
                return Unit.INSTANCE;
            }
        }, restartComposer, 54);
        // 805306416 (0x30000030) marks the topBar slot (bits 4-6) and the content slot (bits
        // 28-30) as static, because both are remembered lambdas. defaults 508 (bits 2-8) lets
        // Scaffold choose the arguments from bottomBar to the window insets.
        ComposeJava.Scaffold(scaffoldModifier, (kotlin.jvm.functions.Function2) topBar, null, null, null, 0, 0L, 0L,
                null, (kotlin.jvm.functions.Function3) body, restartComposer, 805306416, 508);
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // screenModifier and action are captured as resolved, together with the original
            // changed and defaults.
            scope.updateScope((nextComposer, force) -> restartBalanceScreen(uiState, content, screenModifier, action, changed, defaults,
                    (Composer) nextComposer, (Integer) force));
        }
    }

    private static final Unit emptyScreenAction(BalanceAction balanceAction) {
        return Unit.INSTANCE;
    }

    private static final Unit restartBalanceScreen(BalanceUiState uiState, kotlin.jvm.functions.Function3 content, Modifier modifier, Function1 onAction,
            int changed, int defaults, Composer composer, int force) {
        // Bit 0 is set on changed before updateChangedFlags; force is not read.
        BalanceScreen(uiState, content, modifier, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void BalanceListPane(Modifier modifier, BalanceUiState uiState, Function1 onAction, Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-1413481451);
        // The bits of defaults are 1 for the modifier and 4 for onAction, and uiState is always
        // used as passed.
        Modifier paneModifier = (defaults & 1) != 0 ? Modifier.Companion : modifier;
        Function1 action = (defaults & 4) != 0 ? (event -> emptyPaneAction((BalanceAction) event)) : onAction;
        // defaults 6 lets BoxWithConstraints choose its content alignment and min-constraint
        // propagation (arguments 2 and 3). 0xc00 marks the content lambda in slot 4 as static,
        // while the modifier's state in bits 1-3 passes through unchanged.
        BoxWithConstraintsKt.BoxWithConstraints(paneModifier, null, false,
                (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(406461163, true,
                new kotlin.jvm.functions.Function3() {
            public final void render(BoxWithConstraintsScope scope, Composer innerComposer, int innerChanged) {
                // After masking with 0x5b, 18 means the constraints scope is same or static and no
                // rerun was forced, so the list is not rebuilt.
                if ((((innerChanged & 0xe) == 0 ? innerChanged | (innerComposer.changed(scope) ? 4 : 2) : innerChanged) & 0x5b) == 18
                        && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                    return;
                }
                // BalanceList takes its height limit from the box's maximum height constraint, so
                // it is measured against what the parent allows. defaults 1 lets BalanceList
                // choose its own modifier.
                BalanceListKt.BalanceList(null, uiState, ComposeJava.getMaxHeight(ComposeJava.getConstraints(scope)),
                        action, innerComposer, 64, 1);
            }

            @Override
            public Object invoke(Object o, Object o1, Object o2) {
                render((BoxWithConstraintsScope) o, (Composer) o1, ((Number) o2).intValue());
                return Unit.INSTANCE;
            }
        }, restartComposer, 54), restartComposer, changed & 0xe | 0xc00, 6);
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((nextComposer, force) -> restartBalanceListPane(paneModifier, uiState, action, changed, defaults,
                    (Composer) nextComposer, (Integer) force));
        }
    }

    private static final Unit emptyPaneAction(BalanceAction balanceAction) {
        return Unit.INSTANCE;
    }

    private static final Unit restartBalanceListPane(Modifier modifier, BalanceUiState uiState, Function1 onAction, int changed,
            int defaults, Composer composer, int force) {
        // Bit 0 is set on changed before updateChangedFlags. The saved modifier and action are the
        // resolved ones, and force is not read.
        BalanceListPane(modifier, uiState, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
