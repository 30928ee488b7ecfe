package com.bumptech.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.drawable.Drawable;

import androidx.core.util.Pools;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.s.d_2;
import com.bumptech.glide.s.l.a;
import com.bumptech.glide.s.l.c_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlidePiecesTest {
    static class Pooled implements a.f_2 {
        final c_2 verifier = new c_2();

        @Override
        public c_2 d() {
            return verifier;
        }
    }

    @Test
    public void poolsHandOutEmptyListsAndMarkReleasedObjects() {
        Pools.Pool<List<String>> lists = a.b();
        List<String> list = lists.acquire();
        list.add("x");
        assertTrue(lists.release(list));
        assertSame(list, lists.acquire());
        assertTrue(list.isEmpty());

        Pools.Pool<Pooled> pool = a.a(2, Pooled::new);
        Pooled item = pool.acquire();
        item.verifier.b();
        pool.release(item);
        try {
            item.verifier.b();
            fail("a released object passed as live");
        } catch (IllegalStateException expected) {
        }
        assertSame(item, pool.acquire());
        item.verifier.b();
    }

    @Test
    public void exceptionCatchingStreamKeepsTheFailureUntilReleased() {
        IOException failure = new IOException("disk");
        d_2 stream = d_2.b(new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }
        });
        assertEquals(-1, stream.read());
        assertEquals(-1, stream.read(new byte[4], 0, 4));
        assertSame(failure, stream.b());
        stream.c();
        assertNull(stream.b());
    }

    @Test
    public void sizeTargetReportsItsSizeAndRefusesAnInvalidOne() {
        int[] size = new int[2];
        new com.bumptech.glide.q.l.a<Drawable>(40, 30) {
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
        assertEquals(40, size[0]);
        assertEquals(30, size[1]);
        try {
            new com.bumptech.glide.q.l.a<Drawable>(0, 30) {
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
