/*
 * Stand-in for the chat vendor's SDK (ru.webim.sdk:webimclientsdkandroid, served by no registry):
 * a message kept by LocalSession. Instances don't change; a change makes a new one.
 */
package ru.webim.android.sdk.impl;

import ru.webim.android.sdk.Message;
import ru.webim.android.sdk.Operator;

final class LocalMessage implements Message {
    final Id clientSideId;
    final String serverSideId;
    final Type type;
    final long time;
    final String text;
    final SendStatus sendStatus;
    final Attachment attachment;

    LocalMessage(Id clientSideId, String serverSideId, Type type, long time, String text,
                 SendStatus sendStatus, Attachment attachment) {
        this.clientSideId = clientSideId;
        this.serverSideId = serverSideId;
        this.type = type;
        this.time = time;
        this.text = text;
        this.sendStatus = sendStatus;
        this.attachment = attachment;
    }

    /**
     * The server-side id given here is the text of the message's own client-side id, whereas the
     * real SDK takes that id from its server.
     */
    LocalMessage sent(Attachment attachment) {
        return new LocalMessage(clientSideId, clientSideId.toString(), type, time, text, SendStatus.SENT, attachment);
    }

    @Override
    public Id getClientSideId() {
        return clientSideId;
    }

    @Override
    public String getServerSideId() {
        return serverSideId;
    }

    @Override
    public Operator.Id getOperatorId() {
        return null;
    }

    @Override
    public String getSenderAvatarUrl() {
        return null;
    }

    @Override
    public String getSenderName() {
        return null;
    }

    @Override
    public Type getType() {
        return type;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public SendStatus getSendStatus() {
        return sendStatus;
    }

    @Override
    public String getData() {
        return null;
    }

    @Override
    public Attachment getAttachment() {
        return attachment;
    }

    @Override
    public Keyboard getKeyboard() {
        return null;
    }

    /**
     * The uploaded file: its name, type, size and the address it is read back from; an image also
     * has its width and height (its thumbnail is the file itself), other files have none.
     */
    static final class LocalFile implements Attachment, FileInfo, ImageInfo {
        private final String fileName;
        private final String contentType;
        private final long size;
        private final String url;
        private final int width;
        private final int height;

        LocalFile(String fileName, String contentType, long size, String url, int width, int height) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.size = size;
            this.url = url;
            this.width = width;
            this.height = height;
        }

        @Override
        public FileInfo getFileInfo() {
            return this;
        }

        /**
         * Always READY here, with no UPLOAD stage, because the attachment is only set once the
         * copy is stored; the real SDK can report UPLOAD while its server still handles the file.
         */
        @Override
        public AttachmentState getState() {
            return AttachmentState.READY;
        }

        @Override
        public String getContentType() {
            return contentType;
        }

        @Override
        public String getFileName() {
            return fileName;
        }

        @Override
        public ImageInfo getImageInfo() {
            return width > 0 && height > 0 ? this : null;
        }

        @Override
        public String getThumbUrl() {
            return url;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getSize() {
            return size;
        }

        @Override
        public String getUrl() {
            return url;
        }
    }
}
