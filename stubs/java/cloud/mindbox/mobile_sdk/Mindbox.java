/*
 * Stand-in for the Mindbox mobile SDK (cloud.mindbox:mobile-sdk, served by no registry reachable
 * here): a marketing push service, not rebuilt. It keeps the last push token and the keys of the
 * pushes received and clicked on this device, and sends nothing anywhere. Only the members the app
 * calls are here.
 */
package cloud.mindbox.mobile_sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Mindbox {
    private static volatile String pushToken;
    private static final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> clicked = Collections.synchronizedList(new ArrayList<>());

    private Mindbox() {
    }

    public static void updatePushToken(Context context, String token) {
        pushToken = token;
    }

    public static void onPushReceived(Context context, String uniqKey) {
        received.add(uniqKey);
    }

    public static void onPushClicked(Context context, String uniqKey, String buttonUniqKey) {
        clicked.add(buttonUniqKey == null ? uniqKey : uniqKey + "/" + buttonUniqKey);
    }
}
