/*
 * Stand-in for the chat vendor's SDK (ru.webim.sdk:webimclientsdkandroid, served by no registry):
 * a sink for the SDK's log lines. Only the members the app calls are here.
 */
package ru.webim.android.sdk;

public interface WebimLog {
    void log(String message);
}
