package ru.cynetro.vseinstrumenti.ui.balance.compose;

import S.e_2;
import S.k_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.S_2;
import androidx.compose.foundation.layout.A_2;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.V0_2;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.layout.Y0_2;
import androidx.compose.foundation.layout.v_2;
import androidx.compose.foundation.layout.z_2;
import androidx.compose.material3.E3_2;
import androidx.compose.material3.V1_2;
import androidx.compose.material3.pulltorefresh.i_2;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.U1_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.f2_2;
import androidx.compose.runtime.k2;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.H_2;
import androidx.compose.ui.m_2;
import androidx.compose.ui.node.ComposeUiNode;

import i9.s_2;

import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessInfo;
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessStatuses;
import ru.cynetro.vseinstrumenti.data.model.JuridicalPerson;
import ru.cynetro.vseinstrumenti.ui.balance.BalanceUiState;
import ru.cynetro.vseinstrumenti.ui.balance.BalanceViewModel;

import v9.l_2;

import z7.a_2;

/**
 * View-model entry point. Bit 4 of defaults means onAction was omitted, so a no-op takes its
 * place; bits 1 and 2 never trigger a default, so the view model and content must always be given.
 */
public abstract class BalanceScreenKt {
    public static final void BalanceRoute(BalanceViewModel balanceViewModel, v9.q_2 content, l_2 onAction, p_2 composer, int changed, int defaults) {
        p_2 restartComposer = composer.j(1544152696);
        l_2 action = (defaults & 4) != 0 ? (event -> emptyRouteAction((BalanceAction) event)) : onAction;
        // The changed bits are remapped for BalanceScreen. Content keeps its 0x70 slot. onAction
        // moves up one slot because BalanceScreen takes a modifier before it, e.g. 0x380 << 3 =
        // 0x1c00. The null modifier is paired with defaults 4, so BalanceScreen uses its own
        // default modifier.
        BalanceScreen(uiStateValue(U1_2.b(balanceViewModel.getUiState(), null, restartComposer, 8, 1)), content, null, action,
                restartComposer, changed & 0x70 | 8 | changed << 3 & 0x1c00, 4);
        // When a restart scope exists, the resolved action and the original defaults are captured.
        // A re-run repeats this call with bit 0 of changed set and resolves defaults again.
        A1_2 scope = restartComposer.m();
        if (scope != null) {
            scope.a((nextComposer, force) -> restartBalanceRoute(balanceViewModel, content, action, changed, defaults,
                    (p_2) nextComposer, (Integer) force));
        }
    }

    private static final s_2 emptyRouteAction(BalanceAction balanceAction) {
        return s_2.a;
    }

    private static final BalanceUiState uiStateValue(f2_2 state) {
        return (BalanceUiState) state.getValue();
    }

    /**
     * Re-entry for the restart scope. The force value is not forwarded; only changed | 1 is.
     */
    private static final s_2 restartBalanceRoute(BalanceViewModel balanceViewModel, v9.q_2 content, l_2 onAction, int changed,
            int defaults, p_2 composer, int force) {
        BalanceRoute(balanceViewModel, content, onAction, composer, f1_2.a(changed | 1), defaults);
        return s_2.a;
    }

