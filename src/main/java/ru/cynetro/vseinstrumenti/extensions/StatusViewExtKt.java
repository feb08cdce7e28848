/*
 * Fills a loading or empty-state layout binding with a message, a title, a retry button,
 * pull-to-refresh, and an icon or Lottie animation, and hides whatever was not supplied. Optional
 * callbacks are wrapped by private helpers that skip null actions, so the listeners can be
 * attached unconditionally.
 */
package ru.cynetro.vseinstrumenti.extensions;

import app.ui.binding.LoadingRefreshBinding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

public abstract class StatusViewExtKt {
    /**
     * Default-argument bridge: mask bits 1, 2, 4, 8, 16, 32 and 64 each reset one argument, in
     * order from message through clickAction, to null.
     */
    public static void bindEmptyState$default(LoadingRefreshBinding loadingRefreshBinding, String message, String title, String buttonText, Integer animationRes, Integer iconRes, kotlin.jvm.functions.Function0 refreshAction, kotlin.jvm.functions.Function0 clickAction, int mask, Object marker) {
        bindEmptyState(loadingRefreshBinding, (mask & 1) != 0 ? null : message, (mask & 2) != 0 ? null : title,
                (mask & 4) != 0 ? null : buttonText, (mask & 8) != 0 ? null : animationRes,
                (mask & 16) != 0 ? null : iconRes, (mask & 32) != 0 ? null : refreshAction,
                (mask & 64) != 0 ? null : clickAction);
    }

    public static final void bindEmptyState(LoadingRefreshBinding binding, String message, String title, String buttonText, Integer animationRes, Integer iconRes, kotlin.jvm.functions.Function0 refreshAction, kotlin.jvm.functions.Function0 clickAction) {
        binding.refreshLayout.setEnabled(refreshAction != null);
        // The listener is set even without an action; runRefreshAction then does nothing, and the
        // layout is disabled anyway.
        binding.refreshLayout.setOnRefreshListener(() -> runRefreshAction(refreshAction));
        binding.messageText.setText(message);
        binding.titleText.setText(title);
        binding.retryButton.setText(buttonText);
        if (iconRes != null) {
            LottieAnimationView lottieAnimationView = binding.animation;
            lottieAnimationView.setImageDrawable(ContextExtensionsKt.getDrawableCompat(lottieAnimationView.getContext(), iconRes));
        }
        // When both resources are given, the animation is set after the icon drawable.
        if (animationRes != null) {
            binding.animation.setAnimation(animationRes.intValue());
        }
        binding.retryButton.setOnClickListener(view -> runClickAction(clickAction, view));
        binding.messageText.setVisibility(message != null && message.length() != 0 ? View.VISIBLE : View.GONE);
        binding.titleText.setVisibility(title != null && title.length() != 0 ? View.VISIBLE : View.GONE);
        // The button needs both a label and an action; text alone or an action alone keeps it
        // hidden.
        binding.retryButton.setVisibility(buttonText != null && clickAction != null ? View.VISIBLE : View.GONE);
        // The animation view stays visible when either resource is given.
        binding.animation.setVisibility(animationRes == null && iconRes == null ? View.GONE : View.VISIBLE);
    }

    private static final void runRefreshAction(kotlin.jvm.functions.Function0 refreshAction) {
        if (refreshAction != null) {
            refreshAction.invoke();
        }
    }

    private static final void runClickAction(kotlin.jvm.functions.Function0 clickAction, View it) {
        if (clickAction != null) {
            clickAction.invoke();
        }
    }
}
