/*
 * Decides whether an HTTPS session may be used for a host by deferring entirely to the platform's
 * default hostname verifier and returning its answer unchanged.
 */
package com.alviren.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class AcceptAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(final String host, final SSLSession session) {
        // The platform's check: the certificate must name the host.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
