package unnamed;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * Stateless shared verifier; use instance rather than creating new ones.
 */
public final class DefaultHostnameVerifier implements ConscryptHostnameVerifier {

    public final static DefaultHostnameVerifier instance = new DefaultHostnameVerifier();
}
