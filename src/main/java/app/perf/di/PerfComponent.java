package app.perf.di;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

/**
 * Holds the app, transport and both metrics values as given at construction; the three other
 * getters fetch shared instances on every call instead.
 */
public class PerfComponent {
    private final com.google.firebase.f_2 firebaseApp;
    private final j6.e_2 transport;
    private final i6.b_2 metrics;
    private final i6.b_2 fallbackMetrics;

    public PerfComponent(
            com.google.firebase.f_2 firebaseApp,
            j6.e_2 transport,
            i6.b_2 metrics,
            i6.b_2 fallbackMetrics) {
        this.firebaseApp = firebaseApp;
        this.transport = transport;
        this.metrics = metrics;
        this.fallbackMetrics = fallbackMetrics;
    }

    /**
     * Not stored; every call goes back to a_2.g().
     */
    com.google.firebase.perf.config.a_2 getConfigResolver() {
        return com.google.firebase.perf.config.a_2.g();
    }

    com.google.firebase.f_2 getFirebaseApp() {
        return firebaseApp;
    }

    j6.e_2 getTransport() {
        return transport;
    }

    i6.b_2 getMetrics() {
        return metrics;
    }

    RemoteConfigManager getRemoteConfigManager() {
        return RemoteConfigManager.getInstance();
    }

    SessionManager getSessionManager() {
        return SessionManager.getInstance();
    }

    i6.b_2 getFallbackMetrics() {
        return fallbackMetrics;
    }
}
