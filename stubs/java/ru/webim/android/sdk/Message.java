/*
 * Stand-in for the chat vendor's SDK (ru.webim.sdk:webimclientsdkandroid, served by no registry):
 * one chat message as the app reads it. Only the members the app calls are here.
 */
package ru.webim.android.sdk;

import java.util.List;

public interface Message {
    Id getClientSideId();

    String getServerSideId();

    Operator.Id getOperatorId();

    String getSenderAvatarUrl();

    String getSenderName();

    Type getType();

    long getTime();

    String getText();

    SendStatus getSendStatus();

    String getData();

    Attachment getAttachment();

    Keyboard getKeyboard();

    interface Id {
    }

    enum Type {
        ACTION_REQUEST,
        CONTACT_REQUEST,
        FILE_FROM_OPERATOR,
        FILE_FROM_VISITOR,
        INFO,
        KEYBOARD,
        KEYBOARD_RESPONSE,
        OPERATOR,
        OPERATOR_BUSY,
        VISITOR
    }

    enum SendStatus {
        SENDING,
        SENT
    }

    interface Attachment {
        FileInfo getFileInfo();

        AttachmentState getState();

        enum AttachmentState {
            ERROR,
            READY,
            UPLOAD
        }
    }

    interface FileInfo {
        String getContentType();

        String getFileName();

        ImageInfo getImageInfo();

        long getSize();

        String getUrl();
    }

    interface ImageInfo {
        String getThumbUrl();

        int getWidth();

        int getHeight();
    }

    interface Keyboard {
        List<List<KeyboardButton>> getButtons();

        State getState();

        enum State {
            PENDING,
            CANCELLED,
            COMPLETED
        }
    }

    interface KeyboardButton {
        String getId();

        String getText();
    }
}
