/*
 * An application interceptor that shapes every outgoing request and supplies an offline fallback.
 * A path with an empty segment is answered locally with a 404. Otherwise the URL gets a timestamp,
 * plus version and channel for game URLs and a user mark for search, home and settings calls.
 * Offline it forces OkHttp's cache, then adds token, device and app headers. A 504 on a
 * timestamped URL is replaced by the matching OkHttpCache entry when one exists.
 */
package com.gh.gamecenter.retrofit;

import android.content.Context;
import android.text.TextUtils;

import com.gh.common.exposure.meta.DeviceInfo;
import com.gh.common.util.CompressUtils;
import com.gh.common.util.NetworkUtils2;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.UrlTimestampHelper;
import com.gh.gamecenter.user.UserManager;
import com.fenrovio.assistant.HaloApp;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

//对请求的处理
class OkHttpCacheInterceptor implements Interceptor {
    private Context mContext;

    OkHttpCacheInterceptor(Context context) {
        this.mContext = context;
    }

    /**
     * Appends version and channel with "&" if the URL already has a query and with "?" otherwise;
     * for example, .../games becomes .../games?version=...&channel=X.
     */
    private String addVersionAndChannel(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.contains("?")) {
            return url + "&version=5.1.6&channel=" + HaloApp.getInstance().getChannel();
        } else {
            return url + "?version=5.1.6&channel=" + HaloApp.getInstance().getChannel();
        }
    }

    /**
     * Skipped when there is no custom channel or when the URL already carries mark=, so a mark is
     * never added twice.
     */
    private String appendUserMarkIfNeeded(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(HaloApp.getInstance().getCustomChannel())) {
            return url;
        }
        if (url.contains("mark=")) {
            return url;
        }
        if (url.contains("?")) {
            return url + "&mark=" + HaloApp.getInstance().getCustomChannel();
        } else {
            return url + "?mark=" + HaloApp.getInstance().getCustomChannel();
        }
    }

    private static String bodyToString(final RequestBody request) {
        try {
            if (request != null) {
                final Buffer buffer = new Buffer();
                request.writeTo(buffer);
                return buffer.readUtf8();
            } else return "";
        } catch (final IOException e) {
            return "did not work";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        //如果path缺失
        if (path.contains("//")) {
            // A path containing "//" has an empty segment, as in /games//detail. It gets a local
            // 404 with body {} and message "missing url path", and neither later interceptors nor
            // the network see the request.
            Response.Builder builder = new Response.Builder();
            builder.code(404);
            builder.request(request);
            builder.protocol(Protocol.HTTP_2);
            builder.body(ResponseBody.create(MediaType.parse("application/json"), "{}"));
            builder.message("missing url path");
            return builder.build();
        } else {
            //添加时间戳
            String url = request.url().toString();
            // url still holds the text the caller built, so the version and path checks below look
            // at that text rather than the timestamped URL.
            request = request.newBuilder().url(UrlTimestampHelper.appendTimestamp(url)).build();

            // Only game URLs that name no version are tagged; url is re-read from the timestamped
            // request so the timestamp is kept when version and channel are appended.
            if (url.contains("/games") && !url.contains("version")) {
                url = request.url().toString();
                request = request.newBuilder().url(addVersionAndChannel(url)).build();
            }

            if (url.contains("/games:search") || url.contains("/home/") || url.contains("/settings")) {
                request = request.newBuilder().url(appendUserMarkIfNeeded(request.url().toString())).build();
            }
            //没网络强制取缓存
            if (!NetworkUtils2.isNetworkConnected(mContext)) {
                // FORCE_CACHE makes OkHttp answer only from its cache; when nothing is cached it
                // returns a 504, which the fallback below handles.
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            }
            //添加TOKEN
            final UserManager userManager = UserManager.getInstance();
            final String TOKEN = userManager.getAccessToken();
            final String DEVICE = userManager.getDeviceKey();
            // TOKEN and DEVICE are attached only when non-empty, while the device and app headers
            // that follow go on every request. User-Agent is removed before being re-added because
            // addHeader appends rather than replaces, which would otherwise leave two values.
            if (!TextUtils.isEmpty(TOKEN)) {
                request = request.newBuilder().addHeader("TOKEN", TOKEN).build();
            }
            if (!TextUtils.isEmpty(DEVICE)) {
                request = request.newBuilder().addHeader("DEVICE", DEVICE).build();
            }
            //添加设备与应用信息请求头
            request = request.newBuilder().addHeader("JNFJ", DeviceInfo.getEncodedImei())
                    .addHeader("CHANNEL", HaloApp.getInstance().getChannel())
                    .addHeader("VERSION", PackageUtils.getVersionName())
                    .addHeader("OAID", HaloApp.getInstance().getAppChannel())
                    .removeHeader("User-Agent").addHeader("User-Agent", HaloApp.getInstance().getAppDeviceId())
                    .build();
            Response response = chain.proceed(request);
            url = response.request().url().toString();
            // A 504 on a timestamped URL, such as a forced-cache miss, is replaced by the file
            // cache entry stored under the URL without its timestamp. The stored bytes are
            // decompressed and served as a 200 JSON body; without an entry the 504 passes through
            // unchanged.
            if (response.code() == 504 && url.contains("timestamp")) {    // 没网络取缓存目录下的存档
                byte[] cache = OkHttpCache.getCache(mContext, UrlTimestampHelper.stripTimestamp(url));
                if (cache != null) {
                    byte[] data = CompressUtils.decompress(cache);
                    Response.Builder builder = response.newBuilder();
                    builder.code(200);
                    builder.message("OK");
                    builder.body(ResponseBody.create(MediaType.parse("application/json"), data));
                    response = builder.build();
                }
            }
            return response;
        }
    }
}
