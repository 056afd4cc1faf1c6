// Stand-in for ExoPlayer 2.9's DefaultHttpDataSourceFactory: only the members this app calls.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;

    // The listener is not used; cross-protocol redirects are never followed (the app passes false).
    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter listener,
            int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
    }

    @Override
    public DataSource createDataSource() {
        return new DefaultHttpDataSource(userAgent, connectTimeoutMillis, readTimeoutMillis);
    }
}
