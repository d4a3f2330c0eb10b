/*
 * Wraps the platform's default X509 trust manager and forwards every trust check and issuer query
 * to it unchanged. The delegate comes from a TrustManagerFactory for the default algorithm,
 * initialised with a null KeyStore, which loads the system trust store. A static helper returns
 * the socket factory of the default SSLContext. The nested verifier defers to HttpsURLConnection's
 * default hostname verifier, and neither of them reads the instance field.
 */
package com.pellavia.yinji.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TrustManager bound to the device trust store.
 */
@Deprecated
public final class PlatformTrustManager implements X509TrustManager {
    /**
     * Resolved once per instance during construction; if the lookup fails, the constructor throws
     * IllegalStateException instead of leaving the field null.
     */
    private final X509TrustManager platformTrustManager = createPlatformTrustManager();

    private static X509TrustManager createPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Only the first X509TrustManager offered is kept; any other managers are skipped.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
            throw new IllegalStateException("Platform X509TrustManager is unavailable");
        } catch (GeneralSecurityException exception) {
            throw new IllegalStateException("Unable to obtain the platform trust manager", exception);
        }
    }

    public static SSLSocketFactory getPlatformSocketFactory() {
        try {
            // Uses the default SSLContext rather than this class, so its trust decisions come from
            // the platform configuration.
            return SSLContext.getDefault().getSocketFactory();
        } catch (GeneralSecurityException exception) {
            throw new IllegalStateException("Unable to obtain the platform SSL context", exception);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }

    public static class DefaultHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The default verifier is fetched on each call, so a later
            // HttpsURLConnection.setDefaultHostnameVerifier takes effect.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
