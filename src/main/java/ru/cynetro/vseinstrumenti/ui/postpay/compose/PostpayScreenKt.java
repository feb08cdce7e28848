/*
 * Builds the postpay contract screen in Compose. PostpayScreen collects the view model's UI state
 * flow and passes each state to PostpayRefreshContent. PostpayRefreshContent lays out a Scaffold
 * with a top app bar and a body box. The box supports pull-to-refresh and draws the caller's
 * content lambda with a refresh indicator over it. PostpayContent renders a state inside a
 * BoxWithConstraints: it shows the status view when the state has an error, and otherwise the
 * contract list sized by the box's maximum height. Actions from the navigation icon, the pull
 * gesture and the children all go to the single onEvent handler each function receives.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;

import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractUiState;
import ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Dp;

import theme.AppColors;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class PostpayScreenKt {
   /**
    * Bit 1 of defaultMask means modifier was omitted and bit 4 means onEvent was omitted; the
    * defaults are the empty Modifier and a handler that ignores every action.
    */
   public static final void PostpayContent(Modifier modifier, final PostpayContractUiState state, Function1 onEvent, Composer $composer, int $changed, int defaultMask) {
      Composer composer = $composer.startRestartGroup(-1324684285);
      Modifier appliedModifier = (defaultMask & 1) != 0 ? Modifier.Companion : modifier;
      Function1 eventHandler = (defaultMask & 4) != 0 ? action -> Unit.INSTANCE : onEvent;
      // Any non-null error selects the status view over the list, whatever else the state holds.
      final boolean hasError = state.getError() != null;
      // rememberComposableLambda keeps one lambda instance across recompositions and swaps in this
      // block each time, so the captured hasError, state and eventHandler stay current.
      ComposableLambda boxContent = ComposableLambdaKt.rememberComposableLambda(-118789927, true, new Function3() {
         public final void renderContent(BoxWithConstraintsScope innerPadding, Composer $composer, int $changed) {
            int dirty = $changed;
            // When the caller gave no change information for the scope parameter (low bits 0), it
            // is compared here: 4 marks it changed and 2 marks it unchanged.
            if ((dirty & 14) == 0) {
               dirty |= $composer.changed(innerPadding) ? 4 : 2;
            }

            // The content is skipped only when the masked flags equal 18, meaning the scope is
            // unchanged, and the composer can skip; otherwise it is emitted.
            if ((dirty & 91) == 18 && $composer.getSkipping()) {
               $composer.skipToGroupEnd();
            } else {
               if (hasError) {
                  // Each branch has its own replace group, so switching between the status view
                  // and the list when hasError flips replaces one subtree with the other.
                  $composer.startReplaceGroup(-1125897501);
                  // The status view fills the box after padding and receives the whole state and
                  // the same handler.
                  PostpayStatusContent.StatusContent(SizeKt.fillMaxSize(ComposeJava.padding(Modifier.Companion, 0.0F,
                          DpKt.getDp(12)), 1.0F), state, 0.0F, eventHandler, $composer, 70, 4);
                  $composer.endReplaceGroup();
               } else {
                  $composer.startReplaceGroup(-1125646711);
                  // The list gets the maximum height from the box's incoming constraints, which is
                  // why this content runs inside BoxWithConstraints.
                  PostpayContractListKt.PostpayContractList(null, state,
                          ComposeJava.getMaxHeight(ComposeJava.getConstraints(innerPadding)), eventHandler, $composer, 64, 1);
                  $composer.endReplaceGroup();
               }

            }
         }

         @Override
         public Object invoke(Object o, Object o1, Object o2) {
            this.renderContent((BoxWithConstraintsScope) o, (Composer) o1, ((Number) o2).intValue());
            return Unit.INSTANCE;
         }
      }, composer, 54);
      // The box fills all the space allowed by the applied modifier, so the constraints its
      // content reads are those of that full space.
      BoxWithConstraintsKt.BoxWithConstraints(SizeKt.fillMaxSize(appliedModifier, 1.0F), null, false,
              (Function3) boxContent, composer, 3072, 6);
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // On restart the already resolved modifier and handler are passed along with the original
         // defaultMask, so the same defaults apply again.
         scope.updateScope((restartComposer, force) -> {
            PostpayContent(appliedModifier, state, eventHandler, (Composer) restartComposer,
                    RecomposeScopeImplKt.updateChangedFlags($changed | 1), defaultMask);
            return Unit.INSTANCE;
         });
      }

   }

   /**
    * Reads the view model's UI state and hands it to PostpayRefreshContent; bit 4 of defaultMask
    * selects a no-op onEvent.
    */
   public static final void PostpayScreen(PostpayContractViewModel viewModel, Function3 content, Function1 onEvent, Composer $composer, int $changed, int defaultMask) {
      Composer composer = $composer.startRestartGroup(-1541676570);
      Function1 eventHandler;
      // With bit 4 set, the supplied onEvent is ignored and actions are dropped.
      if ((defaultMask & 4) != 0) {
         eventHandler = action -> Unit.INSTANCE;
      } else {
         eventHandler = onEvent;
      }

      // collectAsState recomposes this function with each new value the flow emits, and readState
      // takes the current value, so every emission reaches PostpayRefreshContent.
      PostpayContractUiState state = readState(SnapshotStateKt.collectAsState(viewModel.getUiStateFlow(), null, composer, 8, 1));
      // Passing a null modifier with defaultMask 4 makes PostpayRefreshContent use its default
      // modifier while keeping this handler.
      PostpayRefreshContent(state, content, null, eventHandler, composer, $changed & 112 | 8 | $changed << 3 & 7168, 4);
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((restartComposer, force) -> {
            PostpayScreen(viewModel, content, eventHandler, (Composer) restartComposer,
                    RecomposeScopeImplKt.updateChangedFlags($changed | 1), defaultMask);
            return Unit.INSTANCE;
         });
      }

   }

   /**
    * This cast assumes the flow emits PostpayContractUiState values; any other type fails here
    * with a ClassCastException.
    */
   private static final PostpayContractUiState readState(State stateValue) {
      return (PostpayContractUiState) stateValue.getValue();
   }

   /**
    * Bit 4 of defaultMask selects the default modifier and bit 8 the no-op handler. The caller's
    * content lambda draws the screen body, and a pull gesture sends a Refresh action.
    */
   public static final void PostpayRefreshContent(final PostpayContractUiState state, final Function3 content, Modifier modifier, Function1 onEvent, Composer $composer, int $changed, int defaultMask) {
      Composer composer = $composer.startRestartGroup(567433924);
      Modifier appliedModifier;
      if ((defaultMask & 4) != 0) {
         appliedModifier = Modifier.Companion;
      } else {
         appliedModifier = modifier;
      }

      Function1 eventHandler;
      if ((defaultMask & 8) != 0) {
         eventHandler = action -> Unit.INSTANCE;
      } else {
         eventHandler = onEvent;
      }

      // The pull state is remembered outside the body lambda, so the pullToRefresh modifier and
      // the indicator share one instance.
      androidx.compose.material3.pulltorefresh.PullToRefreshState pullRefreshState = androidx.compose.material3.pulltorefresh.PullToRefreshKt.rememberPullToRefreshState(composer, 0);
      // The Scaffold is made focusable and padded inside the safe drawing insets, keeping it clear
      // of system bars, cutouts and the keyboard.
      Modifier scaffoldModifier = WindowInsetsPadding_androidKt.safeDrawingPadding(FocusableKt.focusable(appliedModifier, true, null));
      ComposableLambda topBar = ComposableLambdaKt.rememberComposableLambda(-196233600, true, new Function2() {
         public final void renderTopBar(Composer $composer, int $changed) {
            // The skip rule matches the navigation icon: the bar is skipped only when the masked
            // flags equal 2 and the composer can skip.
            if (($changed & 11) != 2 || !$composer.getSkipping()) {
               // The title comes from a shared singleton lambda, and the navigation icon is a
               // PostpayNavigationIcon wrapping the same handler. The bar's background uses the
               // app background color.
               ComposeJava.TopAppBar(PostpayComposableSingletons.INSTANCE.getLambda1(), null,
                       (Function2) ComposableLambdaKt.rememberComposableLambda(-838861498, true,
                       new PostpayNavigationIcon(eventHandler), $composer, 54), null, 0.0F, null, ComposeJava.topAppBarColors(TopAppBarDefaults.INSTANCE, AppColors.INSTANCE.getBackground(), 0L, 0L, 0L, 0L, 0L, $composer, TopAppBarDefaults.$stable << 18, 62), null, $composer, 390, 186);
               return;
            }

            $composer.skipToGroupEnd();
         }

         @Override
         public Object invoke(Object o, Object o1) {
            this.renderTopBar((Composer) o, ((Number) o1).intValue());
            return Unit.INSTANCE;
         }
      }, composer, 54);
      ComposableLambda body = ComposableLambdaKt.rememberComposableLambda(-1130802411, true, new Function3() {
         // The pull gesture ends here: it builds a Refresh action with true as its argument and
         // hands it to the handler.
         private static Unit invoke$requestRefresh(Function1 $onEvent) {
            $onEvent.invoke(new PostpayContractAction.Refresh(true));
            return Unit.INSTANCE;
         }

         public final void renderBody(PaddingValues scope, Composer $composer, int $changed) {
            int dirty = $changed;
            if ((dirty & 14) == 0) {
               dirty |= $composer.changed(scope) ? 4 : 2;
            }

            if ((dirty & 91) == 18 && $composer.getSkipping()) {
               $composer.skipToGroupEnd();
            } else {
               Modifier.Companion companion = Modifier.Companion;
               Modifier background = SizeKt.fillMaxSize(ComposeJava.background(companion,
                       AppColors.Background.INSTANCE.getSecondary()), 1.0F);
               // The gesture and the indicator both read isRefreshing from the state, so the
               // spinner stops only once a new state reports that it is no longer refreshing.
               boolean refreshing = state.isRefreshing();
               androidx.compose.material3.pulltorefresh.PullToRefreshState refreshState = pullRefreshState;
               $composer.startReplaceGroup(1006608747);
               boolean handlerChanged = $composer.changed(eventHandler);
               Function1 handler = eventHandler;
               Object remembered = $composer.rememberedValue();
               // As with the icon click, the refresh callback is rebuilt only when the handler
               // changes or on first composition.
               if (handlerChanged || remembered == Composer.Companion.getEmpty()) {
                  remembered = (kotlin.jvm.functions.Function0) () -> invoke$requestRefresh(handler);
                  $composer.updateRememberedValue(remembered);
               }

               kotlin.jvm.functions.Function0 onRefresh = (kotlin.jvm.functions.Function0) remembered;
               $composer.endReplaceGroup();
               // Order matters: background and pullToRefresh are applied before the Scaffold's
               // inner padding. The background and the gesture area therefore also cover the
               // padded region, while the content sits inside the padding.
               Modifier boxModifier = ComposeJava.pullToRefresh(background, refreshing, refreshState, onRefresh);
               boxModifier = PaddingKt.padding(boxModifier, scope);
               Alignment.Companion alignment = Alignment.Companion;
               // Box children are centered by default; the indicator overrides this with its own
               // top-center alignment.
               MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment.getCenter(), false);
               int hashCode = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
               CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
               Modifier materialized = ComposedModifierKt.materializeModifier($composer, boxModifier);
               ComposeUiNode.Companion node = ComposeUiNode.Companion;
               kotlin.jvm.functions.Function0 factory = node.getConstructor();
               if ($composer.getApplier() == null) {
                  androidx.compose.runtime.ComposablesKt.invalidApplier();
               }

               $composer.startReusableNode();
               if ($composer.getInserting()) {
                  $composer.createNode(factory);
               } else {
                  $composer.useNode();
               }

               Composer updater = $composer;
               ComposeJava.set(updater, measurePolicy, node.getSetMeasurePolicy());
               ComposeJava.set(updater, localMap, node.getSetResolvedCompositionLocals());
               ComposeJava.set(updater, hashCode, node.getSetCompositeKeyHash());
               ComposeJava.reconcile(updater, node.getApplyOnDeactivatedNodeAssertion());
               ComposeJava.set(updater, materialized, node.getSetModifier());
               BoxScope boxScope = BoxScopeInstance.INSTANCE;
               // The caller's content is emitted before the indicator, so inside the box the
               // indicator is drawn above the content.
               content.invoke(state, $composer, 8);
               // Pull-to-refresh indicator pinned to the top center of the box
               ComposeJava.Indicator(androidx.compose.material3.pulltorefresh.PullToRefreshDefaults.INSTANCE,
                       pullRefreshState, state.isRefreshing(), boxScope.align(companion,
                       alignment.getTopCenter()), 0L, 0L, 0.0F, $composer, androidx.compose.material3.pulltorefresh.PullToRefreshDefaults.$stable << 18, 56);
               $composer.endNode();
            }
         }

         @Override
         public Object invoke(Object o, Object o1, Object o2) {
            this.renderBody((PaddingValues) o, (Composer) o1, ((Number) o2).intValue());
            return Unit.INSTANCE;
         }
      }, composer, 54);
      // The Scaffold gets the top bar and body lambdas; the body receives the inner padding that
      // it applies to the refresh box.
      ComposeJava.Scaffold(scaffoldModifier, (Function2) topBar, null, null, null, 0, 0L, 0L, null, (Function3) body,
              composer, 805306416, 508);
      ScopeUpdateScope restartScope = composer.endRestartGroup();
      if (restartScope != null) {
         // As in the other restarts, the resolved modifier and handler are passed back with the
         // original defaultMask, so the same defaults apply.
         restartScope.updateScope((restartComposer, force) -> {
            PostpayRefreshContent(state, content, appliedModifier, eventHandler, (Composer) restartComposer,
                    RecomposeScopeImplKt.updateChangedFlags($changed | 1), defaultMask);
            return Unit.INSTANCE;
         });
      }

   }
}
