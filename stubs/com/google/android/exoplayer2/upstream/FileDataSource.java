// Stand-in for ExoPlayer 2.9's FileDataSource: only the members this app calls.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.RandomAccessFile;

// Reads the file at the URI's path (file:// URIs or plain paths).
public final class FileDataSource implements DataSource {
    private RandomAccessFile file;
    private Uri uri;
    private long bytesRemaining;

    public FileDataSource() {
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        file = new RandomAccessFile(uri.getPath(), "r");
        file.seek(dataSpec.absoluteStreamPosition);
        // Ranges are clamped to the file here. ExoPlayer's FileDataSource throws EOFException when
        // the start lies past the file's end.
        long available = Math.max(0, file.length() - dataSpec.absoluteStreamPosition);
        bytesRemaining = dataSpec.length == C.LENGTH_UNSET
                ? available : Math.min(dataSpec.length, available);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (bytesRemaining == 0) {
            return -1;
        }
        int read = file.read(buffer, offset, (int) Math.min(readLength, bytesRemaining));
        if (read > 0) {
            bytesRemaining -= read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        uri = null;
        if (file != null) {
            RandomAccessFile toClose = file;
            file = null;
            toClose.close();
        }
    }
}
