package app.feedback;

/**
 * The app's receiver of the SDK's debug log (the last argument of IxreNiaSdk.Factory.init).
 */
public interface ThemeSource {
    void onLog(String line);
}
