package com.bumptech.glide.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * A simple {@link java.io.InputStream} wrapper that stores any exception thrown while reading the
 * wrapped stream and returns a fallback value instead.
 *
 * <p> Instances are pooled: {@link #obtain(java.io.InputStream)} hands one out wrapping the given
 * stream and {@link #release()} returns it to the pool. </p>
 */
public class ExceptionCatchingInputStream extends InputStream {
    /**
     * This one pool is shared by all callers, so every poll and offer happens while holding its
     * lock.
     */
    private static final Queue<ExceptionCatchingInputStream> QUEUE = Util.createQueue(0);
    private IOException exception;
    private InputStream wrapped;

    ExceptionCatchingInputStream() { }

    public static ExceptionCatchingInputStream obtain(InputStream toWrap) {
        ExceptionCatchingInputStream result;
        synchronized (QUEUE) {
            result = QUEUE.poll();
        }
        // An empty pool just means a new wrapper is created.
        if (result == null) {
            result = new ExceptionCatchingInputStream();
        }
        result.setInputStream(toWrap);
        return result;
    }

    void setInputStream(InputStream toWrap) {
        wrapped = toWrap;
    }

    @Override
    public int available() throws IOException {
        return wrapped.available();
    }

    public void release() {
        // The stored exception and stream are cleared before pooling, so the next user never sees
        // an earlier error. The wrapped stream is not closed here, and the caller must not use
        // this instance after calling release().
        exception = null;
        wrapped = null;
        synchronized (QUEUE) {
            QUEUE.offer(this);
        }
    }

    @Override
    public void close() throws IOException {
        wrapped.close();
    }

    @Override
    public void mark(int readLimit) {
        wrapped.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return wrapped.markSupported();
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return wrapped.read(buffer);
        } catch (IOException e) {
            // A failed read returns -1, the same as end of stream. Callers can tell the two apart
            // only through getException(), which keeps just the latest exception.
            exception = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrapped.reset();
    }

    @Override
    public long skip(long byteCount) {
        try {
            return wrapped.skip(byteCount);
        } catch (IOException e) {
            // A failed skip reports zero bytes skipped.
            exception = e;
            return 0L;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) {
        try {
            return wrapped.read(buffer, offset, byteCount);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read() {
        try {
            return wrapped.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    /**
     * This is null if no read or skip has failed since the last release().
     */
    public IOException getException() {
        return exception;
    }
}
