package com.bumptech.glide.s;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

import com.bumptech.glide.util.Util;

/**
 * A simple {@link java.io.InputStream} wrapper that stores any exception thrown while reading the
 * wrapped stream and returns a fallback value instead.
 *
 * <p> Instances are pooled: {@link #b(java.io.InputStream)} hands one out wrapping the given
 * stream and {@link #c()} returns it to the pool. </p>
 */
public class d_2 extends InputStream {
    /**
     * This one pool is shared by all callers, so every poll and offer happens while holding its
     * lock.
     */
    private static final Queue<d_2> c = Util.createQueue(0);
    private IOException b;
    private InputStream a;

    d_2() { }

    public static d_2 b(InputStream toWrap) {
        d_2 result;
        synchronized (c) {
            result = c.poll();
        }
        // An empty pool just means a new wrapper is created.
        if (result == null) {
            result = new d_2();
        }
        result.a(toWrap);
        return result;
    }

    void a(InputStream toWrap) {
        a = toWrap;
    }

    @Override
    public int available() throws IOException {
        return a.available();
    }

    public void c() {
        // The stored exception and stream are cleared before pooling, so the next user never sees
        // an earlier error. The wrapped stream is not closed here, and the caller must not use
        // this instance after calling c().
        b = null;
        a = null;
        synchronized (c) {
            c.offer(this);
        }
    }

    @Override
    public void close() throws IOException {
        a.close();
    }

    @Override
    public void mark(int readLimit) {
        a.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return a.markSupported();
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return a.read(buffer);
        } catch (IOException e) {
            // A failed read returns -1, the same as end of stream. Callers can tell the two apart
            // only through b(), which keeps just the latest exception.
            b = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        a.reset();
    }

    @Override
    public long skip(long byteCount) {
        try {
            return a.skip(byteCount);
        } catch (IOException e) {
            // A failed skip reports zero bytes skipped.
            b = e;
            return 0L;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int byteCount) {
        try {
            return a.read(buffer, offset, byteCount);
        } catch (IOException e) {
            b = e;
            return -1;
        }
    }

    @Override
    public int read() {
        try {
            return a.read();
        } catch (IOException e) {
            b = e;
            return -1;
        }
    }

    /**
     * This is null if no read or skip has failed since the last c().
     */
    public IOException b() {
        return b;
    }
}
