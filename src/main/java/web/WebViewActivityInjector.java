package web;

import ru.cynetro.vseinstrumenti.ui.webview.WebViewActivity;
import ru.cynetro.vseinstrumenti.di.ViewModelFactory;
import okhttp3.OkHttpClient;

import dagger.MembersInjector;

/** Sets the injected fields of WebViewActivity (called by the activity component in app.di2.AppComponent2). */
public abstract class WebViewActivityInjector implements MembersInjector<WebViewActivity> {
    public static void injectViewModelFactory(WebViewActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectHttpClient(WebViewActivity instance, OkHttpClient httpClient) {
        instance.httpClient = httpClient;
    }
}
