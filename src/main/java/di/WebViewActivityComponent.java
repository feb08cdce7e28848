package di;

import ru.cynetro.vseinstrumenti.ui.webview.WebViewActivity;

/**
 * Implemented by the generated activity component. Hilt_WebViewActivity casts its component to this type to
 * inject the activity's fields.
 */
public interface WebViewActivityComponent {
    void inject(WebViewActivity instance);
}
