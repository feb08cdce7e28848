/*
 * Stand-in for the chat vendor's SDK (ru.webim.sdk:webimclientsdkandroid, served by no registry):
 * the operator who answers the chat.
 */
package ru.webim.android.sdk;

public interface Operator {
    Id getId();

    String getName();

    String getAvatarUrl();

    interface Id {
    }
}
