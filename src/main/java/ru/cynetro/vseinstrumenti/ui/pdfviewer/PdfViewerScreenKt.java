package ru.cynetro.vseinstrumenti.ui.pdfviewer;

import S.k_2;

import androidx.compose.foundation.S_2;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.V0_2;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.layout.Y0_2;
import androidx.compose.material3.D3_2;
import androidx.compose.material3.E3_2;
import androidx.compose.material3.V1_2;
import androidx.compose.runtime.A1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.D0_2;
import androidx.compose.runtime.M_2;
import androidx.compose.runtime.U1_2;
import androidx.compose.runtime.f1_2;
import androidx.compose.runtime.f2_2;
import androidx.compose.runtime.k2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.H_2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.lifecycle.LifecycleOwner;

import com.rajat.pdfviewer.HeaderData;
import com.rajat.pdfviewer.PdfRendererView;
import com.rajat.pdfviewer.compose.PdfRendererComposeKt;
import com.rajat.pdfviewer.util.e_2;

import m0.g_2;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.ui.landingb2b.LandingB2BScreenKt;

import v9.l_2;

public abstract class PdfViewerScreenKt {

   /**
    * The branches are checked in a fixed order: isLoading wins over a non-null error, and the PDF
    * is shown only when neither applies.
    */
   public static final void PdfViewer(Modifier modifier, PdfViewModel.UiState uiState, l_2 onEvent, Composer $composer, int $changed, int $default) {
      int $dirty = $changed;
      $composer = $composer.j(1024821509);
      // $default bits 1, 2 and 4 mark modifier, uiState and onEvent as omitted. In $dirty, each
      // parameter owns a 3-bit slot, with masks 14, 112 and 896.
      int defaultModifier = $default & 1;
      if (defaultModifier != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 14) == 0) {
         $dirty |= $composer.W(modifier) ? 4 : 2;
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 112) == 0) {
         $dirty |= $composer.W(uiState) ? 32 : 16;
      }

      int defaultOnEvent = $default & 4;
      if (defaultOnEvent != 0) {
         $dirty |= 384;
      } else if (($changed & 896) == 0) {
         $dirty |= $composer.E(onEvent) ? 256 : 128;
      }

      // The mask 731 keeps the low two bits of each slot plus bit 0. The result equals 146 (2 + 16
      // + 128) only when every slot holds its low code. Omitted parameters qualify: 6, 48 and 384
      // mask to 2, 16 and 128.
      if (($dirty & 731) == 146 && $composer.k()) {
         $composer.N();
      } else {
         if (defaultModifier != 0) {
            modifier = Modifier.v1;
         }

         if (defaultOnEvent != 0) {
            onEvent = event -> emptyPdfEvent((PdfEvent) event);
         }

         $composer.X(890283103);
         Object rememberedListener = $composer.C();
         Composer.a_2 companion = Composer.a;
         // The listener is keyed on nothing, so it keeps the onEvent from the first composition.
         // Later onEvent values do not reach it.
         if (rememberedListener == companion.a()) {
            l_2 eventHandler = onEvent;
            rememberedListener = new PdfRendererView.a_2() {
               @Override
               public void a(String path) {
                  eventHandler.invoke(new PdfEvent.LoadSuccess(path));
                  PdfRendererView.a_2.a_3.c(this, path);
               }

               @Override
               public void b() {
                  eventHandler.invoke(PdfEvent.LoadStarted.INSTANCE);
               }

               // The progress and page callbacks only forward to the defaults in
               // PdfRendererView.a_2.a_3 and send no PdfEvent.
               @Override
               public void c(int progress, long downloaded, Long total) {
                  PdfRendererView.a_2.a_3.b(this, progress, downloaded, total);
               }

               @Override
               public void d(int page, int pageCount) {
                  PdfRendererView.a_2.a_3.a(this, page, pageCount);
               }

               @Override
               public void onError(Throwable error) {
                  eventHandler.invoke(new PdfEvent.LoadError(error));
               }
            };
            $composer.u(rememberedListener);
         }

         PdfRendererView.a_2 pdfListener = (PdfRendererView.a_2) rememberedListener;
         $composer.R();
         // A new page listener with an empty callback is built on every composition.
         PdfRendererView.b_2 pageListener = new PdfRendererView.b_2() {
            @Override
            public void a(boolean flag, float value) {
            }
         };
         $composer.X(890306187);
         Object rememberedUrl = $composer.C();
         // urlState is seeded once from uiState.getUrl(). Later url changes in uiState do not
         // update it; only onRetry writes it.
         if (rememberedUrl == companion.a()) {
            rememberedUrl = U1_2.j(uiState.getUrl(), null, 2, null);
            $composer.u(rememberedUrl);
         }

         D0_2 urlState = (D0_2) rememberedUrl;
         $composer.R();
         String currentUrl = getUrl(urlState);
         $composer.X(890308092);
         boolean urlChanged = $composer.W(currentUrl);
         Object rememberedSource = $composer.C();
         // pdfSource is reused unless $composer.W(currentUrl) is true or the slot is empty.
         // Because it reads urlState, only a write from onRetry can lead to a new source.
         if (urlChanged || rememberedSource == companion.a()) {
            rememberedSource = new e_2.a_2(getUrl(urlState));
            $composer.u(rememberedSource);
         }

         e_2.a_2 pdfSource = (e_2.a_2) rememberedSource;
         $composer.R();
         if (uiState.isLoading()) {
            $composer.X(1829840760);
            LandingB2BScreenKt.landingB2BPreview($composer, 0);
            $composer.R();
         } else if (uiState.getError() != null) {
            $composer.X(1829916586);
            String buttonText = g_2.b(R.string.vi_pdf_view_button_retry, $composer, 0);
            $composer.X(890317053);
            // The lambda is rebuilt when the uiState slot reads 32 or the onEvent slot reads 256.
            // The codes 16 and 128 and the omitted values 48 and 384 keep the stored lambda.
            boolean invalid = ($dirty & 112) == 32 | ($dirty & 896) == 256;
            Object rememberedRetry = $composer.C();
            if (invalid || rememberedRetry == companion.a()) {
               l_2 eventHandler = onEvent;
               rememberedRetry = (v9.a_2) () -> onRetry(uiState, eventHandler, urlState);
               $composer.u(rememberedRetry);
            }

            v9.a_2 retryAction = (v9.a_2) rememberedRetry;
            $composer.R();
            LandingB2BScreenKt.showMessageWithAction(buttonText, retryAction, $composer, 0, 0);
            $composer.R();
         } else {
            $composer.X(1830178164);
            LifecycleOwner lifecycleOwner = (LifecycleOwner) $composer.o(androidx.lifecycle.compose.b_2.c());
            // In the flags, $dirty << 3 & 112 moves the modifier slot from bits 1-3 to bits 4-6,
            // the slot of the second argument. For example, 4 becomes 32.
            PdfRendererComposeKt.a(pdfSource, modifier, new HeaderData(null, 1, null), null, lifecycleOwner, pdfListener, pageListener, null, $composer,
                  229376 | e_2.a_2.b | $dirty << 3 & 112 | HeaderData.b << 6, 136);
            $composer.R();
         }
      }

      // The restart re-runs PdfViewer with the original $changed plus bit 0 and the original
      // $default, so omitted parameters fall back the same way.
      A1_2 scope = $composer.m();
      if (scope != null) {
         Modifier restartModifier = modifier;
         l_2 restartOnEvent = onEvent;
         scope.a((composer, changed) -> pdfViewerRestart(restartModifier, uiState, restartOnEvent, $changed, $default,
               (Composer) composer, (Integer) changed));
      }
   }

   // Restores the initial url and reports the retry.
   private static final i9.s_2 onRetry(PdfViewModel.UiState uiState, l_2 onEvent, D0_2 urlState) {
      setUrl(urlState, uiState.getUrl());
      onEvent.invoke(PdfEvent.RetryClicked.INSTANCE);
      return i9.s_2.a;
   }

   private static final i9.s_2 pdfViewerRestart(Modifier modifier, PdfViewModel.UiState uiState, l_2 onEvent, int $changed, int $default,
         Composer composer, int changed) {
      PdfViewer(modifier, uiState, onEvent, composer, f1_2.a($changed | 1), $default);
      return i9.s_2.a;
   }

   private static final i9.s_2 emptyPdfEvent(PdfEvent event) {
      return i9.s_2.a;
   }

   private static final String getUrl(D0_2 urlState) {
      return (String) urlState.getValue();
   }

   private static final void setUrl(D0_2 urlState, String url) {
      urlState.setValue(url);
   }

   /**
    * There is no skip check here: every run reads uiState from the view model and calls
    * PdfViewerLayout.
    */
   public static final void PdfViewerScreen(PdfViewModel viewModel, v9.q_2 content, l_2 onEvent, Composer $composer, int $changed, int $default) {
      $composer = $composer.j(-786699316);
      // Bit 4 of $default means onEvent was omitted, and a handler that ignores every action
      // replaces it.
      l_2 action = ($default & 4) != 0 ? (event -> emptyScreenAction((PdfViewerAction) event)) : onEvent;
      // $changed & 112 keeps the content slot. $changed << 3 & 7168 moves the onEvent slot to the
      // fourth-argument slot, so 256 becomes 2048. The uiState slot is left 0, and $default 4
      // omits modifier.
      PdfViewerLayout(getScreenState(U1_2.b(viewModel.getUiState(), null, $composer, 8, 1)), content, null, action, $composer,
            $changed & 112 | $changed << 3 & 7168, 4);
      A1_2 scope = $composer.m();
      if (scope != null) {
         scope.a((composer, changed) -> pdfViewerScreenRestart(viewModel, content, action, $changed, $default,
               (Composer) composer, (Integer) changed));
      }
   }

   private static final i9.s_2 emptyScreenAction(PdfViewerAction action) {
      return i9.s_2.a;
   }

   private static final PdfViewModel.UiState getScreenState(f2_2 state) {
      return (PdfViewModel.UiState) state.getValue();
   }

   private static final i9.s_2 pdfViewerScreenRestart(PdfViewModel viewModel, v9.q_2 content, l_2 onEvent, int $changed, int $default,
         Composer composer, int changed) {
      PdfViewerScreen(viewModel, content, onEvent, composer, f1_2.a($changed | 1), $default);
      return i9.s_2.a;
   }

   /**
    * The slots are uiState 14, content 112, modifier 896 and onEvent 7168. $default bits 1, 2, 4
    * and 8 mark the same four parameters as omitted.
    */
   public static final void PdfViewerLayout(PdfViewModel.UiState uiState, v9.q_2 content, Modifier modifier, l_2 onEvent, Composer $composer, int $changed, int $default) {
      int $dirty = $changed;
      $composer = $composer.j(781723858);
      if (($default & 1) != 0) {
         $dirty = $changed | 6;
      } else if (($changed & 14) == 0) {
         $dirty |= $composer.W(uiState) ? 4 : 2;
      }

      if (($default & 2) != 0) {
         $dirty |= 48;
      } else if (($changed & 112) == 0) {
         $dirty |= $composer.E(content) ? 32 : 16;
      }

      int defaultModifier = $default & 4;
      if (defaultModifier != 0) {
         $dirty |= 384;
      } else if (($changed & 896) == 0) {
         $dirty |= $composer.W(modifier) ? 256 : 128;
      }

      int defaultOnEvent = $default & 8;
      if (defaultOnEvent != 0) {
         $dirty |= 3072;
      } else if (($changed & 7168) == 0) {
         $dirty |= $composer.E(onEvent) ? 2048 : 1024;
      }

      // The same skip rule applies across four slots: 5851 keeps the low two bits of each slot,
      // and 1170 is 2 + 16 + 128 + 1024.
      if (($dirty & 5851) == 1170 && $composer.k()) {
         $composer.N();
      } else {
         if (defaultModifier != 0) {
            modifier = Modifier.v1;
         }

         if (defaultOnEvent != 0) {
            onEvent = event -> emptyLayoutAction((PdfViewerAction) event);
         }

         Modifier layoutModifier = WindowInsetsPadding_androidKt.g(S_2.b(modifier, true, null, 2, null));
         l_2 actionHandler = onEvent;
         V1_2.f(layoutModifier, k_2.e(413693334, true, new v9.p_2() {
            public final void render(Composer composer, int changed) {
               if ((changed & 11) == 2 && composer.k()) {
                  composer.N();
                  return;
               }
               D3_2 topBarColors = E3_2.a.e(z7.a_2.a.D(), 0L, 0L, 0L, 0L, 0L, composer, E3_2.k << 18, 62);
               androidx.compose.material3.m_2.n(k_2.e(-2021971118, true, new TitleContent(uiState), composer, 54), null,
                     k_2.e(1405068816, true, new BackButtonContent(actionHandler), composer, 54),
                     k_2.e(-1000403257, true, new ShareButtonContent(uiState, actionHandler), composer, 54), 0.0F, null, topBarColors, null, composer, 3462, 178);
            }

            @Override
            public Object invoke(Object composer, Object changed) {
               this.render((Composer) composer, ((Number) changed).intValue());
               return i9.s_2.a;
            }
         }, $composer, 54), null, null, null, 0, 0L, 0L, null, k_2.e(241852001, true, new v9.q_2() {
            public final void render(Y0_2 padding, Composer composer, int changed) {
               // The padding slot is filled from W(padding) only when the caller left it 0. The
               // mask 91 keeps bits 0, 1, 3, 4 and 6, and the result must equal 18, meaning bits 1
               // and 4 only.
               if ((((changed & 14) == 0 ? changed | (composer.W(padding) ? 4 : 2) : changed) & 91) == 18 && composer.k()) {
                  composer.N();
                  return;
               }
               Modifier boxModifier = V0_2.l(SizeKt.f(Modifier.v1, 0.0F, 1, null), padding);
               androidx.compose.ui.e_2 alignment = androidx.compose.ui.e_2.a.e();
               H_2 measurePolicy = androidx.compose.foundation.layout.q_2.i(alignment, false);
               int compositeKeyHash = Long.hashCode(androidx.compose.runtime.m_2.b(composer, 0));
               M_2 localMap = composer.s();
               Modifier materializedModifier = ComposedModifierKt.f(composer, boxModifier);
               ComposeUiNode.Companion nodeCompanion = ComposeUiNode.z1;
               v9.a_2 nodeFactory = nodeCompanion.b();
               if (composer.l() == null) {
                  androidx.compose.runtime.m_2.d();
               }
               composer.H();
               if (composer.g()) {
                  composer.M(nodeFactory);
               } else {
                  composer.t();
               }
               Composer updater = k2.b(composer);
               k2.f(updater, measurePolicy, nodeCompanion.f());
               k2.f(updater, localMap, nodeCompanion.h());
               k2.c(updater, compositeKeyHash, nodeCompanion.c());
               k2.d(updater, nodeCompanion.a());
               k2.f(updater, materializedModifier, nodeCompanion.g());
               BoxScopeInstance boxScope = BoxScopeInstance.a;
               // content receives the uiState captured by this composition and a changed value of
               // 0, so none of its slots is marked.
               content.invoke(uiState, composer, 0);
               composer.w();
            }

            @Override
            public Object invoke(Object padding, Object composer, Object changed) {
               this.render((Y0_2) padding, (Composer) composer, ((Number) changed).intValue());
               return i9.s_2.a;
            }
         }, $composer, 54), $composer, 805306416, 508);
      }

      A1_2 scope = $composer.m();
      if (scope != null) {
         Modifier restartModifier = modifier;
         l_2 restartOnEvent = onEvent;
         scope.a((composer, changed) -> pdfViewerLayoutRestart(uiState, content, restartModifier, restartOnEvent, $changed, $default,
               (Composer) composer, (Integer) changed));
      }
   }

   private static final i9.s_2 emptyLayoutAction(PdfViewerAction action) {
      return i9.s_2.a;
   }

   private static final i9.s_2 pdfViewerLayoutRestart(PdfViewModel.UiState uiState, v9.q_2 content, Modifier modifier, l_2 onEvent, int $changed, int $default,
         Composer composer, int changed) {
      PdfViewerLayout(uiState, content, modifier, onEvent, composer, f1_2.a($changed | 1), $default);
      return i9.s_2.a;
   }
}
