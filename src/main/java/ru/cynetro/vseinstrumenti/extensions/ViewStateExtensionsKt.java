/*
 * Binds a LoadState to Android views. bindButtonState switches a button between a loading label
 * and its normal label. bindStateViews looks up a progress bar, an error surface and a content
 * container under a root view, toggles them for loading, success, idle and error states, and draws
 * the idle or error message as a Compose banner with a retry action. Both call onState after
 * updating the views, and the mask overloads fill in defaults for chosen arguments before
 * delegating.
 */
package ru.cynetro.vseinstrumenti.extensions;

import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;

import app.mvvm.Emptyable;
import app.mvvm.ErrorMapper;
import app.mvvm.LoadState;

import app.ui.message.WholesaleDiscountWebView;
import app.ui.message.MessageItem;
import app.ui.message.WholesaleDiscountBannerKt;

import java.util.Collection;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.cynetro.vseinstrumenti.R;
import ru.cynetro.vseinstrumenti.data.remote.response.Errors;

import text.UiText;

public abstract class ViewStateExtensionsKt {

    /**
     * Null, and any type other than Emptyable or Collection, count as not empty, so such data
     * always shows the content view.
     */
    private static boolean isEmptyValue(Object data) {
        boolean emptyable =
                (data instanceof Emptyable emptyableData) &&
                        emptyableData.isEmpty();
        boolean collection =
                (data instanceof Collection<?> collectionData) &&
                        collectionData.isEmpty();
        return emptyable || collection;
    }

    /**
     * Loading disables the button and shows loadingTextRes. Success restores textRes and enables
     * the button only when updateOnSuccess is true. Every other state restores and enables it.
     */
    public static void bindButtonState(LoadState state,
                                       Button button,
                                       int textRes,
                                       int loadingTextRes,
                                       boolean updateOnSuccess,
                                       Function1<? super LoadState, ?> onState) {

        if (state instanceof LoadState.Loading) {
            button.setText(loadingTextRes);
            button.setEnabled(false);
        } else if (state instanceof LoadState.SuccessState) {
            // With updateOnSuccess false the button is left as it is, for example still disabled
            // with the loading text from a preceding Loading.
            if (updateOnSuccess) {
                button.setText(textRes);
                button.setEnabled(true);
            }
        } else {
            button.setText(textRes);
            button.setEnabled(true);
        }

        // Runs for every state, after the button is updated.
        onState.invoke(state);
    }

    public static /* synthetic */ void bindButtonState(LoadState loadState,
                                                      Button button,
                                                      int textRes,
                                                      int loadingTextRes,
                                                      boolean updateOnSuccess,
                                                      Function1 onState,
                                                      int mask,
                                                      Object marker) {
        // Bit 4 selects R.string.label_loading as the loading text and bit 8 turns on
        // updateOnSuccess; marker is ignored.
        if ((mask & 4) != 0) {
            loadingTextRes = R.string.label_loading;
        }
        if ((mask & 8) != 0) {
            updateOnSuccess = true;
        }
        bindButtonState(loadState, button, textRes, loadingTextRes, updateOnSuccess, onState);
    }

