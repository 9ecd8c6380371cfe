package com.gh.gamecenter.retrofit;

import android.content.Context;

import com.gh.common.util.CompressUtils;
import com.gh.common.util.NetworkUtils2;
import com.gh.common.util.UrlTimestampHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

// 拦截网络数据的返回，处理返回HTTP头部的Cache-Control与Pragma
class OkHttpNetworkInterceptor implements Interceptor {
    private final Context mContext;
    private static final ResponseBody EMPTY_ARRAY_BODY = new ResponseBody() {
        @Override public MediaType contentType() {
            return MediaType.parse("application/json");
        }

        @Override public long contentLength() {
            return 2;
        }

        @Override public BufferedSource source() {
            Buffer buffer = new Buffer();
            buffer.write(CompressUtils.compress("[]".getBytes()));
            return buffer;
        }
    };

    OkHttpNetworkInterceptor(Context context) {
        this.mContext = context;
    }
    /**
     * Reads directives left to right, with later ones overwriting earlier ones; for example,
     * "public, max-age=60, must-revalidate" gives 60 and then 0, so 0. A null header, an
     * unparsable max-age or no max-age at all yields 0 seconds.
     */
    private long getMaxAge(String cacheControl) {
        if (cacheControl != null) {
            long maxAge = 0;
            String[] properties = cacheControl.split(",");
            for (String property : properties) {
                property = property.trim();
                // 禁用缓存
                if (property.equals("no-cache") || property.equals("no-store")) {
                    maxAge = 0;
                    continue;
                }
                // 检查是否允许缓存
                if (property.startsWith("max-age=")) {
                    try {
                        maxAge = Long.parseLong(property.substring(8));
                    } catch (Exception e) {
                        maxAge = 0;
                    }
                    continue;
                }
                // must-revalidate 和 proxy-revalidate 不允许缓存
                if (property.equals("must-revalidate") || property.equals("proxy-revalidate")) {
                    maxAge = 0;
                }
            }
            return maxAge;
        }
        return 0;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        // Connectivity is checked when the response arrives; offline, the max-stale written below
        // is 60 * 60 * 24 * 7 = 604800 seconds, seven days.
        if (NetworkUtils2.isNetworkConnected(mContext)) {
            // 有网络时, 读取服务器返回的头部信息设置缓存读取方式
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + getMaxAge(originalResponse.header("Cache-Control")))
                    .removeHeader("Pragma")
                    .build();
        } else {
            // 没网络无条件取本地缓存
            originalResponse = originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7)
                    .removeHeader("Pragma")
                    .build();
        }
        // 处理timestamp
        String url = originalResponse.request().url().toString();
        // Only 200 responses on timestamped URLs are saved, under the URL with its timestamp
        // stripped, which matches the key the cache interceptor looks up on a 504. peekBody copies
        // the bytes without consuming the body, so the caller still reads the full response.
        if (originalResponse.code() == 200 && url.contains("timestamp")) {
            OkHttpCache.putCache(mContext, UrlTimestampHelper.stripTimestamp(url), originalResponse.peekBody(Integer.MAX_VALUE - 1).bytes());
        }
        return originalResponse;
    }
}
