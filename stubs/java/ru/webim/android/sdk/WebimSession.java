/*
 * Stand-in for the chat vendor's SDK (ru.webim.sdk:webimclientsdkandroid, served by no registry):
 * a visitor's chat session. Only the members the app calls are here.
 */
package ru.webim.android.sdk;

public interface WebimSession {
    void resume();

    void pause();

    void destroy();

    MessageStream getStream();
}
