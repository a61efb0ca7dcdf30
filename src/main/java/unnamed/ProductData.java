/*
 * Immutable value holder for an optional product id, with equality, hashing and text built only
 * from that id.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ProductData {
    @Nullable
    public final Integer productId;

    public ProductData(@Nullable Integer productId) {
        this.productId = productId;
    }

    @Nullable
    public final Integer getProductId() {
        return this.productId;
    }

    public final boolean equals(Object other) {
        if (other != this) {
            if (other instanceof ProductData) {
                ProductData otherData = (ProductData) other;
                Integer productId = this.productId;
                // Two instances are equal when both ids are null or both are equal Integers; a
                // null id never equals a set one.
                if (productId != null) {
                    return productId.equals(otherData.getProductId());
                }

                if (otherData.getProductId() == null) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        Integer productId = this.productId;
        int hash = productId != null ? productId.hashCode() : 0;
        // The hash is the id's hash, or 0 when null, XORed with 1000003; an id of 5 gives 5 ^
        // 1000003 = 1000006.
        return hash ^ 1000003;
    }

    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
