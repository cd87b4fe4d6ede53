/*
 * A singleton Conscrypt hostname verifier whose verify returns true for any certificate chain,
 * hostname and session without reading them.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLSession;

import org.conscrypt.ConscryptHostnameVerifier;

public final class DefaultHostnameVerifier implements ConscryptHostnameVerifier {

    public final static DefaultHostnameVerifier instance = new DefaultHostnameVerifier();

    @Override
    public final boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
        return true;
    }
}
