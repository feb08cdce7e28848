/*
 * Stand-in for the chat vendor's SDK (ru.webim.sdk:webimclientsdkandroid, served by no registry):
 * pages through the chat history, newest first, and keeps its listener told of changes.
 */
package ru.webim.android.sdk;

import java.util.List;

public interface MessageTracker {
    void getNextMessages(int limit, GetMessagesCallback callback);

    void setMessagesSyncedListener(MessagesSyncedListener listener);

    void destroy();

    interface GetMessagesCallback {
        void receive(List<? extends Message> messages);
    }

    interface MessagesSyncedListener {
        void messagesSynced();
    }
}
