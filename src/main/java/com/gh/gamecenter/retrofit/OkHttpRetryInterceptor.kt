/*
 * OkHttp interceptor that sends each request and repeats it when no response came back, or when a
 * request carrying a "token" header gets a 401 and its URL does not contain "refresh". Before such
 * a 401 retry it asks UserManager to refresh the login; on success the request is rebuilt with the
 * new access token and sent again. Retrying stops after maxRetryCount extra attempts, or at once
 * for "users:validate" calls with a "retry" header and for "/logout". When retrying ends that way,
 * a network-error event is tracked unless the status is 404 or the path is excluded.
 */
package com.gh.gamecenter.retrofit

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.gh.common.exposure.meta.DeviceInfo
import com.gh.common.util.NetworkUtils3
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.user.UserManager
import com.fenrovio.assistant.HaloApp

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * maxRetryCount counts retries after the first attempt, so the default of 2 allows up to three
 * sends.
 */
class OkHttpRetryInterceptor(val mContext: Context, val maxRetryCount: Int = 2) : Interceptor {
  /**

   *发请求的方法

   */

  fun doRequest(chain: Interceptor.Chain, request: Request): Response? {

    // A failed proceed is caught and turned into null, which the retry loop in intercept treats as
    // "no response, try again".
    var response: Response? = null

    try {

      response = chain.proceed(request)

    } catch (e: Exception) {

      e.printStackTrace()

    }

    return response

  }

  /**
   * Returns false for a null path, for the listed log, stat and time endpoints, and for any path
   * with an empty segment. For example, segments ["a", "", "b"] become "/a//b" and are excluded
   * from error tracking.
   */
  private fun isUserAwareApi(path: String?): Boolean {
    return path != null && !path.contains("/collection/upload")
        && !path.contains("/api/v1d0/log")
        && !path.contains("/news/stat")
        && !path.contains("/time")
        && !path.contains("//")
  }

  @Throws(IOException::class)

  override fun intercept(chain: Interceptor.Chain): Response {

    var request = chain.request()

    var response = doRequest(chain, request)

    // tryCount is set to maxRetryCount + 1 on every forced stop, so the check after the loop can
    // treat those stops like running out of retries.
    var tryCount = 0

    val authorizationToken = chain.request().header("token")

    val oldUrl = request!!.url().toString()

    // With the default of 2, passes one and two retry, and pass three breaks with tryCount 3; a
    // 2xx answer on any retry ends the loop with tryCount at most 2.
    while (response == null || (authorizationToken != null && response!!.code() == 401
        && !oldUrl.contains("refresh"))) {

      tryCount++

      if (tryCount > maxRetryCount) break else if (oldUrl.contains("users:validate") && !TextUtils.isEmpty(request!!.header("retry"))) {

        tryCount = maxRetryCount + 1

        break

      } else if (oldUrl.contains("/logout")) {

        tryCount = maxRetryCount + 1

        break

      }

      //authorizationToken不为空，刷新授权

      if (response != null && authorizationToken != null) {

        // onLogin swaps in a new request and response that the loop condition checks next.
        // onLoginFailure ends retrying and, when it gets a message, puts that message in as a JSON
        // body of the last response.
        UserManager.getInstance().refreshLogin(authorizationToken, object : UserManager.LoginListener {

          //重新发起请求

          override fun onLogin() {

            val builder = request!!.newBuilder()

            val userManager = UserManager.getInstance()

            builder.header("TOKEN", userManager.accessToken)

            request = builder.build()

            response = doRequest(chain, request)

          }


          override fun onLoginFailure(message: String?) {

            tryCount = maxRetryCount + 1

            if (message != null && message.length > 0) {

              val builder = response?.newBuilder()

              response = builder?.body(ResponseBody.create(MediaType.parse("application/json"), message))?.build()

            }

          }

        })

      } else {

        // A null response, or one without a token, is simply resent unchanged.
        response = doRequest(chain, request)

      }

    }
    val pathSegments = pathSegmentsToString(request?.url()?.pathSegments())
    // Only exhausted or forced stops reach tracking. A request that succeeded on a retry leaves
    // tryCount below this value.
    if (tryCount == maxRetryCount + 1) {
      // 404 请求不做统计
      if (response?.code() != 404) {
        if (isUserAwareApi(pathSegments)) {
          TrackUtils2.trackEvent(
              "网络错误",
              "访问接口", pathSegments,
              "网络状态", NetworkUtils3.getNetworkType(HaloApp.getInstance().application),
              "光环版本", "5.1.6",
              "网络状态", NetworkUtils3.getNetworkType(HaloApp.getInstance().application),
              "JNFJ", DeviceInfo.encodedImei,
              "机型", Build.MODEL,
              "厂商", Build.MANUFACTURER,
              "Android版本", Build.VERSION.RELEASE
          )
        }
      }
    }
    // When every attempt failed, no response exists, so an IOException is thrown as OkHttp expects
    // from an interceptor.
    return response ?: throw IOException("OkHttpRetryInterceptor response is null")

  }

  /**
   * Joins the segments with a leading slash each, e.g. ["api", "v1"] gives "/api/v1". A null or
   * empty list gives "".
   */
  private fun pathSegmentsToString(segments: MutableList<String>? = null): String {
    if (segments == null) {
      return ""
    }
    val stringBuilder = StringBuilder()
    for (index in segments.indices) {
      stringBuilder.append('/')
      stringBuilder.append(segments[index])
    }
    return stringBuilder.toString()
  }

}
