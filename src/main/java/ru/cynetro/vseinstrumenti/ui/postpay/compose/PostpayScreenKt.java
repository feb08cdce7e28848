package ru.cynetro.vseinstrumenti.ui.postpay.compose;

import S.e_2;
import S.k_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.S_2;
import androidx.compose.foundation.layout.A_2;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.layout.Y0_2;
import androidx.compose.foundation.layout.v_2;
import androidx.compose.foundation.layout.z_2;
import androidx.compose.material3.E3_2;
import androidx.compose.material3.V1_2;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.U1_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.f2_2;
import androidx.compose.runtime.k2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import i9.s_2;

import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractUiState;
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractViewModel;

import v9.l_2;
import v9.p_2;
import v9.q_2;

import units.c_2;
import units.i_2;

import z7.a_2;

/**
 * Composables for the postpay contracts screen: a refreshable scaffold with a top bar, and a body
 * that shows either an error status or the contract list.
 */
public abstract class PostpayScreenKt {
   /**
    * Bit 1 of i means modifier was omitted and bit 4 means onEvent was omitted; the defaults are
    * the empty Modifier and a handler that ignores every action.
    */
   public static final void PostpayContent(Modifier modifier, final PostpayContractUiState state, l_2 onEvent, Composer $composer, int $changed, int i) {
      Composer composer = $composer.j(-1324684285);
      Modifier appliedModifier = (i & 1) != 0 ? Modifier.v1 : modifier;
      l_2 eventHandler = (i & 4) != 0 ? action -> s_2.a : onEvent;
      // Evaluated once per call and captured by the box content, so a changed error only shows
      // after this function runs again with the new state.
      final boolean hasError = state.getError() != null;
      e_2 boxContent = k_2.e(-118789927, true, new q_2() {
         public final void renderContent(A_2 innerPadding, Composer $composer, int $changed) {
            int dirty = $changed;
            if ((dirty & 14) == 0) {
               dirty |= $composer.W(innerPadding) ? 4 : 2;
            }

            if ((dirty & 91) == 18 && $composer.k()) {
               $composer.N();
            } else {
               // A non-null error takes priority, so loaded contracts in the same state are not
               // shown while an error is set.
               if (hasError) {
                  $composer.X(-1125897501);
                  PostpayStatusContent.StatusContent(SizeKt.f(PaddingKt.p(Modifier.v1, 0.0F, i_2.h(12), 1, null), 0.0F, 1, null), state, 0.0F, eventHandler, $composer, 70, 4);
                  $composer.R();
               } else {
                  $composer.X(-1125646711);
                  // The box's inner padding is handed to the list as a value instead of padding
                  // the list from outside, so the list decides where to apply it.
                  PostpayContractListKt.PostpayContractList(null, state, c_2.k(innerPadding.b()), eventHandler, $composer, 64, 1);
                  $composer.R();
               }

            }
         }

         @Override
         public Object invoke(Object o, Object o1, Object o2) {
            this.renderContent((A_2) o, (Composer) o1, ((Number) o2).intValue());
            return s_2.a;
         }
      }, composer, 54);
      z_2.d(SizeKt.f(appliedModifier, 0.0F, 1, null), null, false, boxContent, composer, 3072, 6);
      A1_2 scope = composer.m();
      if (scope != null) {
         // On restart the already resolved modifier and handler are passed along with the original
         // mask i, so the same defaults apply again.
         scope.a((restartComposer, force) -> {
            PostpayContent(appliedModifier, state, eventHandler, (Composer) restartComposer, f1_2.a($changed | 1), i);
            return s_2.a;
         });
      }

   }

   /**
    * Reads the view model's UI state and hands it to PostpayRefreshContent; bit 4 of i selects a
    * no-op onEvent.
    */
   public static final void PostpayScreen(PostpayContractViewModel viewModel, q_2 content, l_2 onEvent, Composer $composer, int $changed, int i) {
      Composer composer = $composer.j(-1541676570);
      l_2 eventHandler;
      if ((i & 4) != 0) {
         eventHandler = action -> s_2.a;
      } else {
         eventHandler = onEvent;
      }

      PostpayContractUiState state = readState(U1_2.b(viewModel.getUiState(), null, composer, 8, 1));
      // Parameter flags use 3 bits per slot after the lowest bit. Content keeps slot 1 (mask 112).
      // onEvent moves from slot 2 (bits 7 to 9, mask 896) to slot 3, so it is shifted left by 3
      // and masked with 7168. Mask 4 leaves the modifier to its default.
      PostpayRefreshContent(state, content, null, eventHandler, composer, $changed & 112 | 8 | $changed << 3 & 7168, 4);
      A1_2 scope = composer.m();
      if (scope != null) {
         scope.a((restartComposer, force) -> {
            PostpayScreen(viewModel, content, eventHandler, (Composer) restartComposer, f1_2.a($changed | 1), i);
            return s_2.a;
         });
      }

   }

   private static final PostpayContractUiState readState(f2_2 stateValue) {
      return (PostpayContractUiState) stateValue.getValue();
   }