    /**
     * Scaffold with a top bar holding the close button, and a body box where content is drawn over
     * a pull-to-refresh area. Defaults bit 4 selects the default modifier, and bit 8 selects a
     * no-op onAction.
     */
    public static final void BalanceScreen(BalanceUiState uiState, v9.q_2 content, m_2 modifier, l_2 onAction, p_2 composer, int changed, int defaults) {
        p_2 restartComposer = composer.j(203214158);
        m_2 screenModifier;
        if ((defaults & 4) != 0) {
            screenModifier = m_2.v1;
        } else {
            screenModifier = modifier;
        }
        l_2 action;
        if ((defaults & 8) != 0) {
            action = event -> emptyScreenAction((BalanceAction) event);
        } else {
            action = onAction;
        }
        androidx.compose.material3.pulltorefresh.q_2 pullToRefreshState = androidx.compose.material3.pulltorefresh.p_2.u(restartComposer, 0);
        m_2 scaffoldModifier = WindowInsetsPadding_androidKt.g(S_2.b(screenModifier, true, null, 2, null));
        e_2 topBar = k_2.e(1239194890, true, new v9.p_2() {
            public final void render(p_2 innerComposer, int innerChanged) {
                // The title bar is rebuilt unless the changed mask under 0xb reads exactly 2 and
                // k() holds.
                if ((innerChanged & 0xb) == 2 && innerComposer.k()) {
                    innerComposer.N();
                    return;
                }
                androidx.compose.material3.m_2.n(BalanceLambdas.INSTANCE.getTopBarTitle(), null,
                        k_2.e(-925149744, true, new BalanceCloseButton(action), innerComposer, 54),
                        null, 0.0F, null, E3_2.a.e(a_2.a.D(), 0L, 0L, 0L, 0L, 0L, innerComposer, E3_2.k << 18, 62), null,
                        innerComposer, 390, 186);
            }

            @Override
            public Object invoke(Object o, Object o1) {
                render((p_2) o, ((Number) o1).intValue());
                return s_2.a;
            }
        }, restartComposer, 54);
        e_2 body = k_2.e(-2114164577, true, new v9.q_2() {
            // Every pull on this screen sends RefreshScreen with true; no other flag value is sent
            // from here.
            private static s_2 refresh(l_2 refreshAction) {
                refreshAction.invoke(new BalanceAction.RefreshScreen(true));
                return s_2.a;
            }

            public final void render(Y0_2 innerPadding, p_2 innerComposer, int innerChanged) {
                // The padding's bits come from W() only when the caller left them unset (0 under
                // 0xe). The body is skipped only when the result under 0x5b is 18 and k() holds.
                if ((((innerChanged & 0xe) == 0 ? innerChanged | (innerComposer.W(innerPadding) ? 4 : 2) : innerChanged) & 0x5b) == 18
                        && innerComposer.k()) {
                    innerComposer.N();
                    return;
                }
                m_2.a_2 companion = m_2.v1;
                long backgroundColor = a_2.a_3.a.d();
                // This stays null when there is no juridical person or no extended access info,
                // which leaves refresh disabled.
                ExtendedAccessStatuses statuses = null;
                m_2 filledModifier = SizeKt.f(BackgroundKt.d(companion, backgroundColor, null, 2, null), 0.0F, 1, null);
                boolean isRefreshing = uiState.isRefreshing();
                JuridicalPerson person = uiState.getJuridicalPerson();
                if (person != null) {
                    ExtendedAccessInfo extendedAccessInfo = person.getExtendedAccessInfo();
                    if (extendedAccessInfo != null) {
                        statuses = extendedAccessInfo.getStatus();
                    }
                }
                // Pull-to-refresh is enabled only when extended access is configured
                boolean refreshEnabled = statuses == ExtendedAccessStatuses.CONFIGURED;
                // The refresh lambda is cached and rebuilt only when action differs or nothing is
                // cached yet, so a new onAction is never shadowed by an older lambda.
                innerComposer.X(-1382737255);
                boolean actionChanged = innerComposer.W(action);
                Object remembered = innerComposer.C();
                if (actionChanged || remembered == p_2.a.a()) {
                    remembered = (v9.a_2) () -> refresh(action);
                    innerComposer.u(remembered);
                }
                v9.a_2 onRefresh = (v9.a_2) remembered;
                innerComposer.R();
                // The background and the pull gesture cover the whole body; only the box's
                // children are inset by the scaffold padding, which is applied last.
                m_2 boxModifier = V0_2.l(androidx.compose.material3.pulltorefresh.p_2.t(filledModifier, isRefreshing,
                        pullToRefreshState, refreshEnabled, 0.0F, onRefresh, 8, null), innerPadding);
                androidx.compose.ui.e_2.a_2 alignments = androidx.compose.ui.e_2.a;
                androidx.compose.ui.e_2 center = alignments.e();
                H_2 measurePolicy = androidx.compose.foundation.layout.q_2.i(center, false);
                int hashCode = Long.hashCode(androidx.compose.runtime.m_2.b(innerComposer, 0));
                M_2 localMap = innerComposer.s();
                m_2 materializedModifier = ComposedModifierKt.f(innerComposer, boxModifier);
                ComposeUiNode.Companion uiNode = ComposeUiNode.z1;
                v9.a_2 nodeFactory = uiNode.b();
                if (innerComposer.l() == null) {
                    androidx.compose.runtime.m_2.d();
                }
                innerComposer.H();
                if (innerComposer.g()) {
                    innerComposer.M(nodeFactory);
                } else {
                    innerComposer.t();
                }
                p_2 updater = k2.b(innerComposer);
                k2.f(updater, measurePolicy, uiNode.f());
                k2.f(updater, localMap, uiNode.h());
                k2.c(updater, hashCode, uiNode.c());
                k2.d(updater, uiNode.a());
                k2.f(updater, materializedModifier, uiNode.g());
                v_2 boxScope = BoxScopeInstance.a;
                // Content is emitted before the indicator, so the indicator is laid over it.
                content.invoke(uiState, innerComposer, 8);
                // The indicator reads isRefreshing directly, not refreshEnabled, so it follows the
                // state even when pulling is disabled.
                i_2.a.g(pullToRefreshState, uiState.isRefreshing(), boxScope.e(companion, alignments.m()), 0L, 0L, 0.0F,
                        innerComposer, i_2.h << 18, 56);
                innerComposer.w();
            }

            @Override
            public Object invoke(Object o, Object o1, Object o2) {
                render((Y0_2) o, (p_2) o1, ((Number) o2).intValue());
                return s_2.a;
            }
        }, restartComposer, 54);
        V1_2.f(scaffoldModifier, topBar, null, null, null, 0, 0L, 0L, null, body, restartComposer, 805306416, 508);
        A1_2 scope = restartComposer.m();
        if (scope != null) {
            scope.a((nextComposer, force) -> restartBalanceScreen(uiState, content, screenModifier, action, changed, defaults,
                    (p_2) nextComposer, (Integer) force));
        }
    }

