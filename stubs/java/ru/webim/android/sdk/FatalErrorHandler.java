/*
 * Stand-in for the chat vendor's SDK (ru.webim.sdk:webimclientsdkandroid, served by no registry):
 * receives the errors after which a session can no longer be used.
 */
package ru.webim.android.sdk;

public interface FatalErrorHandler {
    void onError(WebimError<FatalErrorType> error);

    enum FatalErrorType {
        ACCOUNT_BLOCKED,
        VISITOR_BANNED,
        WRONG_PROVIDED_VISITOR_HASH,
        PROVIDED_VISITOR_EXPIRED,
        UNKNOWN
    }
}
