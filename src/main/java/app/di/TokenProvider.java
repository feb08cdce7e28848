/*
 * Singleton that reads the parsed JWT access and refresh tokens from preference storage. Each call
 * goes back to the preference storage passed in, and nothing is cached here.
 */
package app.di;

import ru.cynetro.vseinstrumenti.data.model.JwtToken;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;

public final class TokenProvider {
    public static final TokenProvider INSTANCE = new TokenProvider();

    private TokenProvider() {
    }

    public final JwtToken accessToken(PreferenceStorage preferenceStorage) {
        return preferenceStorage.getParsedJwtAccessToken();
    }

    public final JwtToken refreshToken(PreferenceStorage preferenceStorage) {
        return preferenceStorage.getParsedJwtRefreshToken();
    }
}
