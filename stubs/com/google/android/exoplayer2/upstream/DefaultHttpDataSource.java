// Stand-in for ExoPlayer 2.9's DefaultHttpDataSource: only the members this app calls.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Reads http(s) URIs with HttpURLConnection, asking for the DataSpec's range.
public final class DefaultHttpDataSource implements DataSource {
    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private HttpURLConnection connection;
    private InputStream stream;
    private Uri uri;
    private long bytesRemaining;

    DefaultHttpDataSource(String userAgent, int connectTimeoutMillis, int readTimeoutMillis) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        long position = dataSpec.absoluteStreamPosition;
        // HttpURLConnection follows redirects, but never between http and https.
        connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(connectTimeoutMillis);
        connection.setReadTimeout(readTimeoutMillis);
        connection.setRequestProperty("User-Agent", userAgent);
        if (position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String end = dataSpec.length == C.LENGTH_UNSET
                    ? "" : String.valueOf(position + dataSpec.length - 1);
            connection.setRequestProperty("Range", "bytes=" + position + "-" + end);
        }
        int responseCode = connection.getResponseCode();
        if (responseCode == 416 && position > 0) {
            // Asked to start at or past the end of the content.
            bytesRemaining = 0;
            return 0;
        }
        // Any non-2xx response ends in a plain IOException here, whereas ExoPlayer throws an
        // InvalidResponseCodeException that carries the response code.
        if (responseCode < 200 || responseCode > 299) {
            close();
            throw new IOException("HTTP response " + responseCode + " for " + uri);
        }
        stream = connection.getInputStream();
        long contentLength = connection.getContentLengthLong();
        if (responseCode == 200 && position > 0) {
            // The server ignored the range: skip to the position.
            skipFully(position);
            contentLength = contentLength == C.LENGTH_UNSET ? C.LENGTH_UNSET : contentLength - position;
        }
        if (dataSpec.length != C.LENGTH_UNSET) {
            bytesRemaining = contentLength == C.LENGTH_UNSET
                    ? dataSpec.length : Math.min(dataSpec.length, contentLength);
        } else {
            bytesRemaining = contentLength;
        }
        return bytesRemaining;
    }

    private void skipFully(long count) throws IOException {
        byte[] skipBuffer = new byte[4096];
        while (count > 0) {
            int read = stream.read(skipBuffer, 0, (int) Math.min(skipBuffer.length, count));
            // An early end of stream simply stops the skip here, whereas ExoPlayer's source throws
            // an EOFException.
            if (read == -1) {
                return;
            }
            count -= read;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (bytesRemaining == 0) {
            return -1;
        }
        int toRead = bytesRemaining == C.LENGTH_UNSET
                ? readLength : (int) Math.min(readLength, bytesRemaining);
        int read = stream.read(buffer, offset, toRead);
        if (read > 0 && bytesRemaining != C.LENGTH_UNSET) {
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
        try {
            if (stream != null) {
                stream.close();
            }
        } finally {
            stream = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }
}
