/*
 * Static stream helpers that turn IOException into MockitoException. closeOrThrow closes a
 * non-null Closeable and wraps any close failure, and closeQuietly runs it but discards that
 * wrapped failure. readLines decodes a whole stream as UTF-8 into a list of lines.
 */
package app.io;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.mockito.exceptions.base.MockitoException;

public abstract class IoStreams {

    /**
     * Closes a stream, and throws MockitoException if closing throws IOException
     *
     * @param closeable something that can be closed
     */
    public static void closeOrThrow(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                throw new MockitoException("Problems closing stream: " + closeable, e);
            }
        }
    }

    /**
     * Only the MockitoException from a failed close is swallowed, and a null argument does nothing
     * because of closeOrThrow's null check.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeOrThrow(closeable);
        } catch (MockitoException ignored) {

        }
    }

    /**
     * Reads until readLine returns null, so an empty stream gives an empty list. Neither the
     * reader nor the stream is closed here, so closing stays with the caller.
     */
    public static Collection<String> readLines(InputStream inputStream) {
        List<String> list = new LinkedList<String>();
        BufferedReader r = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = r.readLine()) != null) {
                list.add(line);
            }
        } catch (IOException e) {
            throw new MockitoException("Problems reading from: " + inputStream, e);
        }
        return list;
    }

}
