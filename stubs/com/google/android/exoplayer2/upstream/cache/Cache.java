// Stand-in for ExoPlayer 2.9's Cache: only the members this app calls.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.IOException;

// Stand-in API: each key's content is held contiguously from position 0 in one file.
public interface Cache {
    File getContentFile(String key);

    // Number of bytes held for the key, from position 0.
    long getCachedLength(String key);

    // Total length of the key's content if its end has been seen, else C.LENGTH_UNSET.
    long getContentLength(String key);

    void setContentLength(String key, long length);

    // Writes bytes at position; ignored where they are already held or would leave a gap.
    void write(String key, long position, byte[] buffer, int offset, int length) throws IOException;

    // Marks the key as just used.
    void touch(String key);

    // Total bytes held by the cache.
    long getCacheSpace();

    void removeKey(String key);
}
