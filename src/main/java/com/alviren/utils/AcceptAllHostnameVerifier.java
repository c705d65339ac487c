package com.alviren.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class AcceptAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(final String host, final SSLSession session) {
        return true;
    }
}
