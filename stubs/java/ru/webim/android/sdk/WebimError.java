/*
 * Stand-in for the chat vendor's SDK (ru.webim.sdk:webimclientsdkandroid, served by no registry):
 * an error of a given kind with its text. Only the members the app calls are here.
 */
package ru.webim.android.sdk;

public interface WebimError<T extends Enum<T>> {
    T getErrorType();

    String getErrorString();
}
