/*
 * Value object pairing a privacy context with a product-id origin that the constructor fixes to
 * EVENT_OVERRIDE. Equality, hashing and the string form are built from those two values, and
 * either may be null. equals accepts any AbstractComplianceData and compares through its getters,
 * so another subclass reporting the same two values counts as equal.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ComplianceData extends AbstractComplianceData {

   public final PrivacyContext privacyContext;
   public final AbstractComplianceData.ProductIdOrigin productIdOrigin;

   public ComplianceData(PrivacyContext privacyContext) {
      super();
      this.privacyContext = privacyContext;
      // Fixed here; no constructor parameter sets the origin.
      this.productIdOrigin = AbstractComplianceData.ProductIdOrigin.EVENT_OVERRIDE;
   }

   @Override
   @Nullable
   public final OptionalResult getPrivacyContext() {
      return this.privacyContext;
   }

   @Override
   @Nullable
   public final AbstractComplianceData.ProductIdOrigin getProductIdOrigin() {
      return this.productIdOrigin;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if(other == this) {
         return true;
      } else {
         // Checks the abstract type rather than this class, so the comparison reads the other
         // object only through its getters.
         boolean isComplianceData = other instanceof AbstractComplianceData;
         boolean matches = false;
         boolean equal;
         if(isComplianceData) {
            AbstractComplianceData that = (AbstractComplianceData)other;
            PrivacyContext context = this.privacyContext;
            if(context == null) {
               equal = that.getPrivacyContext() == null;
            } else {
               equal = context.equals(that.getPrivacyContext());
            }

            if(equal) {
               AbstractComplianceData.ProductIdOrigin origin = this.productIdOrigin;
               // matches becomes true once the contexts agree and is reset to false when the
               // origins differ.
               matches = result;
               if(origin == null) {
                  if(that.getProductIdOrigin() == null) {
                     return result;
                  }
               } else if(origin.equals(that.getProductIdOrigin())) {
                  return result;
               }

               matches = false;
            }

            equal = matches;
         } else {
            equal = false;
         }

         return equal;
      }
   }

   @Override
   public final int hashCode() {
      int contextHash;
      if(this.privacyContext == null) {
         contextHash = 0;
      } else {
         contextHash = this.privacyContext.hashCode();
      }

      // The context hash is XORed with 1000003, multiplied by 1000003 with int overflow wrapping,
      // then XORed with the origin hash; the multiplication binds before the final XOR. Example: a
      // null context gives 0 ^ 1000003 = 1000003 before the multiply.
      int mixed = contextHash ^ 1000003;
      AbstractComplianceData.ProductIdOrigin origin = this.productIdOrigin;
      int originHash;
      if(origin == null) {
         originHash = 0;
      } else {
         originHash = origin.hashCode();
      }

      return mixed * 1000003 ^ originHash;
   }

   @Override
   public final String toString() {
      String context = String.valueOf(this.privacyContext);
      String origin = String.valueOf(this.productIdOrigin);
      StringBuilder builder = new StringBuilder("ComplianceData{privacyContext=");
      builder.append(context);
      builder.append(", productIdOrigin=");
      builder.append(origin);
      builder.append("}");
      return builder.toString();
   }
}
