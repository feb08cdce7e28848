/*
 * Builds a Compose theme from an optional ComposeStyle and recolors the hosting window's system
 * bars to match it. ActivityComposeView turns the style's palette and font list into a YooTheme.
 * Inside that theme, a remembered side effect paints the status and navigation bars with the theme
 * background and picks light or dark bar icons, and then the caller's content runs.
 * fragmentComposeView hosts the same call in a new ComposeView. restartActivityComposeView lets
 * the runtime re-run ActivityComposeView with its original arguments when the scope is
 * invalidated.
 */
package ru.evtatia.sdk.guiCompose.theme.utils;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

import androidx.activity.compose.LocalActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.evtatia.sdk.guiCompose.theme.YooColors;
import ru.evtatia.sdk.guiCompose.theme.YooPalette;
import ru.evtatia.sdk.guiCompose.theme.YooTheme;
import ru.evtatia.sdk.guiCompose.theme.YooThemeKt;
import ru.evtatia.sdk.guiCompose.theme.style.ComposeStyle;
import ru.evtatia.sdk.guiCompose.theme.style.FontResource;
import ru.evtatia.sdk.guiCompose.theme.style.PaletteParcelable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.compose.ComposeJava;

public abstract class ActivityComposeViewKt {
  /**
   * Wraps content in YooTheme built from style. A null style gives light mode, the default light
   * and dark palettes and no custom font family.
   */
  public static final void ActivityComposeView(ComposeStyle style, final Function2 content, Composer composer, final int changed) {
    int slotState;
    Composer restartComposer = composer.startRestartGroup(-2034758363);
    // Bit flags recording which parameters changed since the last composition
    int dirty = changed;
    // When the caller's flags say nothing about style, ask the composer: 4 marks style as changed
    // and 2 as unchanged. The content check below works the same way with 32 and 16.
    if ((changed & 6) == 0) {
      if (restartComposer.changedInstance(style)) {
        slotState = 4;
      } else {
        slotState = 2;
      }
      dirty |= slotState;
    }
    if ((dirty & 48) == 0) {
      if (!restartComposer.changedInstance(content)) {
        slotState = 16;
      } else {
        slotState = 32;
      }
      dirty |= slotState;
    }
    // Java applies & before ^, so the body is skipped only when (dirty & 19) equals 18 and the
    // composer is skipping. For example, dirty 18 (both inputs unchanged) gives 18 ^ 18 = 0 and
    // may skip. Dirty 20 (style changed) gives 16 ^ 18 = 2, so the body runs.
    if ((dirty & 19 ^ 18) != 0 || !restartComposer.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-2034758363, dirty, -1, "ru.evtatia.sdk.guiCompose.theme.utils.ActivityComposeView (ActivityComposeView.kt:22)");
      }
      boolean isDarkTheme = style != null ? style.isDarkTheme() : false;
      PaletteParcelable palette = style != null ? style.getPalette() : null;
      YooPalette paletteColors = palette != null ? palette.toPalette() : null;
      // A palette only replaces the built-in light/dark pair when the style supplies one;
      // isDarkTheme still selects between the pair either way.
      YooPalette colorScheme = paletteColors != null ? paletteColors : new YooPalette(YooColors.Companion.getLight(), YooColors.Companion.getDark());
      List<FontResource> typography = style != null ? style.getFonts() : null;
      FontFamily fontFamily = null;
      // A null font list leaves fontFamily null. An empty list still builds a FontFamily, just
      // with no fonts.
      if (typography != null) {
        ArrayList fonts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(typography, 10));
        for (FontResource font : typography) {
          // Each FontResource becomes one Font from its resource id and numeric weight. FontWeight
          // rejects weights outside 1..1000, so a bad weight fails during composition.
          fonts.add(ComposeJava.Font(font.getResId(), new FontWeight(font.getWeight())));
        }
        fontFamily = FontFamilyKt.FontFamily(fonts);
      }
      // The lambda is remembered under a fixed key, so YooTheme receives the same content instance
      // across recompositions rather than a new one each time.
      YooThemeKt.YooTheme(colorScheme, isDarkTheme, fontFamily, ComposableLambdaKt.rememberComposableLambda(-571496027,
              true, new Function2() {
        // Both bars get the same background color. The icons are made dark on a light theme and
        // light on a dark theme.
        private static final Unit applyBarColors(Window window, int statusBarColor, boolean isDarkTheme) {
          WindowColorKt.applyStatusBarColor(window, statusBarColor);
          window.setNavigationBarColor(statusBarColor);
          WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
          controller.setAppearanceLightStatusBars(!isDarkTheme);
          controller.setAppearanceLightNavigationBars(!isDarkTheme);
          return Unit.INSTANCE;
        }

        public final void invoke(Composer composer, int changed) {
          // Skip only when the runtime reports no change (bits 0b11 equal 2) and the composer is
          // allowed to skip.
          if (!((changed & 3) != 2 || !composer.getSkipping())) {
            composer.skipToGroupEnd();
            return;
          }
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-571496027, changed, -1, "ru.evtatia.sdk.guiCompose.theme.utils.ActivityComposeView.<anonymous> (ActivityComposeView.kt:42)");
          }
          // Throws when no Activity is provided in the composition, for example in a host without
          // one, since there is then no window to color.
          Activity activity = (Activity) composer.consume(LocalActivityKt.getLocalActivity());
          Window window = activity != null ? activity.getWindow() : null;
          if (window == null) {
            throw new IllegalStateException("Required value was null.");
          }
          // The background is turned into an ARGB int so it can be compared cheaply with
          // composer.changed and passed to Window APIs.
          int statusBarColor = ComposeJava.toArgb(YooTheme.Instance.getColors(composer, 6).getBackground());
          composer.startReplaceGroup(1610370159);
          // Re-apply the bar colors only when the window, color or theme changes
          boolean invalid = composer.changedInstance(window) | composer.changed(statusBarColor) | composer.changed(isDarkTheme);
          Object cached = composer.rememberedValue();
          if (invalid || cached == Composer.Companion.getEmpty()) {
            // The remembered callback is kept until window, color or theme mode changes, so
            // SideEffect gets the same Function0 between those changes.
            cached = (Function0) () -> applyBarColors(window, statusBarColor, isDarkTheme);
            composer.updateRememberedValue(cached);
          }
          Function0 callback = (Function0) cached;
          composer.endReplaceGroup();
          // SideEffect runs the callback after each successful composition of this lambda, so the
          // bars are re-applied only once the frame is committed.
          EffectsKt.SideEffect(callback, composer, 0);
          // Content is composed inside YooTheme, so it reads the colors and font family set up
          // above.
          content.invoke(composer, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        }

        @Override
        public Object invoke(Object composer, Object changed) {
          invoke((Composer) composer, ((Number) changed).intValue());
          return Unit.INSTANCE;
        }
      }, restartComposer, 54), restartComposer, 3072, 0);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      restartComposer.skipToGroupEnd();
    }
    // endRestartGroup returns null when nothing in this scope can trigger a restart, in which case
    // no restart lambda is registered.
    ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.updateScope((nextComposer, force) -> restartActivityComposeView(style, content, changed,
          nextComposer, force));
    }
  }

  private static final Unit restartActivityComposeView(ComposeStyle style, Function2 content, int changed, Composer composer, int force) {
    // OR-ing in bit 1 forces the restarted call past the skip check at the top of
    // ActivityComposeView.
    ActivityComposeView(style, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
    return Unit.INSTANCE;
  }

  public static final ComposeView fragmentComposeView(Context context, ComposeStyle style, final Function2 content) {
    ComposeView view = new ComposeView(context);
    // The composition is disposed when the view tree's lifecycle owner is destroyed, not when the
    // view is detached from its window.
    view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
    // composableLambdaInstance is used because this code runs outside any composition, so there is
    // nothing to remember the lambda in.
    view.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(621506436, true, new Function2() {
      public final void invoke(Composer composer, int changed) {
        if (((changed & 3) != 2 || !composer.getSkipping())) {
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(621506436, changed, -1, "ru.evtatia.sdk.guiCompose.theme.utils.fragmentComposeView.<anonymous>.<anonymous> (ActivityComposeView.kt:64)");
          }
          // Passing 0 for changed makes ActivityComposeView ask the composer itself whether style
          // and content changed.
          ActivityComposeViewKt.ActivityComposeView(style, content, composer, 0);
          if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
          }
        } else {
          composer.skipToGroupEnd();
        }
      }

      @Override
      public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
      }
    }));
    return view;
  }

}
