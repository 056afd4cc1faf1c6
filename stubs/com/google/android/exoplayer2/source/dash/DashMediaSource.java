// Stand-in for ExoPlayer 2.9's DashMediaSource: only the members this app calls.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import org.w3c.dom.Element;
import org.xml.sax.helpers.DefaultHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public final class DashMediaSource implements MediaSource {
    private final Uri manifestUri;
    private final DataSource.Factory dataSourceFactory;

    private DashMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory) {
        this.manifestUri = manifestUri;
        this.dataSourceFactory = dataSourceFactory;
    }

    // Reads the manifest through the factory's data source and returns the MPD root's
    // mediaPresentationDuration in ms.
    @Override
    public long loadDurationMs() throws IOException {
        ByteArrayOutputStream manifest = new ByteArrayOutputStream();
        DataSource dataSource = dataSourceFactory.createDataSource();
        try {
            dataSource.open(new DataSpec(manifestUri, 0, C.LENGTH_UNSET, null));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = dataSource.read(buffer, 0, buffer.length)) != -1) {
                manifest.write(buffer, 0, read);
            }
        } finally {
            dataSource.close();
        }
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler());
            Element root = builder.parse(new ByteArrayInputStream(manifest.toByteArray()))
                    .getDocumentElement();
            String duration = root.getAttribute("mediaPresentationDuration");
            // A manifest without mediaPresentationDuration, such as a live one, fails here, while
            // ExoPlayer's DashMediaSource accepts such manifests.
            if (!root.getTagName().endsWith("MPD") || duration.isEmpty()) {
                throw new IOException("No MPD mediaPresentationDuration in " + manifestUri);
            }
            return Duration.parse(duration).toMillis();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("Cannot parse manifest " + manifestUri + ": " + e.getMessage(), e);
        }
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public DashMediaSource createMediaSource(Uri manifestUri) {
            return new DashMediaSource(manifestUri, dataSourceFactory);
        }
    }
}
