/*
 * Declares the feedback SDK interface and a process-wide holder for its single implementation.
 * Factory.init builds a FeedbackSdkFacade from the application, key, settings, listener and theme,
 * and stores it in the field that getInstance reads. Once that field is set, later init calls
 * return without doing anything. Construction failures are caught and logged, which leaves the
 * instance null. initWithDefaults$default fills in the omitted arguments from the mask and then
 * calls init.
 */
package app.feedback;

import android.app.Application;
import android.util.Log;

import java.util.Map;

import feedback.ui.DebugLogger;
import feedback.ui.FeedbackSdkFacade;
import feedback.ui.PlatformSettingsAdapter;
import feedback.ui.PlatformThemeAdapter;

import xyz.dramenia.ui.FeedbackSdkException;

public interface IxreNiaSdk {
    public static final Factory Companion = Factory.INSTANCE;

    Map getCustomData();

    void setConfig(IxreNiaThemes ixreNiaThemes);

    void setUserId(String value);

    void setListener(FeedbackEventListener feedbackEventListener);

    void start();

    /**
     * The SDK made by Factory.init, or null before init has succeeded.
     */
    static IxreNiaSdk getInstance() {
        return Companion.getInstance();
    }

    public static final class Factory {
        static final Factory INSTANCE = new Factory();
        /**
         * Volatile, so a value written by init is visible to threads that call getInstance.
         */
        private static volatile IxreNiaSdk instance;

        private Factory() {
        }

        /**
         * Bits of mask select defaults: 4 for default settings, 8 for no listener, 16 for no theme.
         * For example, mask = 24 keeps the given settings and passes null for both listener and
         * theme.
         */
        public static void initWithDefaults$default(Factory factory, Application application, String apiKey, SettingsStore settingsStore, FeedbackEventListener feedbackEventListener, ThemeSource themeSource, int mask, Object marker) {
            if ((mask & 4) != 0) {
                settingsStore = SettingsStore.DEFAULTS.create();
            }
            if ((mask & 8) != 0) {
                feedbackEventListener = null;
            }
            if ((mask & 16) != 0) {
                themeSource = null;
            }
            factory.init(application, apiKey, settingsStore, feedbackEventListener, themeSource);
        }

        public final IxreNiaSdk getInstance() {
            return instance;
        }

        public final void init(Application context, String apiKey, SettingsStore settings, FeedbackEventListener listener, ThemeSource theme) {
            // Later calls are ignored even when they pass a different key, settings or listener.
            if (instance != null) {
                return;
            }
            // On failure nothing is stored, so getInstance keeps returning null and a later init
            // call tries again.
            try {
                instance = new FeedbackSdkFacade(context, apiKey, settings, listener, theme);
            } catch (Exception e) {
                if (e instanceof FeedbackSdkException) {
                    FeedbackSdkException exception = (FeedbackSdkException) e;
                    // The logger is built from the same settings and theme given to init, and it
                    // logs the exception's own level and message.
                    new DebugLogger(new PlatformSettingsAdapter(settings), new PlatformThemeAdapter(theme), "IxreNia").logFormatted(exception.level, new String[]{exception.message});
                } else {
                    Log.e("IxreNia", Log.getStackTraceString(e));
                }
            }
        }
    }
}
