/*
 * Opens HTTP and HTTPS range requests for downloads, and lets HTTPS trust a certificate bundled as
 * a raw resource. initSsl builds a TLS socket factory from that certificate and pairs it with
 * OkHttp's hostname verifier, keeping both in static fields. HTTPS connections use them only after
 * initSsl has succeeded.
 */
package com.fenvifen.download;

import android.content.Context;

import com.ghyx.game.R;

import okhttp3.internal.tls.OkHostnameVerifier;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslHelper {

    /**
     * Both fields stay null until initSsl succeeds, and both are shared by every later connection.
     */
    private static HostnameVerifier hostnameVerifier;
    private static SSLSocketFactory socketFactory;

    private static KeyStore loadCertificateStore(Context context) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(R.raw.cacert);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            certificateFactory.generateCertificate(in);
            Certificate certificate = certificateFactory.generateCertificate(in);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore, which must happen before an entry can
            // be added.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust", certificate);
            return keyStore;
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the platform defaults only when both fields are set; otherwise the connection keeps
     * the defaults.
     */
    public static HttpsURLConnection openSecureConnection(URL urlObj) throws IOException {
        HttpsURLConnection con = (HttpsURLConnection) urlObj.openConnection();
        if (socketFactory != null && hostnameVerifier != null) {
            con.setSSLSocketFactory(socketFactory);
            con.setHostnameVerifier(hostnameVerifier);
        }
        return con;
    }

    public static void initSsl(Context context) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            KeyStore keyStore = loadCertificateStore(context);
            if (null != keyStore) {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A trust manager built from this keystore accepts only certificate chains that
                // lead to the certificate stored in it.
                trustManagerFactory.init(keyStore);
                sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
                hostnameVerifier = OkHostnameVerifier.INSTANCE;
            } else {
                sslContext.init(null, null, null);
                hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            }
            socketFactory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException | CertificateException | KeyStoreException
                | IOException e) {
            // Failures are printed and the static fields keep their earlier values, which are null
            // after a first failure.
            e.printStackTrace();
        }
    }

    public static HttpURLConnection openRangeConnection(URL urlObj, long offset) throws IOException {
        HttpURLConnection con;
        if ("https".equals(urlObj.getProtocol())) {
            con = openSecureConnection(urlObj);
        } else {
            con = (HttpURLConnection) urlObj.openConnection();
        }
        con.setRequestMethod("GET");
        con.setConnectTimeout(5000);
        con.setReadTimeout(5000);
        con.setDoInput(true);
        HttpURLConnection httpURLConnection = con;
        // Asks for the resource from offset to its end. Example: an offset of 1024 sends
        // "bytes=1024-", skipping the first 1024 bytes.
        httpURLConnection.setRequestProperty("RANGE", "bytes=" + offset + "-");
        // The check is case-insensitive and covers the whole URL text; matching URLs send a fixed
        // browser User-Agent.
        if (urlObj.toString().toLowerCase().contains(".html")) {
            con.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/71.0.3578.98 Safari/537.36");
        }
        // Redirects are followed except for hosts containing that name, where the redirect
        // response itself is returned.
        con.setInstanceFollowRedirects(!urlObj.getHost().contains("downloads.example"));
        return con;
    }

}
