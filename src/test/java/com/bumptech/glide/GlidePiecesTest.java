/*
 * Exercises small Glide helpers under Robolectric: object pools that recycle instances, an input
 * stream that swallows read failures, and a target with a fixed size. Each test builds its own
 * objects and checks them only through their public calls.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.drawable.Drawable;

import androidx.core.util.Pools;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.ExceptionCatchingInputStream;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlidePiecesTest {
    /**
     * A minimal poolable object. Its verifier is the flag the pool sets on release and clears on
     * acquire, and the test reads that flag directly through the field.
     */
    static class Pooled implements FactoryPools.Poolable {
        final StateVerifier verifier = StateVerifier.newInstance();

        @Override
        public StateVerifier getVerifier() {
            return verifier;
        }
    }

    @Test
    public void poolsHandOutEmptyListsAndMarkReleasedObjects() {
        Pools.Pool<List<String>> lists = FactoryPools.threadSafeList();
        List<String> list = lists.acquire();
        list.add("x");
        assertTrue(lists.release(list));
        // The pool hands back the very list just released, already emptied of the "x" added above.
        assertSame(list, lists.acquire());
        assertTrue(list.isEmpty());

        Pools.Pool<Pooled> pool = FactoryPools.threadSafe(2, Pooled::new);
        Pooled item = pool.acquire();
        // A freshly acquired object passes as live. After release, the same check throws
        // IllegalStateException, and acquiring the object again makes it live once more.
        item.verifier.throwIfRecycled();
        pool.release(item);
        try {
            item.verifier.throwIfRecycled();
            fail("a released object passed as live");
        } catch (IllegalStateException expected) {
        }
        assertSame(item, pool.acquire());
        item.verifier.throwIfRecycled();
    }

    @Test
    public void exceptionCatchingStreamKeepsTheFailureUntilReleased() {
        IOException failure = new IOException("disk");
        ExceptionCatchingInputStream stream = ExceptionCatchingInputStream.obtain(new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }
        });
        // The stream turns the thrown IOException into an end-of-stream -1 for both read forms and
        // keeps the exception until release forgets it.
        assertEquals(-1, stream.read());
        assertEquals(-1, stream.read(new byte[4], 0, 4));
        assertSame(failure, stream.getException());
        stream.release();
        assertNull(stream.getException());
    }

    @Test
    public void sizeTargetReportsItsSizeAndRefusesAnInvalidOne() {
        // A two-element array holds width and height because the lambda can only capture an
        // effectively final variable.
        int[] size = new int[2];
        new CustomTarget<Drawable>(40, 30) {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        }.getSize((w, h) -> {
            size[0] = w;
            size[1] = h;
        });
        // The callback has already run by the time getSize returns, so the 40 by 30 given to the
        // constructor can be checked right away.
        assertEquals(40, size[0]);
        assertEquals(30, size[1]);
        try {
            // A zero width is refused by the constructor itself, before any method of the target
            // is called.
            new CustomTarget<Drawable>(0, 30) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            };
            fail("a zero width was taken");
        } catch (IllegalArgumentException expected) {
        }
    }
}
