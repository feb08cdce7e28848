/*
 * Builds the Compose UI of the PDF viewer screen. PdfViewerScreen collects the view model's
 * UiState and passes it to PdfViewerLayout. PdfViewerLayout wraps a Scaffold with a top bar made
 * of title, back and share lambdas, and calls the supplied content lambda inside a centred
 * full-size box. PdfViewer draws a body for a UiState: a loading view, an error message with
 * retry, or the PDF renderer, whose callbacks become PdfViewerEvent values for onEvent. Each
 * composable registers a restart helper so Compose can rerun it alone with the same arguments.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.foundation.FocusableKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.ScaffoldKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.lifecycle.LifecycleOwner;

import com.rajat.pdfviewer.HeaderData;
import com.rajat.pdfviewer.PdfRendererView;
import com.rajat.pdfviewer.compose.PdfRendererComposeKt;

import androidx.compose.ui.res.StringResources_androidKt;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.landingb2b.LandingB2BScreenKt;

import kotlin.jvm.functions.Function1;
import app.compose.ComposeJava;
import theme.AppColors;

public abstract class PdfViewerScreenKt {

   /**
    * $changed carries three bits per parameter slot (modifier at bits 1-3, uiState at 4-6, onEvent
    * at 7-9) plus bit 0. $default has one bit per parameter that asks for its default, and $dirty
    * collects the result for each slot.
    */
   public static final void PdfViewer(Modifier modifier, PdfViewModel.UiState uiState, Function1 onEvent, Composer $composer, int $changed, int $default) {
      int $dirty = $changed;
      $composer = $composer.startRestartGroup(1024821509);
      int defaultModifier = $default & 1;
      if (defaultModifier != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 14) == 0) {
         // The value is compared only when the caller left the slot at 0. A changed modifier adds
         // 4 and an unchanged one adds 2; a defaulted modifier has already added 6.
         $dirty |= $composer.changed(modifier) ? 4 : 2;
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 112) == 0) {
         $dirty |= $composer.changed(uiState) ? 32 : 16;
      }

      int defaultOnEvent = $default & 4;
      if (defaultOnEvent != 0) {
         $dirty |= 384;
      } else if (($changed & 896) == 0) {
         $dirty |= $composer.changedInstance(onEvent) ? 256 : 128;
      }

      // 731 keeps bits 0, 1, 3, 4, 6, 7 and 9, and 146 is bits 1, 4 and 7. With all three slots
      // unchanged, $dirty is 2|16|128 = 146 and the body may be skipped. A changed uiState adds 32
      // instead of 16, which drops bit 4, so the body runs.
      if (($dirty & 731) == 146 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         if (defaultModifier != 0) {
            modifier = Modifier.Companion;
         }

         if (defaultOnEvent != 0) {
            // The default handler accepts any event and does nothing.
            onEvent = event -> emptyPdfEvent((PdfViewerEvent) event);
         }

         $composer.startReplaceGroup(890283103);
         Object rememberedListener = $composer.rememberedValue();
         Composer.Companion companion = Composer.Companion;
         // This listener is remembered with no key, so it is built on the first composition and
         // kept. It keeps calling the onEvent captured then, even if a later composition passes a
         // different one.
         if (rememberedListener == companion.getEmpty()) {
            Function1 eventHandler = onEvent;
            rememberedListener = new PdfRendererView.StatusCallBack() {
               @Override
               public void onPdfLoadSuccess(String path) {
                  // A successful load reports Downloadable with the loaded path before the default
                  // success handling runs.
                  eventHandler.invoke(new PdfViewerEvent.Downloadable(path));
                  PdfRendererView.StatusCallBack.DefaultImpls.onPdfLoadSuccess(this, path);
               }

               @Override
               public void onPdfLoadStart() {
                  eventHandler.invoke(PdfViewerEvent.Loading.INSTANCE);
               }

               // The progress and page callbacks only forward to the defaults in               // PdfRendererView.StatusCallBack.DefaultImpls and send no PdfEvent.
               @Override
               public void onPdfLoadProgress(int progress, long downloaded, Long total) {
                  PdfRendererView.StatusCallBack.DefaultImpls.onPdfLoadProgress(this, progress, downloaded, total);
               }

               @Override
               public void onPageChanged(int page, int pageCount) {
                  PdfRendererView.StatusCallBack.DefaultImpls.onPageChanged(this, page, pageCount);
               }

               @Override
               public void onError(Throwable error) {
                  // Errors are reported as Failed carrying the throwable, and nothing else is done
                  // here.
                  eventHandler.invoke(new PdfViewerEvent.Failed(error));
               }
            };
            $composer.updateRememberedValue(rememberedListener);
         }

         PdfRendererView.StatusCallBack pdfListener = (PdfRendererView.StatusCallBack) rememberedListener;
         $composer.endReplaceGroup();
         $composer.startReplaceGroup(890306187);
         Object rememberedUrl = $composer.rememberedValue();
         if (rememberedUrl == companion.getEmpty()) {
            // The url state is seeded from uiState.getUrl() only when it is first created. Later
            // urls in uiState do not reach it except through onRetry.
            rememberedUrl = SnapshotStateKt.mutableStateOf(uiState.getUrl(), SnapshotStateKt.structuralEqualityPolicy());
            $composer.updateRememberedValue(rememberedUrl);
         }

         MutableState urlState = (MutableState) rememberedUrl;
         $composer.endReplaceGroup();
         // Reading the state here subscribes this scope, so a write from onRetry recomposes
         // PdfViewer.
         String currentUrl = getUrl(urlState);
         $composer.startReplaceGroup(890308092);
         boolean urlChanged = $composer.changed(currentUrl);
         Object rememberedSource = $composer.rememberedValue();
         // pdfSource is reused unless currentUrl changed or the slot is empty.
         // Because it reads urlState, only a write from onRetry can lead to a new source.
         if (urlChanged || rememberedSource == companion.getEmpty()) {
            rememberedSource = getUrl(urlState);
            $composer.updateRememberedValue(rememberedSource);
         }

         String pdfSource = (String) rememberedSource;
         $composer.endReplaceGroup();
         // Loading wins over error, and the renderer is shown only when neither applies. Each
         // branch has its own replace group, so switching branches does not mix their remembered
         // slots.
         if (uiState.isLoading()) {
            $composer.startReplaceGroup(1829840760);
            LandingB2BScreenKt.landingB2BPreview($composer, 0);
            $composer.endReplaceGroup();
         } else if (uiState.getError() != null) {
            $composer.startReplaceGroup(1829916586);
            String buttonText = StringResources_androidKt.stringResource(R.string.vi_pdf_view_button_retry, $composer, 0);
            $composer.startReplaceGroup(890317053);
            // ($dirty & 112) == 32 means uiState compared as changed, and ($dirty & 896) == 256
            // means a different onEvent instance. Either one rebuilds the retry lambda, so it
            // never keeps an older uiState or handler.
            boolean invalid = ($dirty & 112) == 32 | ($dirty & 896) == 256;
            Object rememberedRetry = $composer.rememberedValue();
            if (invalid || rememberedRetry == companion.getEmpty()) {
               Function1 eventHandler = onEvent;
               rememberedRetry = (kotlin.jvm.functions.Function0) () -> onRetry(uiState, eventHandler, urlState);
               $composer.updateRememberedValue(rememberedRetry);
            }

            kotlin.jvm.functions.Function0 retryAction = (kotlin.jvm.functions.Function0) rememberedRetry;
            $composer.endReplaceGroup();
            LandingB2BScreenKt.showMessageWithAction(buttonText, retryAction, $composer, 0, 0);
            $composer.endReplaceGroup();
         } else {
            $composer.startReplaceGroup(1830178164);
            // The renderer gets the current lifecycle owner and pdfSource, not uiState.getUrl()
            // directly, so it shows the remembered url.
            LifecycleOwner lifecycleOwner = (LifecycleOwner) $composer.consume(androidx.lifecycle.compose.LocalLifecycleOwnerKt.getLocalLifecycleOwner());
            // The viewer loads the pdf from the url (no local file or uri) with no extra headers.
            PdfRendererComposeKt.PdfRendererViewCompose(modifier, pdfSource, null, null, new HeaderData(), lifecycleOwner, pdfListener, $composer, 0, 0);
            $composer.endReplaceGroup();
         }
      }

      // A non-null scope lets Compose restart this function alone. The lambda replays it with the
      // original $changed and $default and the already resolved modifier and onEvent.
      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         Modifier restartModifier = modifier;
         Function1 restartOnEvent = onEvent;
         scope.updateScope((composer, changed) -> pdfViewerRestart(restartModifier, uiState, restartOnEvent, $changed, $default,
               (Composer) composer, (Integer) changed));
      }
   }

   // Restores the initial url and reports the retry.
   private static final kotlin.Unit onRetry(PdfViewModel.UiState uiState, Function1 onEvent, MutableState urlState) {
      // Under structural equality, writing an equal string does not change the state. So pdfSource
      // is rebuilt only if uiState's url differs from the stored one, while Idle is sent either
      // way.
      setUrl(urlState, uiState.getUrl());
      onEvent.invoke(PdfViewerEvent.Idle.INSTANCE);
      return kotlin.Unit.INSTANCE;
   }

   private static final kotlin.Unit pdfViewerRestart(Modifier modifier, PdfViewModel.UiState uiState, Function1 onEvent, int $changed, int $default,
         Composer composer, int changed) {
      // OR-ing 1 sets bit 0, which every skip test here requires to be clear, so the restarted
      // call always runs its body.
      PdfViewer(modifier, uiState, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return kotlin.Unit.INSTANCE;
   }

   /**
    * The default onEvent for PdfViewer, which ignores every event.
    */
   private static final kotlin.Unit emptyPdfEvent(PdfViewerEvent event) {
      return kotlin.Unit.INSTANCE;
   }

   private static final String getUrl(MutableState urlState) {
      return (String) urlState.getValue();
   }

   private static final void setUrl(MutableState urlState, String url) {
      urlState.setValue(url);
   }

   /**
    * Slots in $changed: viewModel at bits 1-3, content at 4-6, onEvent at 7-9. Bit 4 of $default
    * asks for the default onEvent.
    */
   public static final void PdfViewerScreen(PdfViewModel viewModel, kotlin.jvm.functions.Function3 content, Function1 onEvent, Composer $composer, int $changed, int $default) {
      $composer = $composer.startRestartGroup(-786699316);
      // The default is resolved once per call, and the restart lambda passes on the resolved
      // action.
      Function1 action = ($default & 4) != 0 ? (event -> emptyScreenAction((PdfViewerAction) event)) : onEvent;
      // $changed & 112 keeps the content slot in place, since it is slot 1 in both functions.
      // $changed << 3 & 7168 moves onEvent from bits 7-9 to bits 10-12, its slot in
      // PdfViewerLayout; for example 128 becomes 1024. The uiState slot is left at 0, so the
      // layout compares it itself, and $default 4 asks for the layout's default modifier.
      PdfViewerLayout(getScreenState(SnapshotStateKt.collectAsState(viewModel.getUiState(), null, $composer, 8, 1)),
              content, null, action, $composer,
            $changed & 112 | $changed << 3 & 7168, 4);
      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((composer, changed) -> pdfViewerScreenRestart(viewModel, content, action, $changed, $default,
               (Composer) composer, (Integer) changed));
      }
   }

   private static final kotlin.Unit emptyScreenAction(PdfViewerAction action) {
      return kotlin.Unit.INSTANCE;
   }

   /**
    * collectAsState turns the view model's state flow into Compose State, and reading it during
    * composition makes PdfViewerScreen recompose on each new UiState.
    */
   private static final PdfViewModel.UiState getScreenState(State state) {
      return (PdfViewModel.UiState) state.getValue();
   }

   private static final kotlin.Unit pdfViewerScreenRestart(PdfViewModel viewModel, kotlin.jvm.functions.Function3 content, Function1 onEvent, int $changed, int $default,
         Composer composer, int changed) {
      // OR-ing 1 sets bit 0, so the restarted call is never skipped by the mask test, and $default
      // is passed unchanged.
      PdfViewerScreen(viewModel, content, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return kotlin.Unit.INSTANCE;
   }

   /**
    * Slots: uiState at bits 1-3, content at 4-6, modifier at 7-9, onEvent at 10-12. $default bits
    * 1, 2, 4 and 8 ask for the defaults of these parameters in that order.
    */
   public static final void PdfViewerLayout(PdfViewModel.UiState uiState, kotlin.jvm.functions.Function3 content, Modifier modifier, Function1 onEvent, Composer $composer, int $changed, int $default) {
      int $dirty = $changed;
      $composer = $composer.startRestartGroup(781723858);
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 14) == 0) {
         $dirty |= $composer.changed(uiState) ? 4 : 2;
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 112) == 0) {
         $dirty |= $composer.changedInstance(content) ? 32 : 16;
      }

      int defaultModifier = $default & 4;
      if (defaultModifier != 0) {
         $dirty |= 384;
      } else if (($changed & 896) == 0) {
         $dirty |= $composer.changed(modifier) ? 256 : 128;
      }

      int defaultOnEvent = $default & 8;
      if (defaultOnEvent != 0) {
         $dirty |= 3072;
      } else if (($changed & 7168) == 0) {
         $dirty |= $composer.changedInstance(onEvent) ? 2048 : 1024;
      }

      // 5851 keeps bits 0, 1, 3, 4, 6, 7, 9, 10 and 12, and 1170 is bits 1, 4, 7 and 10. Skipping
      // therefore needs each of the four slots reported unchanged (2, 16, 128 and 1024) and bit 0
      // clear.
      if (($dirty & 5851) == 1170 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
      } else {
         if (defaultModifier != 0) {
            modifier = Modifier.Companion;
         }

         if (defaultOnEvent != 0) {
            onEvent = event -> emptyLayoutAction((PdfViewerAction) event);
         }

         // The caller's modifier is made focusable and then padded by the safe-drawing insets, so
         // the whole scaffold stays clear of system bars and cutouts.
         Modifier layoutModifier = WindowInsetsPadding_androidKt.safeDrawingPadding(FocusableKt.focusable(modifier, true, null));
         Function1 actionHandler = onEvent;
         // The Scaffold receives the top bar lambda and the body lambda, and the other slots are
         // passed as null or 0.
         ComposeJava.Scaffold(layoutModifier,
                 (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(413693334, true,
                 new kotlin.jvm.functions.Function2() {
            public final void render(Composer composer, int changed) {
               if ((changed & 11) == 2 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
                  return;
               }
               // Only the first colour comes from AppColors.getBackground(), and the rest are
               // passed as 0L.
               TopAppBarColors topBarColors = ComposeJava.topAppBarColors(TopAppBarDefaults.INSTANCE,
                       AppColors.INSTANCE.getBackground(), 0L, 0L, 0L, 0L, 0L, composer, TopAppBarDefaults.$stable << 18, 62);
               // Each bar slot is wrapped by rememberComposableLambda under its own key. The
               // stored lambda object stays the same across recompositions, while the new
               // TitleContent, BackButtonContent and ShareButtonContent carry the current uiState
               // and actionHandler.
               ComposeJava.TopAppBar((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-2021971118, true, new TitleContent(uiState), composer, 54), null, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(1405068816, true, new BackButtonContent(actionHandler), composer, 54), (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(-1000403257, true, new ShareButtonContent(uiState, actionHandler), composer, 54), 0.0F, null, topBarColors, null, composer, 3462, 178);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               this.render((Composer) composer, ((Number) changed).intValue());
               return kotlin.Unit.INSTANCE;
            }
         }, $composer, 54), null, null, null, 0, 0L, 0L, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(241852001, true, new kotlin.jvm.functions.Function3() {
            public final void render(PaddingValues padding, Composer composer, int changed) {
               // The padding slot is filled from changed(padding) only when the caller left it 0. The
               // mask 91 keeps bits 0, 1, 3, 4 and 6, and the result must equal 18, meaning bits 1
               // and 4 only.
               if ((((changed & 14) == 0 ? changed | (composer.changed(padding) ? 4 : 2) : changed) & 91) == 18 && composer.getSkipping()) {
                  composer.skipToGroupEnd();
                  return;
               }
               // The body box fills the available size inside the Scaffold's inner padding, and it
               // centres its children.
               Modifier boxModifier = PaddingKt.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), padding);
               androidx.compose.ui.Alignment alignment = androidx.compose.ui.Alignment.Companion.getCenter();
               MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
               int compositeKeyHash = Long.hashCode(androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
               CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
               Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, boxModifier);
               ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
               kotlin.jvm.functions.Function0 nodeFactory = nodeCompanion.getConstructor();
               // A Box node can only be emitted with an applier, and invalidApplier reports its
               // absence.
               if (composer.getApplier() == null) {
                  androidx.compose.runtime.ComposablesKt.invalidApplier();
               }
               composer.startReusableNode();
               // On first insertion a new layout node is created from the constructor, and on
               // recomposition the existing node is reused.
               if (composer.getInserting()) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }
               Composer updater = composer;
               // The node's measure policy, composition locals, key hash and modifier are written
               // after the node is opened and before the children are emitted.
               ComposeJava.set(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
               ComposeJava.set(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
               ComposeJava.set(updater, compositeKeyHash, nodeCompanion.getSetCompositeKeyHash());
               ComposeJava.reconcile(updater, nodeCompanion.getApplyOnDeactivatedNodeAssertion());
               ComposeJava.set(updater, materializedModifier, nodeCompanion.getSetModifier());
               BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
               // The content is called with the current uiState and changed 0, so it compares its
               // own arguments. Because it runs inside the open node, everything it emits becomes
               // the box's children.
               content.invoke(uiState, composer, 0);
               composer.endNode();
            }

            @Override
            public Object invoke(Object padding, Object composer, Object changed) {
               this.render((PaddingValues) padding, (Composer) composer, ((Number) changed).intValue());
               return kotlin.Unit.INSTANCE;
            }
         }, $composer, 54), $composer, 805306416, 508);
      }

      // The restart lambda keeps the resolved modifier and onEvent, so defaults are not rebuilt on
      // restart.
      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         Modifier restartModifier = modifier;
         Function1 restartOnEvent = onEvent;
         scope.updateScope((composer, changed) -> pdfViewerLayoutRestart(uiState, content, restartModifier, restartOnEvent, $changed, $default,
               (Composer) composer, (Integer) changed));
      }
   }

   /**
    * The default onEvent for PdfViewerLayout, which ignores every action.
    */
   private static final kotlin.Unit emptyLayoutAction(PdfViewerAction action) {
      return kotlin.Unit.INSTANCE;
   }

   private static final kotlin.Unit pdfViewerLayoutRestart(PdfViewModel.UiState uiState, kotlin.jvm.functions.Function3 content, Modifier modifier, Function1 onEvent, int $changed, int $default,
         Composer composer, int changed) {
      // Setting bit 0 keeps the restarted layout from passing the skip test, so its body runs
      // again.
      PdfViewerLayout(uiState, content, modifier, onEvent, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
      return kotlin.Unit.INSTANCE;
   }
}
