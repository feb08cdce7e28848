/*
 * Stand-in for the chat vendor's SDK (ru.webim.sdk:webimclientsdkandroid, served by no registry):
 * a session whose chat lives in this process. Each history is kept per account, location and
 * visitor for the life of the process. A sent message is stored as SENDING, handed to the
 * tracker's listener, then marked SENT (with its server-side id) on the session's looper; a sent
 * file is checked, copied into the app's cache and stored the same way. The duty operator takes
 * the chat at the visitor's first message (no answer comes); only the chat's operator can be
 * rated. Calls after destroy() throw IllegalStateException, as the SDK's do.
 */
package ru.webim.android.sdk.impl;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ru.webim.android.sdk.FatalErrorHandler;
import ru.webim.android.sdk.Message;
import ru.webim.android.sdk.MessageListener;
import ru.webim.android.sdk.MessageStream;
import ru.webim.android.sdk.MessageTracker;
import ru.webim.android.sdk.Operator;
import ru.webim.android.sdk.WebimError;
import ru.webim.android.sdk.WebimLog;
import ru.webim.android.sdk.WebimSession;

public final class LocalSession implements WebimSession, MessageStream {
    private static final Map<String, List<LocalMessage>> HISTORIES = new HashMap<>();
    private static final long MAX_FILE_SIZE = 10L * 1024 * 1024;

    private final List<LocalMessage> history;
    private final Handler handler;
    private final WebimLog logger;
    private Tracker tracker;
    private boolean destroyed;
    private ChatState chatState = ChatState.NONE;
    private ChatStateListener chatStateListener;
    private Operator operator;

    public LocalSession(String visitorKey, FatalErrorHandler errorHandler, WebimLog logger) {
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        this.logger = logger;
        synchronized (HISTORIES) {
            List<LocalMessage> list = HISTORIES.get(visitorKey);
            if (list == null) {
                list = new ArrayList<>();
                HISTORIES.put(visitorKey, list);
            }
            this.history = list;
        }
    }

    private void checkAlive() {
        if (destroyed) throw new IllegalStateException("WebimSession is destroyed");
    }

    private void log(String line) {
        if (logger != null) logger.log(line);
    }

    /**
     * Only checks that the session is alive; in the real SDK resume starts the session's network
     * work, which has no counterpart in this in-process chat.
     */
    @Override
    public void resume() {
        checkAlive();
    }

    /**
     * Likewise only a liveness check, where the real SDK suspends the session's networking.
     */
    @Override
    public void pause() {
        checkAlive();
    }

    @Override
    public void destroy() {
        destroyed = true;
        tracker = null;
    }

    @Override
    public MessageStream getStream() {
        return this;
    }

    @Override
    public Message.Id sendMessage(String text) {
        checkAlive();
        if (chatState != ChatState.QUEUE && chatState != ChatState.CHATTING) setChatState(ChatState.QUEUE);
        final LocalMessage sending = add(Message.Type.VISITOR, text, null);
        takeChat();
        handler.post(() -> replace(sending, sending.sent(null)));
        log("message sent: " + sending.clientSideId);
        return sending.clientSideId;
    }