    private static final s_2 emptyScreenAction(BalanceAction balanceAction) {
        return s_2.a;
    }

    private static final s_2 restartBalanceScreen(BalanceUiState uiState, v9.q_2 content, m_2 modifier, l_2 onAction,
            int changed, int defaults, p_2 composer, int force) {
        BalanceScreen(uiState, content, modifier, onAction, composer, f1_2.a(changed | 1), defaults);
        return s_2.a;
    }

    /**
     * Pane that hosts BalanceList. Defaults bit 1 selects the default modifier and bit 4 a no-op
     * onAction; uiState has no default.
     */
    public static final void BalanceListPane(m_2 modifier, BalanceUiState uiState, l_2 onAction, p_2 composer, int changed, int defaults) {
        p_2 restartComposer = composer.j(-1413481451);
        m_2 paneModifier = (defaults & 1) != 0 ? m_2.v1 : modifier;
        l_2 action = (defaults & 4) != 0 ? (event -> emptyPaneAction((BalanceAction) event)) : onAction;
        z_2.d(paneModifier, null, false, k_2.e(406461163, true, new v9.q_2() {
            public final void render(A_2 scope, p_2 innerComposer, int innerChanged) {
                if ((((innerChanged & 0xe) == 0 ? innerChanged | (innerComposer.W(scope) ? 4 : 2) : innerChanged) & 0x5b) == 18
                        && innerComposer.k()) {
                    innerComposer.N();
                    return;
                }
                // The null first argument is paired with defaults 1, so BalanceList falls back to
                // its own default there.
                BalanceListKt.BalanceList(null, uiState, z0.c_2.k(scope.b()), action, innerComposer, 64, 1);
            }

            @Override
            public Object invoke(Object o, Object o1, Object o2) {
                render((A_2) o, (p_2) o1, ((Number) o2).intValue());
                return s_2.a;
            }
        }, restartComposer, 54), restartComposer, changed & 0xe | 0xc00, 6);
        A1_2 scope = restartComposer.m();
        if (scope != null) {
            scope.a((nextComposer, force) -> restartBalanceListPane(paneModifier, uiState, action, changed, defaults,
                    (p_2) nextComposer, (Integer) force));
        }
    }

    private static final s_2 emptyPaneAction(BalanceAction balanceAction) {
        return s_2.a;
    }

    private static final s_2 restartBalanceListPane(m_2 modifier, BalanceUiState uiState, l_2 onAction, int changed,
            int defaults, p_2 composer, int force) {
        BalanceListPane(modifier, uiState, onAction, composer, f1_2.a(changed | 1), defaults);
        return s_2.a;
    }
}
