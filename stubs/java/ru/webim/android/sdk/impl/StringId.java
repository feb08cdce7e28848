/*
 * Stand-in for the chat vendor's SDK (ru.webim.sdk:webimclientsdkandroid, served by no registry):
 * a message or operator id held as text.
 */
package ru.webim.android.sdk.impl;

import ru.webim.android.sdk.Message;
import ru.webim.android.sdk.Operator;

public final class StringId implements Message.Id, Operator.Id {
    private final String id;

    private StringId(String id) {
        this.id = id;
    }

    public static Operator.Id forOperator(String id) {
        return new StringId(id);
    }

    public static Message.Id forMessage(String id) {
        return new StringId(id);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StringId && ((StringId) other).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
