// Stand-in for Glide's StateVerifier (com.bumptech.glide.util.pool), whose setRecycled is
// package-private and so out of reach from here: a pooled object's released flag.
package com.bumptech.glide.s.l;

public class c_2 {
    private volatile boolean isReleased;

    public void a(boolean isReleased) {
        this.isReleased = isReleased;
    }

    /** Throws when the object is used after it went back to its pool. */
    public void b() {
        if (isReleased) {
            throw new IllegalStateException("Already released");
        }
    }
}
