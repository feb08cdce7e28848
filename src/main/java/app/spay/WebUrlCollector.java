/*
 * Flow collector that switches the host WebViewFragment between a placeholder and a web view for
 * each emitted Uri. A null Uri hides the web view, shows the placeholder and launches
 * DelayedEventEmitter in the fragment's lifecycle scope. A non-null Uri shows the web view,
 * installs a new PaymentWebViewClient and loads the Uri's string form.
 */
package app.spay;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

public final class WebUrlCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final WebViewFragment fragment;

    public WebUrlCollector(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object o, kotlin.coroutines.Continuation continuation) {
        Uri uri = (Uri) o;
        // Both branches throw ViewBindingAccessException when the fragment's binding is null.
        if (uri == null) {
            WebViewFragment host = fragment;
            int stable = WebViewFragment.stable;
            androidx.viewbinding.ViewBinding binding = host.binding;
            if (binding == null) {
                throw ViewBindingAccessException.INSTANCE;
            }
            WebViewBinding webBinding = (WebViewBinding) binding;
            webBinding.webView.setVisibility(8);
            webBinding.placeholderView.setVisibility(0);
            // Launched in the fragment's lifecycleScope, so the coroutine is cancelled when that
            // lifecycle is destroyed.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(host), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DelayedEventEmitter(host, null));
        } else {
            WebViewFragment host = fragment;
            String url = uri.toString();
            int stable = WebViewFragment.stable;
            androidx.viewbinding.ViewBinding binding = host.binding;
            if (binding == null) {
                throw ViewBindingAccessException.INSTANCE;
            }
            WebViewBinding webBinding = (WebViewBinding) binding;
            webBinding.placeholderView.setVisibility(8);
            webBinding.webView.setVisibility(0);
            WebView webView = webBinding.webView;
            // requireContext throws IllegalStateException when the fragment is not attached.
            Context context = host.requireContext();
            // A new client is set on every emission before loading, so each load uses a client
            // built with the current context.
            webView.setWebViewClient(new PaymentWebViewClient(host, context));
            webBinding.webView.loadUrl(url);
        }
        return kotlin.Unit.INSTANCE;
    }
}
