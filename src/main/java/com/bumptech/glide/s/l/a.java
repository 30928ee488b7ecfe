package com.bumptech.glide.s.l;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility classes for creating a new pool based on the input arguments.
 */
public final class a {
    /**
     * This shared resetter does nothing, so pools built without their own resetter leave returned
     * objects as they are.
     */
    private static final g_2<Object> a =
            new g_2<Object>() {
                @Override
                public void a(Object object) {
                    // Do nothing.
                }
            };

    /**
     * The element type must implement f_2 so that acquire and release can flip its released flag.
     */
    public static <T extends f_2> Pools.Pool<T> a(int size,
                                                 final d_2<T> factory) {
        return a(new Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * Returns a pool of {@link java.util.List}s with a maximum size of 20.
     *
     * <p><em>Note: </em> the {@link g_2} will call {@link List#clear()} before returning the
     * {@link java.util.List} to the pool.
     */
    public static <T> Pools.Pool<List<T>> b() {
        // The default limit is 20 lists.
        return a(20);
    }

    /**
     * Returns a pool of {@link java.util.List}s with the given maximum size.
     *
     * <p><em>Note: </em> the {@link g_2} will call {@link List#clear()} before returning the
     * {@link java.util.List} to the pool.
     *
     * @param size The maximum number of {@link java.util.List}s that can be held in the pool.
     * @see #b()
     */
    public static <T> Pools.Pool<List<T>> a(int size) {
        Pools.Pool queue = new Pools.SynchronizedPool(size);
        d_2 factory =
                new d_2<List<T>>() {
                    @Override
                    public List<T> a() {
                        return new ArrayList<T>();
                    }
                };
        g_2 resetter =
                new g_2<List<T>>() {
                    @Override
                    public void a(List<T> object) {
                        // Lists are cleared on release, so an acquired list is always empty
                        // whether it is new or reused.
                        object.clear();
                    }
                };
        return a(queue, factory, resetter);
    }

    private static <T extends f_2> Pools.Pool<T> a(
            Pools.Pool<T> pool, d_2<T> factory) {
        return a(pool, factory, a());
    }

    private static <T> Pools.Pool<T> a(
            Pools.Pool<T> pool, d_2<T> factory, g_2<T> resetter) {
        return new e_2<>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    private static <T> g_2<T> a() {
        // The unchecked cast holds because the shared resetter never touches its argument.
        return (g_2<T>) a;
    }

    private static final class e_2<T> implements Pools.Pool<T> {
        private final d_2<T> a;

        private final Pools.Pool<T> c;

        private final g_2<T> b;

        e_2(Pools.Pool<T> pool, d_2<T> factory,
            g_2<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T acquire() {
            // The backing pool returns null when it is empty. The factory is then called instead.
            T result = c.acquire();
            if (result == null) {
                result = a.a();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // New and reused objects are both marked not released before they are handed out.
            if (result instanceof f_2) {
                ((f_2) result).d().a(false /*isReleased*/);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // Order: mark the object released, reset it, then offer it. The return value is the
            // backing pool's answer. A refused object has still been reset and marked.
            if (instance instanceof f_2) {
                ((f_2) instance).d().a(true /*isReleased*/);
            }
            b.a(instance);
            return c.release(instance);
        }
    }

    /**
     * Allows an object to indicate when it is reused (recycle) and reaches an invalid state (on
     * release).
     */
    public interface f_2 {
        c_2 d();
    }

    /**
     * Creates a new instance to be used in a pool.
     *
     * @param <T> The type of data returned by the factory.
     */
    public interface d_2<T> {
        T a();
    }

    /**
     * Called when an object is returned to the pool.
     *
     * @param <T> The type of data being reset.
     */
    public interface g_2<T> {
        void a(T object);
    }
}
