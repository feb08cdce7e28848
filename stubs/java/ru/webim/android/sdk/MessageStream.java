/*
 * Stand-in for the chat vendor's SDK (ru.webim.sdk:webimclientsdkandroid, served by no registry):
 * the chat of one session: sending, deleting, rating and the listeners of its state. Only the
 * members the app calls are here.
 */
package ru.webim.android.sdk;

import java.io.File;

public interface MessageStream {
    Message.Id sendMessage(String message);

    Message.Id sendFile(File file, String name, String mimeType, SendFileCallback callback);

    void sendKeyboardRequest(String requestMessageServerSideId, String buttonId, SendKeyboardCallback callback);

    boolean deleteMessage(Message message, DeleteMessageCallback callback);

    void rateOperator(Operator.Id operatorId, String note, int rating, RateOperatorCallback callback);

    void startChat();

    void closeChat();

    void setChatRead();

    ChatState getChatState();

    Operator getCurrentOperator();

    MessageTracker newMessageTracker(MessageListener listener);

    void setChatStateListener(ChatStateListener listener);

    void setCurrentOperatorChangeListener(CurrentOperatorChangeListener listener);

    void setVisitSessionStateListener(VisitSessionStateListener listener);

    enum ChatState {
        CHATTING,
        CLOSED,
        CLOSED_BY_OPERATOR,
        CLOSED_BY_VISITOR,
        INVITATION,
        NONE,
        QUEUE,
        UNKNOWN
    }

    enum VisitSessionState {
        CHAT,
        IDLE,
        IDLE_AFTER_CHAT,
        UNKNOWN
    }

    interface ChatStateListener {
        void onStateChange(ChatState oldState, ChatState newState);
    }

    interface CurrentOperatorChangeListener {
        void onOperatorChanged(Operator oldOperator, Operator newOperator);
    }

    interface VisitSessionStateListener {
        void onStateChange(VisitSessionState previousState, VisitSessionState newState);
    }

    interface SendFileCallback {
        void onProgress(Message.Id id, long sentBytes);

        void onSuccess(Message.Id id);

        void onFailure(Message.Id id, WebimError<SendFileError> error);

        enum SendFileError {
            CONNECTION_TIMEOUT,
            FILE_NAME_INCORRECT,
            FILE_NOT_FOUND,
            FILE_SIZE_EXCEEDED,
            FILE_SIZE_TOO_SMALL,
            FILE_TYPE_NOT_ALLOWED,
            MAX_FILES_COUNT_PER_CHAT_EXCEEDED,
            UNAUTHORIZED,
            UNKNOWN,
            UPLOADED_FILE_NOT_FOUND
        }
    }

    interface SendKeyboardCallback {
        void onSuccess(Message.Id id);

        void onFailure(Message.Id id, WebimError<SendKeyboardError> error);

        enum SendKeyboardError {
            BUTTON_ID_NOT_SET,
            CAN_NOT_CREATE_RESPONSE,
            NO_CHAT,
            REQUEST_MESSAGE_ID_NOT_SET,
            UNKNOWN
        }
    }

    interface DeleteMessageCallback {
        void onSuccess(Message.Id id);

        void onFailure(Message.Id id, WebimError<DeleteMessageError> error);

        enum DeleteMessageError {
            MESSAGE_NOT_FOUND,
            NOT_ALLOWED,
            UNKNOWN
        }
    }

    interface RateOperatorCallback {
        void onSuccess();

        void onFailure(WebimError<RateOperatorError> error);

        enum RateOperatorError {
            NO_CHAT,
            OPERATOR_NOT_IN_CHAT,
            NOTE_IS_TOO_LONG
        }
    }
}
