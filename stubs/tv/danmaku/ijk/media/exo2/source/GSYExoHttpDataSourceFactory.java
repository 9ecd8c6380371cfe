// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2, not served), on the served ExoPlayer 2.14.2.
// Makes ExoPlayer HTTP data sources with the given user agent, timeouts and redirect rule.
package tv.danmaku.ijk.media.exo2.source;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public class GSYExoHttpDataSourceFactory implements DataSource.Factory {
    private final DefaultHttpDataSource.Factory factory;

    public GSYExoHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis,
                                       int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        factory = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent)
                .setTransferListener(listener)
                .setConnectTimeoutMs(connectTimeoutMillis)
                .setReadTimeoutMs(readTimeoutMillis)
                .setAllowCrossProtocolRedirects(allowCrossProtocolRedirects);
    }

    @Override
    public DataSource createDataSource() {
        // Returns ExoPlayer's plain DefaultHttpDataSource, unlike GSYVideoPlayer's factory, which
        // creates its own GSYDefaultHttpDataSource.
        return factory.createDataSource();
    }
}
