/*
 * Survey lifecycle callback; ListenerDelegate forwards each method to a FeedbackEventListener
 * under a different name.
 */
package feedback.ui;

import java.util.LinkedHashMap;

public interface FeedbackListener {

    void onDismiss();

    void onEvent(int eventType, String message, LinkedHashMap linkedHashMap);

    void onFailure(int statusCode, String message);

    void onMessage(String title);

    void onProgress(int questionId, String message, int position, int total);

    void onSuccess(int statusCode, String message);
}
