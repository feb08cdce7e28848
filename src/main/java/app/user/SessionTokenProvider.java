/*
 * Supplies a per-user private token. Subclasses supply the storage through getStorage.
 * getOrCreateToken returns the stored id when it is non-empty. Otherwise it generates a new token,
 * saves it through setUserPrivateId and returns it, so later calls return the saved value.
 */
package app.user;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.remoteconfig.PreferencesCache;
import kotlin.ranges.CharRange;

public abstract class SessionTokenProvider {
    public abstract PreferencesCache getStorage();

    public final String getOrCreateToken() {
        String userPrivateId = getStorage().getUserPrivateId();
        // A null or empty id counts as missing and is replaced.
        if (userPrivateId != null && userPrivateId.length() != 0) {
            return userPrivateId;
        }
        // 80 random characters from a-z, A-Z and 0-9
        List alphabet = CollectionsKt.plus(CollectionsKt.plus(new CharRange('a', 'z'), new CharRange('A', 'Z')), new CharRange('0', '9'));
        ArrayList tokenChars = new ArrayList(80);
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < 80; i++) {
            // The alphabet has 26 + 26 + 10 = 62 characters, and nextInt gives each index the same
            // chance.
            Character ch = (Character) alphabet.get(random.nextInt(alphabet.size()));
            tokenChars.add(ch);
        }
        // A limit of -1 means no truncation, so all 80 characters are joined with no separator.
        String token = CollectionsKt.joinToString(tokenChars, "", "", "", -1, "...", null);
        getStorage().setUserPrivateId(token);
        return token;
    }
}
