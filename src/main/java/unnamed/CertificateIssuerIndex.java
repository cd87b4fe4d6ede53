/*
 * Indexes CA certificates by subject name so the certificate that signed a given certificate can
 * be found. The constructor groups the certificates into insertion-ordered sets keyed by subject
 * principal. A lookup takes the set whose subject equals the certificate's issuer, then tries each
 * candidate's public key against the certificate's signature. Two indexes are equal when their
 * subject maps are equal.
 */
package unnamed;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class CertificateIssuerIndex implements TrustRootIndex {
    /**
     * Each subject principal maps to a LinkedHashSet of the certificates with that subject, so map
     * keys and candidates keep input order.
     */
    public final LinkedHashMap certificatesBySubject;

    public CertificateIssuerIndex(X509Certificate... caCerts) {
        LinkedHashMap map = new LinkedHashMap<>();
        int i = 0;
        int length = caCerts.length;
        while (i < length) {
            X509Certificate caCert = caCerts[i];
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            // A set is made the first time a subject is seen. A repeated certificate is stored
            // once because the set ignores equal elements. Example: c1 and c3 with subject A and
            // c2 with subject B give {A: {c1, c3}, B: {c2}}.
            Object obj = map.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet<>();
                map.put(subjectX500Principal, obj);
            }
            ((Set) obj).add(caCert);
            i++;
        }
        this.certificatesBySubject = map;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        // Returns null without verifying anything when no CA has a subject equal to the issuer.
        Set chosenIssuers = (Set) this.certificatesBySubject.get(issuerX500Principal);
        if (chosenIssuers == null) {
            return null;
        }
        Iterator it = chosenIssuers.iterator();
        while (it.hasNext()) {
            X509Certificate candidate = (X509Certificate) it.next();
            try {
                // verify throws on a signature mismatch or any other failure. The candidate is
                // returned only when verify completes, and the first candidate in set order that
                // verifies wins.
                cert.verify(candidate.getPublicKey());
                return candidate;
            } catch (Exception e) {
                // not signed by this candidate; try the next one
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and the hash both rest only on the subject map.
        return other == this || ((other instanceof CertificateIssuerIndex) && ((CertificateIssuerIndex) other).certificatesBySubject.equals(this.certificatesBySubject));
    }

    @Override
    public final int hashCode() {
        return this.certificatesBySubject.hashCode();
    }
}
