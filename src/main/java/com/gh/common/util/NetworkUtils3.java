/*
 * Gathers device and network facts for reporting: connection type, local IP addresses, operator
 * name, total memory, an escaped user agent and JSON objects of device fields. It also runs the
 * system ping command and returns its output. Most helpers read system services from the given
 * Context, but the Wi-Fi address goes through the application instance instead. getDeviceInfo and
 * getDeviceIdentityJson put the same device fields under different key sets, and the first also
 * adds the network type from getNetworkType.
 */
package com.gh.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.gh.common.exposure.meta.DeviceInfo;
import com.fenrovio.assistant.HaloApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtils3 {
    public static String getImsi(Context context) {
        return "";
    }

    public static String getMacAddress(Context context) {
        return "";
    }

    public static String getWifiIpAddress() {
        try {
            HaloApp haloApp = HaloApp.getInstance();
            haloApp.asApplication();
            final WifiManager wifiManager = (WifiManager) haloApp.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            final int ipAddress = wifiManager.getDhcpInfo().ipAddress;
            return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "." + ((ipAddress >> 24) & 0xFF);
        } catch (Exception e) {
            return "0.0.0.0";
        }
    }

    public static String getLocalIpAddress(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, gives null, as do network types other
        // than mobile and Wi-Fi.
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return null;
        }
        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                // On mobile data the first non-loopback IPv4 address found across all interfaces
                // is returned; a SocketException is printed and falls through to null.
                for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException ex) {
                ex.printStackTrace();
            }
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return getWifiIpAddress();
        }
        return null;
    }

    public static JSONObject getDeviceInfo(Context context) throws JSONException {
        context = context.getApplicationContext();

        JSONObject result = new JSONObject();
        result.put("os", "Android");
        result.put("jnfj", DeviceInfo.getEncodedImei());
        result.put("mac", getMacAddress(context));
        result.put("model", Build.MODEL);
        result.put("manufacturer", Build.MANUFACTURER);
        result.put("dia", DeviceInfo.getEncodedAndroidId());
        result.put("android_sdk", Build.VERSION.SDK_INT);
        result.put("android_version", Build.VERSION.RELEASE);
        // ip is always sent as an empty string; the network field uses the labels from
        // getNetworkType.
        result.put("ip", "");
        result.put("network", getNetworkType(context));

        return result;
    }

    public static String getOperatorName(Context context) {
        String imsi = getImsi(context);
        // Null gives an empty string. Otherwise the leading digits of the IMSI pick one of three
        // fixed operator labels, and anything else also gives an empty string.
        if (imsi == null) return "";

        if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
            return "中国移动";
        } else if (imsi.startsWith("46001")) {
            return "中国联通";
        } else if (imsi.startsWith("46003")) {
            return "中国电信";
        }

        return "";
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null only when there is no ConnectivityManager. No connection, a missing
        // TelephonyManager, or a type other than Wi-Fi or mobile all give the no-network label
        // "无网络".
        if (cm == null) {
            return null;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return "无网络";
        }
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }

        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return "无网络";
            }
            // Mobile subtypes are grouped into "2G", "3G" and "4G" labels; any subtype not listed
            // gives "未知" (unknown).
            switch (tm.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2G";

                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return "3G";

                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4G";
                default:
                    return "未知";
            }
        }

        return "无网络";
    }

    public static long getTotalMemoryMb(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // Without an ActivityManager the MemoryInfo keeps its default totalMem of 0, so 0 is
        // returned. Otherwise bytes are divided down with truncation, so 4294967296 gives 4096.
        if (activityManager != null) {
            activityManager.getMemoryInfo(memoryInfo);
        }
        return memoryInfo.totalMem / (1024 * 1024);
    }

    public static String getUserAgentEscaped() {
        String userAgent = System.getProperty("http.agent");
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static JSONObject getDeviceIdentityJson(Context context) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("JNFJ", DeviceInfo.getEncodedImei());
            obj.put("DIA", DeviceInfo.getEncodedAndroidId());
            obj.put("MAC", getMacAddress(context));
            obj.put("MANUFACTURER", Build.MANUFACTURER);
            obj.put("MODEL", Build.MODEL);
            obj.put("ANDROID_SDK", Build.VERSION.SDK_INT);
            obj.put("ANDROID_VERSION", Build.VERSION.RELEASE);
        } catch (JSONException ignore) {
            ignore.printStackTrace();
        }
        return obj;
    }

    public static String ping(final String url) {
        try {
            // 参数单独传入，地址不会被拆成额外的命令参数
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "5", url});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }

            return sb.toString();
        } catch (IOException e) {
            // On IOException the stack trace text is returned in place of the ping output, so
            // callers get a string either way.
            return Log.getStackTraceString(e);
        }
    }
}
