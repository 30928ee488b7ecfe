package com.bumptech.glide.util.pool;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility classes for creating a new pool based on the input arguments.
 */
public final class FactoryPools {
    /**
     * This shared resetter does nothing, so pools built without their own resetter leave returned
     * objects as they are.
     */
    private static final Resetter<Object> EMPTY_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    /**
     * The element type must implement Poolable so that acquire and release can flip its released
     * flag.
     */
    public static <T extends Poolable> Pools.Pool<T> threadSafe(int size,
                                                 final Factory<T> factory) {
        return build(new Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * Returns a pool of {@link java.util.List}s with a maximum size of 20.
     *
     * <p><em>Note: </em> the {@link Resetter} will call {@link List#clear()} before returning the
     * {@link java.util.List} to the pool.
     */
    public static <T> Pools.Pool<List<T>> threadSafeList() {
        // The default limit is 20 lists.
        return threadSafeList(20);
    }

    /**
     * Returns a pool of {@link java.util.List}s with the given maximum size.
     *
     * <p><em>Note: </em> the {@link Resetter} will call {@link List#clear()} before returning the
     * {@link java.util.List} to the pool.
     *
     * @param size The maximum number of {@link java.util.List}s that can be held in the pool.
     * @see #threadSafeList()
     */
    public static <T> Pools.Pool<List<T>> threadSafeList(int size) {
        Pools.Pool queue = new Pools.SynchronizedPool(size);
        Factory factory =
                new Factory<List<T>>() {
                    @Override
                    public List<T> create() {
                        return new ArrayList<T>();
                    }
                };
        Resetter resetter =
                new Resetter<List<T>>() {
                    @Override
                    public void reset(List<T> object) {
                        // Lists are cleared on release, so an acquired list is always empty
                        // whether it is new or reused.
                        object.clear();
                    }
                };
        return build(queue, factory, resetter);
    }

    private static <T extends Poolable> Pools.Pool<T> build(
            Pools.Pool<T> pool, Factory<T> factory) {
        return build(pool, factory, emptyResetter());
    }

    private static <T> Pools.Pool<T> build(
            Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    @SuppressWarnings("unchecked")
    private static <T> Resetter<T> emptyResetter() {
        // The unchecked cast holds because the shared resetter never touches its argument.
        return (Resetter<T>) EMPTY_RESETTER;
    }

    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Factory<T> factory;

        private final Pools.Pool<T> pool;

        private final Resetter<T> resetter;

        FactoryPool(Pools.Pool<T> pool, Factory<T> factory,
            Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The backing pool returns null when it is empty. The factory is then called instead.
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // New and reused objects are both marked not released before they are handed out.
            if (result instanceof Poolable) {
                ((Poolable) result).getVerifier().setRecycled(false /*isReleased*/);
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            // Order: mark the object released, reset it, then offer it. The return value is the
            // backing pool's answer. A refused object has still been reset and marked.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getVerifier().setRecycled(true /*isReleased*/);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    /**
     * Allows an object to indicate when it is reused (recycle) and reaches an invalid state (on
     * release).
     */
    public interface Poolable {
        StateVerifier getVerifier();
    }

    /**
     * Creates a new instance to be used in a pool.
     *
     * @param <T> The type of data returned by the factory.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Called when an object is returned to the pool.
     *
     * @param <T> The type of data being reset.
     */
    public interface Resetter<T> {
        void reset(T object);
    }
}
