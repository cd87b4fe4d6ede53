/*
 * Rebuilds a TLS certificate chain from the presented list, starting at its first certificate and
 * walking issuer by issuer until it reaches a self-signed trusted root. At each step it first asks
 * the TrustRootIndex for a trusted certificate that signed the current last link. Failing that, it
 * searches the remaining presented certificates for one whose subject matches the issuer and whose
 * key verifies the signature. Equality and hashing depend only on the index.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

public final class TrustRootChainCleaner extends CertificateChainCleaner {
    public final TrustRootIndex trustRootFinder;

    public TrustRootChainCleaner(TrustRootIndex trustRootLookup) {
        trustRootLookup.getClass();
        this.trustRootFinder = trustRootLookup;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof TrustRootChainCleaner) && Intrinsics.areEqual(((TrustRootChainCleaner) obj).trustRootFinder, this.trustRootFinder);
    }

    public final int hashCode() {
        return this.trustRootFinder.hashCode();
    }

    @Override // okhttp3.internal.tls.CertificateChainCleaner
    public final List clean(List list, String str) {
        try {
            list.getClass();
            str.getClass();
            // The deque is a separate copy, so matched certificates can be removed without
            // touching the caller's list; an empty list makes removeFirst throw
            // NoSuchElementException.
            ArrayDeque arrayDeque = new ArrayDeque(list);
            ArrayList arrayList = new ArrayList();
            Object objRemoveFirst = arrayDeque.removeFirst();
            objRemoveFirst.getClass();
            arrayList.add(objRemoveFirst);
            boolean foundTrustedCertificate = false;
            nextCertificate:
            for (int depth = 0; depth < 9; depth++) {
                Object obj = arrayList.get(arrayList.size() - 1);
                obj.getClass();
                X509Certificate x509Certificate = (X509Certificate) obj;
                X509Certificate trustedCertificate = this.trustRootFinder.findByIssuerAndSignature(x509Certificate);
                if (trustedCertificate == null) {
                    Iterator it = arrayDeque.iterator();
                    it.getClass();
                    while (it.hasNext()) {
                        Object next = it.next();
                        next.getClass();
                        X509Certificate x509Certificate2 = (X509Certificate) next;
                        // The issuer DN must equal the candidate's subject DN and the signature
                        // must verify; a failed verify only skips that candidate.
                        if (!Intrinsics.areEqual(x509Certificate.getIssuerDN(), x509Certificate2.getSubjectDN())) {
                            continue;
                        }
                        try {
                            x509Certificate.verify(x509Certificate2.getPublicKey());
                        } catch (GeneralSecurityException unused) {
                            continue;
                        }
                        it.remove();
                        arrayList.add(x509Certificate2);
                        continue nextCertificate;
                    }
                    // A presented certificate with no signer is accepted only after a trusted one
                    // has already been added, and then the chain is returned as built.
                    if (!foundTrustedCertificate) {
                        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + x509Certificate);
                    }
                    return arrayList;
                }
                // A lone leaf that is itself the trusted certificate is not added twice.
                if (arrayList.size() > 1 || !x509Certificate.equals(trustedCertificate)) {
                    arrayList.add(trustedCertificate);
                }
                // A self-signed trusted certificate ends the chain.
                if (Intrinsics.areEqual(trustedCertificate.getIssuerDN(), trustedCertificate.getSubjectDN())) {
                    try {
                        trustedCertificate.verify(trustedCertificate.getPublicKey());
                        return arrayList;
                    } catch (GeneralSecurityException unused2) {
                    }
                }
                // A trusted certificate that is not self-signed lets the walk continue to its own
                // issuer.
                foundTrustedCertificate = true;
            }
            throw new SSLPeerUnverifiedException("Certificate chain too long: " + arrayList);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any caught throwable unchanged, checked exceptions included, because the generic
     * cast lets it pass without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