   /**
    * Bit 4 of i selects the default modifier and bit 8 the no-op handler. The caller's content
    * lambda draws the screen body, and a pull gesture sends a Refresh action.
    */
   public static final void PostpayRefreshContent(final PostpayContractUiState state, final q_2 content, Modifier modifier, l_2 onEvent, Composer $composer, int $changed, int i) {
      Composer composer = $composer.j(567433924);
      Modifier appliedModifier;
      if ((i & 4) != 0) {
         appliedModifier = Modifier.v1;
      } else {
         appliedModifier = modifier;
      }

      l_2 eventHandler;
      if ((i & 8) != 0) {
         eventHandler = action -> s_2.a;
      } else {
         eventHandler = onEvent;
      }

      androidx.compose.material3.pulltorefresh.q_2 pullRefreshState = androidx.compose.material3.pulltorefresh.p_2.u(composer, 0);
      Modifier scaffoldModifier = WindowInsetsPadding_androidKt.g(S_2.b(appliedModifier, true, null, 2, null));
      e_2 topBar = k_2.e(-196233600, true, new p_2() {
         public final void renderTopBar(Composer $composer, int $changed) {
            if (($changed & 11) != 2 || !$composer.k()) {
               // The navigation icon sends Back through the same handler as the rest of the
               // screen.
               androidx.compose.material3.m_2.n(PostpayComposableSingletons.INSTANCE.getTopBarTitle(), null, k_2.e(-838861498, true, new PostpayNavigationIcon(eventHandler), $composer, 54), null, 0.0F, null, E3_2.a.e(a_2.a.D(), 0L, 0L, 0L, 0L, 0L, $composer, E3_2.k << 18, 62), null, $composer, 390, 186);
               return;
            }

            $composer.N();
         }

         @Override
         public Object invoke(Object o, Object o1) {
            this.renderTopBar((Composer) o, ((Number) o1).intValue());
            return s_2.a;
         }
      }, composer, 54);
      e_2 body = k_2.e(-1130802411, true, new q_2() {
         // Every pull gesture sends Refresh(true) and leaves the refreshing flag to the view
         // model. The spinner shows only while state.isRefreshing() is true.
         private static s_2 invoke$requestRefresh(l_2 $onEvent) {
            $onEvent.invoke(new PostpayContractAction.Refresh(true));
            return s_2.a;
         }

         public final void renderBody(Y0_2 scope, Composer $composer, int $changed) {
            int dirty = $changed;
            if ((dirty & 14) == 0) {
               dirty |= $composer.W(scope) ? 4 : 2;
            }

            if ((dirty & 91) == 18 && $composer.k()) {
               $composer.N();
            } else {
               Modifier.a_2 companion = Modifier.v1;
               Modifier background = SizeKt.f(BackgroundKt.d(companion, a_2.a_3.a.d(), null, 2, null), 0.0F, 1, null);
               boolean refreshing = state.isRefreshing();
               androidx.compose.material3.pulltorefresh.q_2 refreshState = pullRefreshState;
               $composer.X(1006608747);
               // A new refresh callback is stored only when eventHandler changed or nothing is
               // stored yet. Otherwise the stored one is reused, so a stale handler is never
               // invoked.
               boolean handlerChanged = $composer.W(eventHandler);
               l_2 handler = eventHandler;
               Object remembered = $composer.C();
               if (handlerChanged || remembered == Composer.a.a()) {
                  remembered = (v9.a_2) () -> invoke$requestRefresh(handler);
                  $composer.u(remembered);
               }

               v9.a_2 onRefresh = (v9.a_2) remembered;
               $composer.R();
               // Refreshing is driven by state.isRefreshing(). Both this modifier and the
               // indicator use the same pullRefreshState, so the gesture and the spinner stay in
               // step.
               Modifier boxModifier = androidx.compose.material3.pulltorefresh.p_2.t(background, refreshing, refreshState, false, 0.0F, onRefresh, 12, null);
               // Applies the scaffold's inner padding so the body does not sit under the top bar.
               boxModifier = PaddingKt.l(boxModifier, scope);
               Alignment.a_2 alignment = Alignment.a;
               MeasurePolicy measurePolicy = androidx.compose.foundation.layout.q_2.i(alignment.e(), false);
               int hashCode = Long.hashCode(androidx.compose.runtime.m_2.b($composer, 0));
               M_2 localMap = $composer.s();
               Modifier materialized = ComposedModifierKt.f($composer, boxModifier);
               ComposeUiNode.Companion node = ComposeUiNode.z1;
               v9.a_2 factory = node.b();
               if ($composer.l() == null) {
                  androidx.compose.runtime.m_2.d();
               }

               $composer.H();
               if ($composer.g()) {
                  $composer.M(factory);
               } else {
                  $composer.t();
               }

               Composer updater = k2.b($composer);
               k2.f(updater, measurePolicy, node.f());
               k2.f(updater, localMap, node.h());
               k2.c(updater, hashCode, node.c());
               k2.d(updater, node.a());
               k2.f(updater, materialized, node.g());
               v_2 boxScope = BoxScopeInstance.a;
               // The content is emitted before the indicator, so the indicator is drawn on top of
               // it.
               content.invoke(state, $composer, 8);
               // Pull-to-refresh indicator pinned to the top center of the box
               androidx.compose.material3.pulltorefresh.i_2.a.g(pullRefreshState, state.isRefreshing(), boxScope.e(companion, alignment.m()), 0L, 0L, 0.0F, $composer, androidx.compose.material3.pulltorefresh.i_2.h << 18, 56);
               $composer.w();
            }
         }

         @Override
         public Object invoke(Object o, Object o1, Object o2) {
            this.renderBody((Y0_2) o, (Composer) o1, ((Number) o2).intValue());
            return s_2.a;
         }
      }, composer, 54);
      V1_2.f(scaffoldModifier, topBar, null, null, null, 0, 0L, 0L, null, body, composer, 805306416, 508);
      A1_2 restartScope = composer.m();
      if (restartScope != null) {
         restartScope.a((restartComposer, force) -> {
            PostpayRefreshContent(state, content, appliedModifier, eventHandler, (Composer) restartComposer, f1_2.a($changed | 1), i);
            return s_2.a;
         });
      }

   }
}
