/*
 * Pairs a set of elements with an optional CertificateChainCleaner and gives the pair value
 * equality, so two instances with equal sets and equal or both-null filters compare and hash
 * alike.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class KeySetPair {
    /**
     * Shared instance with an empty set and no filter.
     */
    public static final KeySetPair EMPTY = new KeySetPair(CollectionsKt.toSet(new ArrayList()), null);
    public final Set elements;
    public final CertificateChainCleaner filter;

    public KeySetPair(Set elements, CertificateChainCleaner filter) {
        this.elements = elements;
        this.filter = filter;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof KeySetPair)) {
            return false;
        }
        KeySetPair certificatePin = (KeySetPair) o;
        // Filters are compared null-tolerantly through ObjectUtils.equal, so two null filters
        // match.
        return certificatePin.elements.equals(this.elements) && Intrinsics.areEqual(certificatePin.filter, this.filter);
    }

    @Override
    public final int hashCode() {
        // For the empty set, whose hash is 0, this gives (0 + 1517) * 41 = 62197, and a null
        // filter adds 0.
        int hashCode = (this.elements.hashCode() + 1517) * 41;
        CertificateChainCleaner certificateChainCleaner = this.filter;
        return hashCode + (certificateChainCleaner != null ? certificateChainCleaner.hashCode() : 0);
    }
}
