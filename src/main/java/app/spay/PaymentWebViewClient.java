package app.spay;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public final class PaymentWebViewClient extends BaseWebViewClient {
    public final PaymentWebFragment router;

    public PaymentWebViewClient(PaymentWebFragment router, Context context) {
        super(context);
        this.router = router;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (request != null) {
            Uri url = request.getUrl();
            if (url != null) {
                PaymentWebFragment fragment = this.router;
                String uri = url.toString();
                if (!(!kotlin.text.StringsKt.startsWith(uri, "spaysdk://payment", true))) {
                    ((PaymentWebViewModel) fragment.getViewModel()).onEvent(new PaymentRedirect(url));
                    // Returning true tells the WebView not to load the URL itself.
                    return true;
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The base handler runs first for every error, including errors that are not forwarded.
        super.onReceivedError(view, request, error);
        if (error != null) {
            CharSequence description = error.getDescription();
            // This match is case-sensitive and finds the error name anywhere in the description.
            if (description != null && kotlin.text.StringsKt.contains(description, "ERR_INTERNET_DISCONNECTED", false)) {
                ((PaymentWebViewModel) this.router.getViewModel()).onEvent(SingletonPaymentHandler.INSTANCE);
            }
        }
    }
}