    /**
     * Each view lookup may find nothing, and every missing view is skipped, so a layout can leave
     * out any of the three views. An unknown LoadState subtype throws
     * NoWhenBranchMatchedException, and onState is then not called.
     */
    public static void bindStateViews(LoadState state,
                                      View rootView,
                                      Function0<?> onRetry,
                                      ConnectivityManager connectivityManager,
                                      ErrorMapper errorMapper,
                                      boolean skipSuccessUpdate,
                                      boolean updateContainerOnIdle,
                                      boolean defaultCheckForEmpty,
                                      Modifier modifier,
                                      WholesaleDiscountWebView notFoundInCategoryFilter,
                                      Function1<? super LoadState, ?> onState) {

        View progressView = rootView.findViewById(R.id.progressBar);
        View containerView = rootView.findViewById(R.id.containerErrorSurface);
        View contentView = rootView.findViewById(R.id.contentContainer);
        ComposeView composeView = null;
        LinearLayout errorContainer = null;

        // The compose view and the error container are looked up only inside the error surface;
        // without that surface both stay null and no banner is drawn.
        if (containerView != null) {
            composeView = containerView.findViewById(R.id.errorComposeView);
        }

        if (containerView != null) {
            errorContainer = containerView.findViewById(R.id.errorContainer);
        }

        // Loading shows only the progress bar.
        if (state instanceof LoadState.Loading) {
            if (progressView != null)
                progressView.setVisibility(View.VISIBLE);

            if (containerView != null)
                containerView.setVisibility(View.GONE);

            if (contentView != null)
                contentView.setVisibility(View.GONE);
        } else if (state instanceof LoadState.SuccessState success) {

            // With skipSuccessUpdate all three views keep their state, for example still showing
            // progress from a preceding Loading.
            if (!skipSuccessUpdate) {
                if (progressView != null)
                    progressView.setVisibility(View.GONE);

                if (containerView != null)
                    containerView.setVisibility(View.GONE);

                // Content is hidden only when defaultCheckForEmpty is on and the data is an empty
                // Collection or Emptyable. For example, an empty list hides the content with the
                // check on, and the same list shows it with the check off.
                if (contentView != null)
                    contentView.setVisibility(
                            !defaultCheckForEmpty || !isEmptyValue(success.getData()) ? View.VISIBLE : View.GONE
                    );
            }

        } else if (state instanceof LoadState.Idle) {

            // Without updateContainerOnIdle only the progress bar is hidden and the other views
            // keep their state.
            if (updateContainerOnIdle) {
                // Passed as the second MessageItem argument, the slot the error branch fills with
                // its title; the third slot stays null here.
                UiText description = new UiText.Resource(2132017844);

                // The plain error container is hidden so that only the Compose banner shows inside
                // the error surface.
                if (errorContainer != null) errorContainer.setVisibility(View.GONE);

                if (composeView != null) {
                    composeView.setVisibility(View.VISIBLE);
                }

                // The content lambda captures description, onRetry, notFoundInCategoryFilter and
                // modifier, so each bind replaces the banner with one built from the current
                // arguments.
                if (composeView != null)
                    composeView.setContent(
                            (Function2) ComposableLambdaKt.composableLambdaInstance(
                                    -941213521,
                                    true,
                                    new Function2() {
                                        // Wraps the retry callback so that the remembered lambda
                                        // returns Unit.
                                        private static Unit runAction(Function0 action) {
                                            action.invoke();
                                            return Unit.INSTANCE;
                                        }

                                        public void content(Composer composer, int $changed) {
                                            // When ($changed & 11) equals 2 and the composer
                                            // allows skipping, the previous output is kept and the
                                            // body does not run.
                                            if ((($changed & 11) ^ 2) == 0 && composer.getSkipping()) {
                                                composer.skipToGroupEnd();
                                                return;
                                            }

                                            // Uses the same fixed image resource as the connected
                                            // error case, with the retry label as the action text.
                                            MessageItem messageItem = new MessageItem(2131951630, description, null, new UiText.Resource(R.string.retry), notFoundInCategoryFilter);
                                            // The replace group brackets the remembered slot that
                                            // holds the retry lambda.
                                            composer.startReplaceGroup(664804247);
                                            boolean changed = composer.changed(onRetry);
                                            Object it = composer.rememberedValue();
                                            // A new retry lambda is made only on first composition
                                            // or when onRetry changes; otherwise the stored one is
                                            // reused, so the banner keeps the same callback
                                            // instance.
                                            if (changed || it == Composer.Companion.getEmpty()) {
                                                Function0 retryAction = onRetry;
                                                it = (Function0) () -> runAction(retryAction);
                                                composer.updateRememberedValue(it);
                                            }

                                            Function0 onRetryEvent = (Function0) it;
                                            composer.endReplaceGroup();
                                            // Draws the banner with the caller's modifier and the
                                            // remembered retry action.
                                            WholesaleDiscountBannerKt.WholesaleDiscountBanner(modifier, messageItem, onRetryEvent, composer, 0, 0);
                                        }

                                        // Adapts the Function2 that setContent expects: the first
                                        // argument is the Composer and the second is the change
                                        // bits as a Number.
                                        @Override
                                        public Object invoke(Object changed, Object it) {
                                            final Composer composer = (Composer) changed;
                                            final int changed_2 = ((Number) it).intValue();
                                            content(composer, changed_2);
                                            return Unit.INSTANCE;
                                        }
                                    }
                            )
                    );

                // Content is hidden and the error surface shown, so the idle banner takes the
                // content area's place.
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }

                if (containerView != null) {
                    containerView.setVisibility(View.VISIBLE);
                }
            }

            // Runs in Idle whether or not updateContainerOnIdle is set.
            if (progressView != null) progressView.setVisibility(View.GONE);
        } else if (state instanceof LoadState.ErrorState error) {

            // A missing manager and no active network both count as offline.
            NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
            boolean isNetConnected = networkInfo != null ? networkInfo.isConnected() : false;
            if (progressView != null) progressView.setVisibility(View.GONE);
            // errorContainer is hidden so that only the Compose banner is visible.
            if (errorContainer != null) errorContainer.setVisibility(View.GONE);

            // The image resource depends on connectivity: one for a failure while connected,
            // another for offline.
            int imageResId = isNetConnected ? 2131951630 : 2131951626;

            if (composeView != null) composeView.setVisibility(View.VISIBLE);
            // Only the first mapped error is used, and an empty list gives a null server title.
            // errorMapper must be non-null here, because it is called without a check.
            Errors.Error errorItem = (Errors.Error) kotlin.collections.CollectionsKt.firstOrNull(errorMapper.toErrors(error.getError()));
            String serverMessage = errorItem != null ? errorItem.getTitle() : null;

            // Connected: the server title if it is non-empty, else a fixed string resource.
            // Offline: always R.string.label_error_network, whatever the server returned.
            UiText title = isNetConnected ? (serverMessage != null && serverMessage.length() != 0 ? new UiText.Plain(serverMessage) : new UiText.Resource(2132018198)) : new UiText.Resource(R.string.label_error_network);
            // Only the offline case gets a description, R.string.label_try_later.
            UiText.Resource description = isNetConnected ? null : new UiText.Resource(R.string.label_try_later);
            // titleText is built apart from title and is used only for the Crashlytics key below.
            String titleText = null;
            Resources resources = rootView.getResources();
            if (resources != null) {
                // A non-empty server message wins here even when offline, so the logged text can
                // differ from the shown title; for example, offline with server title "X" logs
                // "_X" while the banner shows the network error label.
                if (serverMessage == null || serverMessage.length() == 0) {
                    // When connected and there is no server message, this logs the idle banner's
                    // resource string, not the resource the banner shows.
                    titleText = isNetConnected ? resources.getString(2132017844) : resources.getString(R.string.label_error_network);
                } else {
                    titleText = serverMessage;
                }
            }

            // A null Resources leaves titleText null, and it is then logged as the empty string.
            if (titleText == null) {
                titleText = "";
            }

            if (composeView != null) {
                // Copied to a final local so the content lambda can capture it.
                UiText.Resource finalDescription = description;
                composeView.setContent(
                        (Function2) ComposableLambdaKt.composableLambdaInstance(-1155182646,
                                true,
                                new Function2() {
                                    private static Unit runAction(Function0 action) {
                                        action.invoke();
                                        return Unit.INSTANCE;
                                    }

                                    public void content(Composer composer, int $changed) {
                                        if ((($changed & 11) ^ 2) == 0 && composer.getSkipping()) {
                                            composer.skipToGroupEnd();
                                            return;
                                        }

                                        Modifier itemModifier = modifier;

                                        // Unlike the idle case, the image, title and description
                                        // all come from the error handling above.
                                        MessageItem messageItem =
                                                new MessageItem(imageResId,
                                                        title,
                                                        finalDescription,
                                                        new UiText.Resource(R.string.retry),
                                                        notFoundInCategoryFilter);

                                        composer.startReplaceGroup(664873455);
                                        // Same remembering rule as the idle banner: a new retry
                                        // wrapper is made only when onRetry changes or nothing is
                                        // stored yet.
                                        boolean changed = composer.changed(onRetry);
                                        Object it = composer.rememberedValue();
                                        if (changed || it == Composer.Companion.getEmpty()) {
                                            Function0 retryAction = onRetry;
                                            it = (Function0) () -> runAction(retryAction);
                                            composer.updateRememberedValue(it);
                                        }

                                        Function0 onRetryEvent = (Function0) it;
                                        composer.endReplaceGroup();
                                        WholesaleDiscountBannerKt.WholesaleDiscountBanner(itemModifier, messageItem, onRetryEvent, composer, 0, 0);
                                    }

                                    @Override
                                    public Object invoke(Object changed, Object it) {
                                        final Composer composer = (Composer) changed;
                                        final int changed_2 = ((Number) it).intValue();
                                        content(composer, changed_2);
                                        return Unit.INSTANCE;
                                    }
                                }
                        )
                );
            }

            // Records the title under the Crashlytics key "title" with an underscore in front, so
            // an empty title is logged as "_".
            com.google.firebase.crashlytics.FirebaseCrashlyticsKt.getCrashlytics(com.google.firebase.Firebase.INSTANCE).setCustomKey("title", "_" + titleText);

            // The error surface is shown and the content hidden, so the error banner takes the
            // content's place.
            if (containerView != null) containerView.setVisibility(View.VISIBLE);

            if (contentView != null) contentView.setVisibility(View.GONE);
        } else {
            // Reached only for LoadState subtypes other than the four handled, and onState is then
            // not called.
            throw new NoWhenBranchMatchedException();
        }

        // Called after every handled state, once the views are updated.
        onState.invoke(state);
    }

    public static /* synthetic */ void bindStateViews(LoadState loadState, View view, Function0 onRetry, ConnectivityManager connectivityManager, ErrorMapper errorMapper, boolean skipSuccessUpdate, boolean updateContainerOnIdle, boolean defaultCheckForEmpty, Modifier modifier, WholesaleDiscountWebView messageExtra, Function1 onState, int mask, Object marker) {
        // Each mask bit swaps in a default: 16 sets skipSuccessUpdate false, 32 sets
        // updateContainerOnIdle false, 64 sets defaultCheckForEmpty true, 128 uses the empty
        // Modifier and 256 uses null for messageExtra. onRetry, connectivityManager and
        // errorMapper are passed through as given, and marker is ignored.
        bindStateViews(loadState, view, onRetry, connectivityManager, errorMapper, (mask & 16) != 0 ? false : skipSuccessUpdate, (mask & 32) != 0 ? false : updateContainerOnIdle, (mask & 64) != 0 ? true : defaultCheckForEmpty, (mask & 128) != 0 ? Modifier.Companion : modifier, (mask & 256) != 0 ? null : messageExtra, onState);
    }

}