    @Override
    public Message.Id sendFile(File file, String name, String mimeType, SendFileCallback callback) {
        checkAlive();
        final Message.Id id = StringId.forMessage(UUID.randomUUID().toString());
        SendFileCallback.SendFileError error = null;
        if (file == null || !file.isFile()) {
            error = SendFileCallback.SendFileError.FILE_NOT_FOUND;
        } else if (name == null || name.trim().isEmpty()) {
            error = SendFileCallback.SendFileError.FILE_NAME_INCORRECT;
        } else if (file.length() == 0) {
            error = SendFileCallback.SendFileError.FILE_SIZE_TOO_SMALL;
        } else if (file.length() > MAX_FILE_SIZE) {
            error = SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED;
        }
        if (error != null) {
            final SendFileCallback.SendFileError failure = error;
            handler.post(() -> callback.onFailure(id, new LocalError<>(failure)));
            return id;
        }
        // The app deletes its file once the upload ends, so the stored copy is read back from
        // the cache folder next to it.
        File stored;
        try {
            stored = new File(file.getParentFile(), "chat-" + id + "-" + name);
            java.nio.file.Files.copy(file.toPath(), stored.toPath());
        } catch (Exception e) {
            handler.post(() -> callback.onFailure(id, new LocalError<>(SendFileCallback.SendFileError.UNKNOWN)));
            return id;
        }
        final long size = stored.length();
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (mimeType != null && mimeType.startsWith("image/")) {
            BitmapFactory.decodeFile(stored.getPath(), bounds);
        }
        final LocalMessage sending = add(Message.Type.FILE_FROM_VISITOR, name, null);
        final LocalMessage.LocalFile attachment = new LocalMessage.LocalFile(
                name, mimeType, size, stored.toURI().toString(), bounds.outWidth, bounds.outHeight);
        handler.post(() -> {
            callback.onProgress(sending.clientSideId, size);
            replace(sending, sending.sent(attachment));
            callback.onSuccess(sending.clientSideId);
        });
        return sending.clientSideId;
    }

    @Override
    public void sendKeyboardRequest(String requestMessageServerSideId, String buttonId, SendKeyboardCallback callback) {
        checkAlive();
        final Message.Id id = StringId.forMessage(String.valueOf(requestMessageServerSideId));
        final SendKeyboardCallback.SendKeyboardError error = buttonId == null
                ? SendKeyboardCallback.SendKeyboardError.BUTTON_ID_NOT_SET
                : SendKeyboardCallback.SendKeyboardError.REQUEST_MESSAGE_ID_NOT_SET;
        // Keyboards come only from operators, and none joins this chat, so no request matches.
        handler.post(() -> callback.onFailure(id, new LocalError<>(error)));
    }

    @Override
    public boolean deleteMessage(Message message, DeleteMessageCallback callback) {
        checkAlive();
        int index = indexOf(message);
        if (index < 0 || (message.getType() != Message.Type.VISITOR
                && message.getType() != Message.Type.FILE_FROM_VISITOR)) {
            return false;
        }
        final LocalMessage removed;
        synchronized (history) {
            removed = history.remove(index);
        }
        handler.post(() -> {
            Tracker current = tracker;
            if (current != null) current.listener.messageRemoved(removed);
            if (callback != null) callback.onSuccess(removed.clientSideId);
        });
        return true;
    }

    @Override
    public void rateOperator(Operator.Id operatorId, String note, int rating, RateOperatorCallback callback) {
        checkAlive();
        final RateOperatorCallback.RateOperatorError error = note != null && note.length() > 2000
                ? RateOperatorCallback.RateOperatorError.NOTE_IS_TOO_LONG
                : operator == null || !operator.getId().equals(operatorId)
                ? RateOperatorCallback.RateOperatorError.OPERATOR_NOT_IN_CHAT : null;
        if (error == null) {
            log("operator " + operatorId + " rated " + rating);
            if (callback != null) handler.post(callback::onSuccess);
        } else if (callback != null) handler.post(() -> callback.onFailure(new LocalError<>(error)));
    }

    @Override
    public void startChat() {
        checkAlive();
        if (chatState != ChatState.QUEUE && chatState != ChatState.CHATTING) setChatState(ChatState.QUEUE);
    }

    @Override
    public void closeChat() {
        checkAlive();
        if (chatState == ChatState.QUEUE || chatState == ChatState.CHATTING) setChatState(ChatState.CLOSED_BY_VISITOR);
    }

    /**
     * Only a liveness check: nothing keeps a read mark here, while the real SDK reports the chat
     * as read to its server.
     */
    @Override
    public void setChatRead() {
        checkAlive();
    }

    @Override
    public ChatState getChatState() {
        return chatState;
    }

    @Override
    public Operator getCurrentOperator() {
        return operator;
    }

