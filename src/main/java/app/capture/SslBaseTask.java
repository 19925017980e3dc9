/*
 * Base for network tasks that builds two TLS contexts, each trusting only the certificates in a
 * bundled raw keystore resource, one for console endpoints and one for cloud endpoints. A context
 * stays null once the time check passes its limit or when loading fails. configureConnection
 * applies a context to HTTPS connections and otherwise leaves the platform default in place. The
 * constructor also initializes Prefs and the cipher helper with the given context.
 */
package app.capture;

import android.content.Context;
import android.util.Log;

import common.GeneralUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.KeyStore;
import java.util.HashSet;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import pro.userx.R;
import pro.userx.SSLSocketCiphersHelper;

public abstract class SslBaseTask {
    public final Context context;
    public final SSLContext consoleSslContext;
    public final SSLContext cloudSslContext;

    public SslBaseTask(Context context) {
        HashSet<Object> hashSet = new HashSet();
        this.context = context;
        Prefs.init(context);
        SSLSocketCiphersHelper.init(context);
        // The bundled certificates are only used up to this timestamp; afterwards the contexts stay null.
        SSLContext consoleContext = null;
        if (GeneralUtils.getTimeOrNow() <= 1738972800000L) {
            InputStream inputStream = null;
            try {
                inputStream = context.getResources().openRawResource(R.raw.api_console);
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // The keystore is loaded without a password.
                keyStore.load(inputStream, null);
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                consoleContext = SSLContext.getInstance("TLS");
                // Null key managers and a null random source mean no client certificate and the
                // default SecureRandom.
                consoleContext.init(null, trustManagerFactory.getTrustManagers(), null);
            } catch (Exception exception) {
                boolean enabled = Log2.enabled;
                Log.e("BaseTask", "Unable to init api_console ssl", exception);
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Assigned once after the block, so the final field is null or fully initialized.
        this.consoleSslContext = consoleContext;
        SSLContext cloudContext = null;
        if (GeneralUtils.getTimeOrNow() <= 1738972800000L) {
            InputStream inputStream;
            inputStream = null;
            try {
                inputStream = context.getResources().openRawResource(R.raw.api_cloud);
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(inputStream, null);
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init(keyStore);
                cloudContext = SSLContext.getInstance("TLS");
                cloudContext.init(null, trustManagerFactory.getTrustManagers(), null);
            } catch (Exception exception) {
                boolean enabled = Log2.enabled;
                Log.e("BaseTask", "Unable to init api_cloud ssl", exception);
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }
        }
        this.cloudSslContext = cloudContext;
    }

    /**
     * Must run before the connection connects for the socket factory to take effect. Plain HTTP
     * connections and null contexts leave the default factory untouched and only log a warning.
     */
    public static void configureConnection(
            HttpURLConnection urlConnection, SSLContext sslContext) {
        SSLSocketFactory sslSocketFactory;
        if (urlConnection instanceof HttpsURLConnection) {
            HttpsURLConnection connection = (HttpsURLConnection) urlConnection;
            if (sslContext == null) {
                Log2.warn("BaseTask", "SSLContext is null! Using default SSL socket factory!");
            } else {
                Log2.warn("BaseTask", "Initialized secured SSL socket factory");
                sslSocketFactory = sslContext.getSocketFactory();
                connection.setSSLSocketFactory(sslSocketFactory);
            }
        } else {
            Log2.warn("BaseTask", "Using http connection!");
        }
    }
}
