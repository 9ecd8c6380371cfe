/*
 * Gathers device, network and app identifiers into one Meta object that is built lazily and then
 * reused. The Android ID and IMEI lookups each go through three layers: an in-memory field, a
 * preference entry, then the system API. Both lookups are first gated by
 * HaloApp.shouldSkipOnboarding. The encoded properties Base64 the raw identifier once and cache
 * the result. buildMeta reads every property at the moment it runs, so the cached Meta is a
 * snapshot, and calling buildMeta again replaces it with fresh values.
 */
package com.gh.common.exposure.meta

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import com.gh.common.util.PreferenceUtils
import com.gh.gamecenter.user.UserManager
import com.fenrovio.assistant.HaloApp

object DeviceInfo {

    /** The same object for Java callers that write DeviceInfo.instance. */
    @JvmField
    val instance: DeviceInfo = this

    private val application: Application

    private var channel = ""

    /**
     * Null means not yet looked up in this process; an empty string counts as a settled result and
     * stops further lookups.
     */
    private var imei: String? = null

    /**
     * Base64 of the trimmed imei; while this is empty, encodedImei tries to encode again on the
     * next read.
     */
    private var encodedImeiCache: String? = null

    /**
     * Follows the same null-versus-empty rule as imei.
     */
    private var androidId: String? = null

    private var encodedAndroidIdCache: String? = null

    /**
     * Stays null until the first meta read or an explicit buildMeta call.
     */
    private var cachedMeta: Meta? = null

    /**
     * Stays null when ROM detection throws, so the next buildMeta tries again.
     */
    private var romName: String? = null

    private var romVersion: String? = null

    /**
     * Builds only on the first read; later reads return the same snapshot even if the network or
     * user id has changed since.
     */
    @JvmStatic
    val meta: Meta
        get() {
            if (cachedMeta == null) {
                buildMeta()
            }
            return cachedMeta!!
        }

    val platform: String
        get() = "android"

    val manufacturer: String
        get() = Build.MANUFACTURER

    /**
     * Evaluated on every read; without ACCESS_NETWORK_STATE the connectivity service is never
     * queried.
     */
    val networkType: String
        get() {
            val app = application
            if (app.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED) {
                return "unknown"
            }

            val connType: String
            val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.activeNetworkInfo

            // When there is no active network the result is "unknown".
            if (info != null) {
                when (info.type) {
                    ConnectivityManager.TYPE_WIFI -> connType = "Wifi"
                    6 -> connType = "WifiMax" /*ConnectivityManager.TYPE_WIMAX*/
                    ConnectivityManager.TYPE_MOBILE -> {
                        val telephonyManager = app
                                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                        val sim_state = telephonyManager.simState
                        // A mobile connection without a ready SIM is reported as "unknown" rather
                        // than as a cellular generation.
                        if (sim_state != TelephonyManager.SIM_STATE_READY) {
                            return "unknown"
                        }

                        // Maps the radio type to a generation, e.g. NETWORK_TYPE_LTE gives
                        // "Cellular - 4G", while an unlisted type such as NETWORK_TYPE_NR falls to
                        // the else branch.
                        when (telephonyManager.networkType) {
                            // 2G
                            TelephonyManager.NETWORK_TYPE_GPRS,
                            TelephonyManager.NETWORK_TYPE_EDGE,
                            TelephonyManager.NETWORK_TYPE_CDMA,
                            TelephonyManager.NETWORK_TYPE_1xRTT,
                            TelephonyManager.NETWORK_TYPE_IDEN ->
                                connType = "Cellular - 2G"

                            // 3G
                            TelephonyManager.NETWORK_TYPE_UMTS,
                            TelephonyManager.NETWORK_TYPE_EVDO_0,
                            TelephonyManager.NETWORK_TYPE_EVDO_A,
                            TelephonyManager.NETWORK_TYPE_HSDPA,
                            TelephonyManager.NETWORK_TYPE_HSUPA,
                            TelephonyManager.NETWORK_TYPE_HSPA,
                            TelephonyManager.NETWORK_TYPE_EVDO_B,
                            TelephonyManager.NETWORK_TYPE_HSPAP
                            -> connType = "Cellular - 3G"

                            // 4G
                            TelephonyManager.NETWORK_TYPE_LTE ->
                                connType = "Cellular - 4G"

                            // Unknown
                            TelephonyManager.NETWORK_TYPE_UNKNOWN -> connType = "Cellular - Unknown"

                            else -> connType = "Cellular - Unknown Generation"
                        }
                    }
                    else -> connType = "unknown"
                }
            } else {
                connType = "unknown"
            }
            return connType
        }

    val sdkVersion: Int?
        get() = Build.VERSION.SDK_INT

    val osVersion: String
        get() = Build.VERSION.RELEASE

    val model: String
        get() = Build.MODEL

