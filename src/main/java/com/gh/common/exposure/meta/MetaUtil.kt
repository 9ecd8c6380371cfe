/*
 * Gathers device, app and user details into one Meta object, kept in memory after it is first
 * built. getMeta builds it lazily through initMeta, which calls the individual getters in turn.
 * Calling initMeta again rebuilds it with current values such as network type and user id. IMEI
 * and Android ID are cached in memory and through SPUtils, and both getters return an empty string
 * while HaloApp.canCollectDeviceIds is false.
 */
package com.gh.common.exposure.meta

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.gh.common.util.SPUtils
import com.gh.gamecenter.manager.UserManager
import com.fenrovio.assistant.HaloApp
import com.leon.channel.helper.ChannelReaderUtil
import com.jallenix.rom.checker.RomIdentifier

object MetaUtil {
    private var meta: Meta? = null
    private var imei: String? = null
    private var androidId: String? = null
    /**
     * Resolved when the object is first touched, so the HaloApp instance must exist before any
     * MetaUtil call.
     */
    private val application: Application = HaloApp.getInstance().application
    /**
     * An empty value means not yet read, so an empty result from the reader is retried on the next
     * call.
     */
    private var channel: String = ""

    fun initMeta() {
        // Arguments are positional and must follow Meta's constructor order. The first is always
        // blank, schema and "E4" are fixed, and the ROM name and version are joined with no
        // separator.
        meta = Meta("", getImei(), getModel(), getManufacturer(), getAndroidId(), getSdkInt(), getReleaseVersion(), getNetworkType(), getOs(), HaloApp.getInstance().getmCustomChannel(), HaloApp.getInstance().getAppChannel(), getChannel(), schema, UserManager.getInstance().userId, "E4", RomIdentifier.getRom().name + RomIdentifier.getRom().versionName)
    }

    fun getMeta(): Meta {
        if (meta == null) initMeta()
        return meta!!
    }

    private fun getChannel(): String {
        if (TextUtils.isEmpty(channel)) {
            val reader = ChannelReaderUtil.getChannel(application) ?: ""
            channel = reader
        }
        return channel
    }

    @JvmStatic
    fun getImei(): String {
        // The consent check comes before the cache, so a cached IMEI is not returned once
        // collection is disallowed.
        if (!HaloApp.canCollectDeviceIds(HaloApp.getInstance().application)) return ""
        if (imei != null) return imei!!
        imei = SPUtils.getString("imei")
        if (!TextUtils.isEmpty(imei)) return imei ?: ""
        // Denied permission returns an empty string without caching it, so a later call retries
        // after the permission is granted.
        if (application?.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return ""
        }
        val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // From API 29 an empty string is cached. Because it is non-null, later calls in the same
        // process return it at once. After a restart, the stored empty value fails the isEmpty
        // check and this branch runs again.
        if (Build.VERSION.SDK_INT >= 29) {
            imei = ""
            SPUtils.setString("imei", "")
            return ""
        }

        // API 26 to 28 read getImei and older versions read deviceId; a null result is stored as
        // an empty string.
        if (Build.VERSION.SDK_INT >= 26) {
            val i = telephonyManager.imei ?: ""
            imei = i
            SPUtils.setString("imei", i)
            return i
        }

        val d = telephonyManager.deviceId ?: ""
        imei = d
        SPUtils.setString("imei", d)
        return d
    }

    fun getModel(): String {
        return Build.MODEL
    }

    fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    @JvmStatic
    fun getAndroidId(): String {
        if (!HaloApp.canCollectDeviceIds(HaloApp.getInstance().application)) return ""
        if (androidId != null) return androidId!!
        androidId = SPUtils.getString("android_id")
        if (!TextUtils.isEmpty(androidId)) return androidId ?: ""
        return try {
            // A null from Settings makes androidId!! throw, which the catch turns into a stored
            // empty string.
            androidId = Settings.Secure.getString(application?.contentResolver,
                Settings.Secure.ANDROID_ID)
            SPUtils.setString("android_id", androidId!!)
            androidId!!
        } catch (e: Exception) {
            e.printStackTrace()
            androidId = ""
            SPUtils.setString("android_id", "")
            ""
        }
    }

    fun getSdkInt(): Int? {
        return Build.VERSION.SDK_INT
    }

    fun getReleaseVersion(): String {
        return Build.VERSION.RELEASE
    }

    /**
     * Returns "unknown" without the permission, with no active network, and for Bluetooth, dummy,
     * Ethernet or unlisted types. Wi-Fi and WiMAX get their own labels.
     */
    fun getNetworkType(): String {
        var connection = "unknown"
        if (application?.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            return connection
        }
        val connectivityManager = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo == null) {
            connection = "unknown"
        } else {
            when (activeNetworkInfo.type) {
                ConnectivityManager.TYPE_BLUETOOTH, ConnectivityManager.TYPE_DUMMY, ConnectivityManager.TYPE_ETHERNET -> connection = "unknown"
                ConnectivityManager.TYPE_MOBILE -> {
                    // Set before the SIM check, so a mobile connection without a ready SIM stays
                    // "unknown". A ready SIM on an unlisted radio type, such as
                    // NETWORK_TYPE_EHRPD, gives "Cellular - Unknown Generation".
                    connection = "unknown"
                    val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    if (telephonyManager.simState == TelephonyManager.SIM_STATE_READY) {
                        connection = when (telephonyManager.networkType) {
                                TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GPRS -> "Cellular - 2G" // Cellular - 2G
                                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSPAP -> "Cellular - 3G" // Cellular - 3G
                                TelephonyManager.NETWORK_TYPE_LTE -> "Cellular - 4G" // Cellular - 4G
                                TelephonyManager.NETWORK_TYPE_UNKNOWN -> "Cellular - Unknown"// Cellular - Unknown
                                else -> "Cellular - Unknown Generation" // Cellular - Unknown Generation
                            }
                    }
                }
                ConnectivityManager.TYPE_WIFI -> connection = "Wifi" // Wifi
                ConnectivityManager.TYPE_WIMAX -> connection = "WifiMax" // WifiMax
                else -> connection = "unknown"
            }
        }
        return connection
    }

    fun getOs(): String {
        return "android"
    }

    /**
     * Fixed value passed into every Meta built by initMeta.
     */
    private const val schema = "4.3.8"
}