    /** The duty operator takes a chat waiting in the queue. */
    private void takeChat() {
        if (operator != null) return;
        // The operator is always this one, with a fixed id and name; in the real SDK operators and
        // their ids come from the server.
        final Operator.Id id = StringId.forOperator("1");
        operator = new Operator() {
            @Override
            public Id getId() {
                return id;
            }

            @Override
            public String getName() {
                return "Support operator";
            }

            @Override
            public String getAvatarUrl() {
                return null;
            }
        };
        setChatState(ChatState.CHATTING);
    }

    /** A new tracker replaces the previous one, which then gets no more changes. */
    @Override
    public MessageTracker newMessageTracker(MessageListener listener) {
        checkAlive();
        Tracker created;
        synchronized (history) {
            created = new Tracker(listener, history.size());
        }
        tracker = created;
        return created;
    }

    @Override
    public void setChatStateListener(ChatStateListener listener) {
        chatStateListener = listener;
    }

    /**
     * Empty here: the listener is dropped and never called, even when takeChat sets an operator;
     * in the real SDK it is told of each change of the chat's operator.
     */
    @Override
    public void setCurrentOperatorChangeListener(CurrentOperatorChangeListener listener) {
    }

    /**
     * Empty here as well, so changes of the visit session state are never reported, unlike in the
     * real SDK.
     */
    @Override
    public void setVisitSessionStateListener(VisitSessionStateListener listener) {
    }

    private void setChatState(ChatState state) {
        final ChatState old = chatState;
        chatState = state;
        final ChatStateListener listener = chatStateListener;
        if (listener != null) handler.post(() -> listener.onStateChange(old, state));
    }

    private LocalMessage add(Message.Type type, String text, Message.Attachment attachment) {
        LocalMessage message = new LocalMessage(StringId.forMessage(UUID.randomUUID().toString()), null, type,
                System.currentTimeMillis(), text, Message.SendStatus.SENDING, attachment);
        synchronized (history) {
            history.add(message);
        }
        Tracker current = tracker;
        if (current != null) current.listener.messageAdded(null, message);
        return message;
    }

    private void replace(LocalMessage from, LocalMessage to) {
        int index = indexOf(from);
        if (index < 0) return;
        synchronized (history) {
            history.set(index, to);
        }
        Tracker current = tracker;
        if (current != null) current.listener.messageChanged(from, to);
    }

    private int indexOf(Message message) {
        if (message == null) return -1;
        synchronized (history) {
            for (int i = 0; i < history.size(); i++) {
                if (history.get(i).clientSideId.equals(message.getClientSideId())) return i;
            }
        }
        return -1;
    }

    /** Pages backwards from the history the session held when the tracker was made. */
    private final class Tracker implements MessageTracker {
        final MessageListener listener;
        private int oldestGiven;

        Tracker(MessageListener listener, int size) {
            this.listener = listener;
            this.oldestGiven = size;
        }

        @Override
        public void getNextMessages(int limit, GetMessagesCallback callback) {
            checkAlive();
            if (limit <= 0) throw new IllegalArgumentException("limit must be positive");
            final List<Message> page;
            synchronized (history) {
                int end = Math.min(oldestGiven, history.size());
                int start = Math.max(0, end - limit);
                page = new ArrayList<>(history.subList(start, end));
                oldestGiven = start;
            }
            handler.post(() -> callback.receive(page));
        }

        @Override
        public void setMessagesSyncedListener(MessagesSyncedListener syncedListener) {
            checkAlive();
            // The history is local, so it is in sync as soon as anyone asks.
            if (syncedListener != null) handler.post(syncedListener::messagesSynced);
        }

        @Override
        public void destroy() {
            if (tracker == this) tracker = null;
        }
    }

    private static final class LocalError<T extends Enum<T>> implements WebimError<T> {
        private final T type;

        LocalError(T type) {
            this.type = type;
        }

        @Override
        public T getErrorType() {
            return type;
        }

        @Override
        public String getErrorString() {
            return type.name().toLowerCase();
        }
    }
}
