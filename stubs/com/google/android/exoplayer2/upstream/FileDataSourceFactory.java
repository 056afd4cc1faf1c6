// Stand-in for ExoPlayer 2.9's FileDataSourceFactory: only the members this app calls.
package com.google.android.exoplayer2.upstream;

public final class FileDataSourceFactory implements DataSource.Factory {
    public FileDataSourceFactory() {
    }

    @Override
    public DataSource createDataSource() {
        return new FileDataSource();
    }
}
