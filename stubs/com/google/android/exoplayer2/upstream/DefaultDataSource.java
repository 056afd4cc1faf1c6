// Stand-in for ExoPlayer 2.9's DefaultDataSource: only the members this app calls.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;

// Reads file:// URIs and plain paths from files, everything else through the network source.
public final class DefaultDataSource implements DataSource {
    private final DataSource.Factory networkFactory;
    private DataSource dataSource;

    DefaultDataSource(DataSource.Factory networkFactory) {
        this.networkFactory = networkFactory;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        String scheme = dataSpec.uri.getScheme();
        dataSource = scheme == null || "file".equals(scheme)
                ? new FileDataSource() : networkFactory.createDataSource();
        return dataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return dataSource.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return dataSource == null ? null : dataSource.getUri();
    }

    @Override
    public void close() throws IOException {
        if (dataSource != null) {
            DataSource toClose = dataSource;
            dataSource = null;
            toClose.close();
        }
    }
}
