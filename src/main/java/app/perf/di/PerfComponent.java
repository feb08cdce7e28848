/*
 * Holds the Firebase objects handed in at construction and exposes them through package-private
 * getters that the Factory classes in this package call. It also exposes three library singletons
 * the same way. The four constructor fields are final and returned as given, so a null passed in
 * surfaces only when a Factory's checkNotNullFromProvides sees it. getConfigResolver,
 * getRemoteConfigManager and getSessionManager store nothing and fetch the singleton on every
 * call.
 */
package app.perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public class PerfComponent {
    private final com.google.firebase.FirebaseApp firebaseApp;
    /**
     * Returned unchanged by getTransport, which is what TransportProvider serves.
     */
    private final com.google.firebase.installations.FirebaseInstallationsApi transport;
    private final com.google.firebase.inject.Provider metrics;
    private final com.google.firebase.inject.Provider fallbackMetrics;

    public PerfComponent(
            com.google.firebase.FirebaseApp firebaseApp,
            com.google.firebase.installations.FirebaseInstallationsApi transport,
            com.google.firebase.inject.Provider metrics,
            com.google.firebase.inject.Provider fallbackMetrics) {
        this.firebaseApp = firebaseApp;
        this.transport = transport;
        this.metrics = metrics;
        this.fallbackMetrics = fallbackMetrics;
    }

    /**
     * Not stored; every call goes back to ConfigResolver.getInstance().
     */
    com.google.firebase.perf.config.ConfigResolver getConfigResolver() {
        return com.google.firebase.perf.config.ConfigResolver.getInstance();
    }

    com.google.firebase.FirebaseApp getFirebaseApp() {
        return firebaseApp;
    }

    com.google.firebase.installations.FirebaseInstallationsApi getTransport() {
        return transport;
    }

    com.google.firebase.inject.Provider getMetrics() {
        return metrics;
    }

    RemoteConfigManager getRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    com.google.firebase.inject.Provider getFallbackMetrics() {
        return fallbackMetrics;
    }
}
