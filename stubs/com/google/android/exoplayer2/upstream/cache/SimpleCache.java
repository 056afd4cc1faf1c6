// Stand-in for ExoPlayer 2.9's SimpleCache: only the members this app calls.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.C;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;

// Keeps each key's content in <cacheDir>/<URL-encoded key>.exo, and the total lengths of
// contents whose end has been seen in <cacheDir>/cached_content_index.exi. State is read from
// disk, so a new SimpleCache on the same folder sees what an earlier one wrote.
public final class SimpleCache implements Cache {
    /**
     * The content files and the properties-text index differ from the span files and binary index
     * that ExoPlayer's SimpleCache writes, so the two cannot share a folder's contents.
     */
    private static final String SUFFIX = ".exo";
    private static final String INDEX_FILE_NAME = "cached_content_index.exi";

    private final File cacheDir;
    private final CacheEvictor evictor;
    private final Properties contentLengths = new Properties();

    /**
     * Several instances may open the same folder here. ExoPlayer's SimpleCache throws
     * IllegalStateException when another instance already uses the folder.
     */
    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        cacheDir.mkdirs();
        try (InputStream in = new FileInputStream(new File(cacheDir, INDEX_FILE_NAME))) {
            contentLengths.load(in);
        } catch (IOException e) {
            // No index yet.
        }
        File[] files = contentFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        synchronized (this) {
            for (File file : files) {
                String name = file.getName();
                String key = URLDecoder.decode(name.substring(0, name.length() - SUFFIX.length()),
                        StandardCharsets.UTF_8);
                evictor.onKeyTouched(this, key);
            }
        }
    }

    @Override
    public File getContentFile(String key) {
        return new File(cacheDir, URLEncoder.encode(key, StandardCharsets.UTF_8) + SUFFIX);
    }

    @Override
    public synchronized long getCachedLength(String key) {
        return getContentFile(key).length();
    }

    @Override
    public synchronized long getContentLength(String key) {
        String length = contentLengths.getProperty(key);
        return length == null ? C.LENGTH_UNSET : Long.parseLong(length);
    }

    @Override
    public synchronized void setContentLength(String key, long length) {
        if (length != getContentLength(key)) {
            contentLengths.setProperty(key, String.valueOf(length));
            saveIndex();
        }
    }

    @Override
    public synchronized void write(String key, long position, byte[] buffer, int offset, int length)
            throws IOException {
        File file = getContentFile(key);
        long held = file.length();
        // A write that would leave a gap or holds only bytes already stored is dropped.
        // ExoPlayer's SimpleCache keeps separate spans, so gaps are allowed there.
        if (position > held || position + length <= held) {
            return;
        }
        cacheDir.mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.seek(position);
            out.write(buffer, offset, length);
        }
        evictor.onKeyTouched(this, key);
    }

    @Override
    public synchronized void touch(String key) {
        getContentFile(key).setLastModified(System.currentTimeMillis());
        evictor.onKeyTouched(this, key);
    }

    @Override
    public synchronized long getCacheSpace() {
        long space = 0;
        for (File file : contentFiles()) {
            space += file.length();
        }
        return space;
    }

    @Override
    public synchronized void removeKey(String key) {
        getContentFile(key).delete();
        if (contentLengths.remove(key) != null) {
            saveIndex();
        }
    }

    private File[] contentFiles() {
        File[] files = cacheDir.listFiles((dir, name) -> name.endsWith(SUFFIX));
        return files == null ? new File[0] : files;
    }

    private void saveIndex() {
        cacheDir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(cacheDir, INDEX_FILE_NAME))) {
            contentLengths.store(out, null);
        } catch (IOException e) {
            // The index only saves re-reading the end of content; losing it is harmless.
        }
    }
}
