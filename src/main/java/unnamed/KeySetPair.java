/*
 * Pairs a set of elements with an optional CertificateChainCleanerBase and gives the pair value
 * equality, so two instances with equal sets and equal or both-null filters compare and hash
 * alike.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class KeySetPair {
    /**
     * Shared instance with an empty set and no filter.
     */
    public static final KeySetPair EMPTY = new KeySetPair(CollectionUtils.toSet(new ArrayList()), null);
    public final Set elements;
    public final CertificateChainCleanerBase filter;

    public KeySetPair(Set elements, CertificateChainCleanerBase filter) {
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
        return certificatePin.elements.equals(this.elements) && ObjectUtils.equal(certificatePin.filter, this.filter);
    }

    @Override
    public final int hashCode() {
        // For the empty set, whose hash is 0, this gives (0 + 1517) * 41 = 62197, and a null
        // filter adds 0.
        int hashCode = (this.elements.hashCode() + 1517) * 41;
        CertificateChainCleanerBase certificateChainCleaner = this.filter;
        return hashCode + (certificateChainCleaner != null ? certificateChainCleaner.hashCode() : 0);
    }
}