    /**
     * The first access to DeviceInfo needs the HaloApp instance to exist, because application is
     * taken from it here.
     */
    init {
        application = HaloApp.getInstance().asApplication()
    }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(): String {
        // When the check is false nothing is read or cached, so androidId stays null and the next
        // call evaluates the check again.
        if (!HaloApp.shouldSkipOnboarding(HaloApp.getInstance().asApplication())) {
            return ""
        }

        // Any non-null value, including "", is returned without touching preferences or the
        // system.
        if (androidId != null) {
            return androidId ?: ""
        }

        androidId = PreferenceUtils.getString2("android_id")

        // An empty stored value is treated as missing, so the system setting is queried.
        if (!TextUtils.isEmpty(androidId)) {
            return androidId ?: ""
        }

        try {
            androidId = Settings.Secure.getString(application.contentResolver,
                    Settings.Secure.ANDROID_ID)
            PreferenceUtils.putString2("android_id", androidId)
        } catch (e: Exception) {
            e.printStackTrace()
            androidId = ""
            PreferenceUtils.putString2("android_id", "")
        }

        return androidId ?: ""
    }

    @JvmStatic
    val encodedAndroidId: String
        get() {
            // This call fills androidId; if the onboarding check returns early, androidId stays
            // null and encoding is skipped.
            if (androidId == null) {
                getAndroidId()
            }

            // Encodes only when nothing is cached, e.g. "abc" becomes "YWJj"; an empty id encodes
            // to "", so this branch runs again on every read.
            if (TextUtils.isEmpty(encodedAndroidIdCache) && androidId != null) {
                try {

                    val androidId = getAndroidId()

                    encodedAndroidIdCache = Base64.encodeToString(androidId?.trim()?.toByteArray(),
                            Base64.NO_WRAP)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The cache is left unset, so the next read retries the encoding.
                    return ""
                }

            }
            return encodedAndroidIdCache ?: ""
        }

    @JvmStatic
    val encodedImei: String
        get() {
            // Same flow as encodedAndroidId, applied to the IMEI.
            if (imei == null) {
                getImei()
            }

            if (TextUtils.isEmpty(encodedImeiCache) && imei != null) {
                try {

                    val imei = getImei()


                    encodedImeiCache = Base64.encodeToString(imei?.trim()?.toByteArray(), Base64.NO_WRAP)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return ""
                }

            }
            return encodedImeiCache ?: ""
        }

    private fun getChannel(): String {
        if (TextUtils.isEmpty(channel)) {
            // A null channel is stored as "", so the reader is called again the next time.
            channel = com.leon.channel.helper.ChannelReaderUtil.getChannel(application) ?: ""
        }

        return channel
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    @JvmStatic
    fun getImei(): String {
        if (!HaloApp.shouldSkipOnboarding(HaloApp.getInstance().asApplication())) {
            return ""
        }

        if (imei != null) {
            return imei ?: ""
        }

        imei = PreferenceUtils.getString2("imei")

        if (!TextUtils.isEmpty(imei)) {
            return imei ?: ""
        }

        // A missing READ_PHONE_STATE returns "" without caching anything, so if the permission is
        // granted later in the same process, the next call reads the IMEI.
        if (application.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return ""
        }

        val telephonyManager = application
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // From Android 10 the IMEI is not read; "" is cached so this process stops asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imei = ""
            PreferenceUtils.putString2("imei", "")
            return ""
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8 and 9 read TelephonyManager.imei, and older versions read deviceId; in
            // both branches a null result is stored as "".
            imei = telephonyManager.imei ?: ""
            PreferenceUtils.putString2("imei", imei)
            return imei ?: ""
        } else {
            imei = telephonyManager.deviceId ?: ""
            PreferenceUtils.putString2("imei", imei)
            return imei ?: ""
        }
    }

    @JvmStatic
    fun buildMeta() {

        // The Throwable catch stops a detection failure from aborting the rest of the build.
        if (romName == null) {
            try {
                romName = com.jallenix.rom.checker.RomIdentifier.getRom().name
                romVersion = com.jallenix.rom.checker.RomIdentifier.getRom().versionName
            } catch (e: Throwable) {
                // 无法识别 ROM 时忽略
            }
        }

        // Every value is read now, so the network type and user ids stay fixed in the Meta until
        // buildMeta runs again.
        val imei = encodedImei
        val model = model
        val manufacturer = manufacturer
        val androidId = encodedAndroidId
        val sdkVersion = sdkVersion
        val osVersion = osVersion
        val networkType = networkType
        val platform = platform

        val userId = HaloApp.getInstance().appUserId
        val downloadChannel = HaloApp.getInstance().appChannel
        val channel = getChannel()
        val vendorChannel = ""
        val version = "5.1.6"
        val userChannelClosed = "E4"
        val uId0 = UserManager.getInstance().userId
        // Name and version are joined with no separator.
        val rom = romName + romVersion

        // The Meta parameter names differ from the local names, e.g. the encoded IMEI goes into
        // jnfj and the encoded Android ID into dia.
        cachedMeta = Meta(
                mac = vendorChannel,
                jnfj = imei,
                model = model,
                manufacturer = manufacturer,
                dia = androidId,
                android_sdk = sdkVersion,
                android_version = osVersion,
                network = networkType,
                os = platform,
                gid = userId,
                oaid = downloadChannel,
                channel = channel,
                appVersion = version,
                exposureVersion = userChannelClosed,
                userId = uId0,
                rom = rom
        )
    }

}
