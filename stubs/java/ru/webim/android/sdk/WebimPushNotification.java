/*
 * Stand-in for the chat vendor's SDK (ru.webim.sdk:webimclientsdkandroid, served by no registry):
 * a chat push as Webim.parseFcmPushNotification reads it.
 */
package ru.webim.android.sdk;

import java.util.List;

public interface WebimPushNotification {
    NotificationType getType();

    String getEvent();

    List<String> getParams();

    int getUnreadByVisitorMessagesCount();

    enum NotificationType {
        CONTACT_INFORMATION_REQUEST,
        OPERATOR_ACCEPTED,
        OPERATOR_FILE,
        OPERATOR_MESSAGE,
        WIDGET
    }
}
