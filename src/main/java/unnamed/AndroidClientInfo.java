/*
 * Holds a fixed snapshot of twelve optional device and app attributes and gives it value
 * semantics. The constructor stores each argument as is, and the getters hand the values back
 * unchanged. equals and hashCode both walk the same twelve fields in the same order, so two
 * AndroidClientInfo instances built from equal arguments compare equal and hash alike. equals
 * reads the other side only through the ClientInfo getters, so it can also match a different
 * ClientInfo implementation that reports the same values. No field can change after construction.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class AndroidClientInfo extends ClientInfo {
   /**
    * Every field may be null and is assigned once in the constructor. A null means the attribute
    * was not supplied, and equals, hashCode and toString all accept it.
    */
   @Nullable
   public final Integer sdkVersion;
   @Nullable
   public final String model;
   @Nullable
   public final String hardware;
   @Nullable
   public final String device;
   @Nullable
   public final String product;
   @Nullable
   public final String osBuild;
   @Nullable
   public final String manufacturer;
   @Nullable
   public final String fingerprint;
   @Nullable
   public final String locale;
   @Nullable
   public final String country;
   @Nullable
   public final String timezone;
   @Nullable
   public final String applicationBuild;

   /**
    * Arguments are stored without any checks. Passing null for any of them is allowed and leaves
    * that attribute absent.
    */
   public AndroidClientInfo(@Nullable Integer sdkVersion, @Nullable String model, @Nullable String hardware, @Nullable String device, @Nullable String product, @Nullable String osBuild, @Nullable String manufacturer, @Nullable String fingerprint, @Nullable String locale, @Nullable String country, @Nullable String timezone, @Nullable String applicationBuild) {
      this.sdkVersion = sdkVersion;
      this.model = model;
      this.hardware = hardware;
      this.device = device;
      this.product = product;
      this.osBuild = osBuild;
      this.manufacturer = manufacturer;
      this.fingerprint = fingerprint;
      this.locale = locale;
      this.country = country;
      this.timezone = timezone;
      this.applicationBuild = applicationBuild;
   }

   /**
    * These overrides return the stored fields directly. equals calls them on the other object, so
    * the other side's own getter implementations decide what gets compared.
    */
   @Override
   @Nullable
   public Integer getSdkVersion() {
      return this.sdkVersion;
   }

   @Override
   @Nullable
   public String getModel() {
      return this.model;
   }

   @Override
   @Nullable
   public String getHardware() {
      return this.hardware;
   }

   @Override
   @Nullable
   public String getDevice() {
      return this.device;
   }

   @Override
   @Nullable
   public String getProduct() {
      return this.product;
   }

   @Override
   @Nullable
   public String getOsBuild() {
      return this.osBuild;
   }

   @Override
   @Nullable
   public String getManufacturer() {
      return this.manufacturer;
   }

   @Override
   @Nullable
   public String getFingerprint() {
      return this.fingerprint;
   }

   @Override
   @Nullable
   public String getLocale() {
      return this.locale;
   }

   @Override
   @Nullable
   public String getCountry() {
      return this.country;
   }

   @Override
   @Nullable
   public String getTimezone() {
      return this.timezone;
   }

   @Override
   @Nullable
   public String getApplicationBuild() {
      return this.applicationBuild;
   }

   /**
    * Builds the text by appending the field values in declaration order after the class name.
    * StringBuilder.append writes a null field as the word null rather than failing.
    */
   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("AndroidClientInfo{");
      builder.append("sdkVersion=").append(this.sdkVersion).append(", ");
      builder.append("model=").append(this.model).append(", ");
      builder.append("hardware=").append(this.hardware).append(", ");
      builder.append("device=").append(this.device).append(", ");
      builder.append("product=").append(this.product).append(", ");
      builder.append("osBuild=").append(this.osBuild).append(", ");
      builder.append("manufacturer=").append(this.manufacturer).append(", ");
      builder.append("fingerprint=").append(this.fingerprint).append(", ");
      builder.append("locale=").append(this.locale).append(", ");
      builder.append("country=").append(this.country);
      builder.append("").append(this.timezone).append(", ");
      builder.append("applicationBuild=");
      return ToStringHelper.finish(builder, this.applicationBuild, "}");
   }

   /**
    * Identity returns true at once. Otherwise the argument must pass an instanceof ClientInfo
    * check, which also rejects null.
    */
   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else {
         boolean result;
         if (o instanceof ClientInfo) {
            // Each field is compared null-safely: two nulls match, one null does not, and
            // otherwise the field's own equals decides. The first mismatch breaks out of the
            // labeled block to the false result, so later fields are never read. For example, if
            // this.model is null and the other's getModel returns a non-null string, the model
            // check breaks out and equals returns false.
            label124: {
               ClientInfo other = (ClientInfo)o;
               if (this.sdkVersion == null) {
                  if (other.getSdkVersion() != null) {
                     break label124;
                  }
               } else if (!this.sdkVersion.equals(other.getSdkVersion())) {
                  break label124;
               }

               if (this.model == null) {
                  if (other.getModel() != null) {
                     break label124;
                  }
               } else if (!this.model.equals(other.getModel())) {
                  break label124;
               }

               if (this.hardware == null) {
                  if (other.getHardware() != null) {
                     break label124;
                  }
               } else if (!this.hardware.equals(other.getHardware())) {
                  break label124;
               }

               if (this.device == null) {
                  if (other.getDevice() != null) {
                     break label124;
                  }
               } else if (!this.device.equals(other.getDevice())) {
                  break label124;
               }

               if (this.product == null) {
                  if (other.getProduct() != null) {
                     break label124;
                  }
               } else if (!this.product.equals(other.getProduct())) {
                  break label124;
               }

               if (this.osBuild == null) {
                  if (other.getOsBuild() != null) {
                     break label124;
                  }
               } else if (!this.osBuild.equals(other.getOsBuild())) {
                  break label124;
               }

               if (this.manufacturer == null) {
                  if (other.getManufacturer() != null) {
                     break label124;
                  }
               } else if (!this.manufacturer.equals(other.getManufacturer())) {
                  break label124;
               }

               if (this.fingerprint == null) {
                  if (other.getFingerprint() != null) {
                     break label124;
                  }
               } else if (!this.fingerprint.equals(other.getFingerprint())) {
                  break label124;
               }

               if (this.locale == null) {
                  if (other.getLocale() != null) {
                     break label124;
                  }
               } else if (!this.locale.equals(other.getLocale())) {
                  break label124;
               }

               if (this.country == null) {
                  if (other.getCountry() != null) {
                     break label124;
                  }
               } else if (!this.country.equals(other.getCountry())) {
                  break label124;
               }

               if (this.timezone == null) {
                  if (other.getTimezone() != null) {
                     break label124;
                  }
               } else if (!this.timezone.equals(other.getTimezone())) {
                  break label124;
               }

               // This last field is the only place that returns true, reached only when all eleven
               // earlier comparisons passed. A mismatch here falls through to false.
               if (this.applicationBuild == null) {
                  if (other.getApplicationBuild() == null) {
                     return true;
                  }
               } else if (this.applicationBuild.equals(other.getApplicationBuild())) {
                  return true;
               }
            }

            result = false;
         } else {
            result = false;
         }

         return result;
      }
   }

   /**
    * Hashes the same twelve fields that equals compares, so equal AndroidClientInfo objects share
    * a hash code. A null field contributes 0.
    */
   @Override
   public int hashCode() {
      // Starts at 0 so a null applicationBuild adds nothing in the final XOR without needing an
      // else branch.
      int applicationBuildHash = 0;
      int sdkVersionHash;
      if (this.sdkVersion == null) {
         sdkVersionHash = 0;
      } else {
         sdkVersionHash = this.sdkVersion.hashCode();
      }

      int modelHash;
      if (this.model == null) {
         modelHash = 0;
      } else {
         modelHash = this.model.hashCode();
      }

      int hardwareHash;
      if (this.hardware == null) {
         hardwareHash = 0;
      } else {
         hardwareHash = this.hardware.hashCode();
      }

      int deviceHash;
      if (this.device == null) {
         deviceHash = 0;
      } else {
         deviceHash = this.device.hashCode();
      }

      int productHash;
      if (this.product == null) {
         productHash = 0;
      } else {
         productHash = this.product.hashCode();
      }

      int osBuildHash;
      if (this.osBuild == null) {
         osBuildHash = 0;
      } else {
         osBuildHash = this.osBuild.hashCode();
      }

      int manufacturerHash;
      if (this.manufacturer == null) {
         manufacturerHash = 0;
      } else {
         manufacturerHash = this.manufacturer.hashCode();
      }

      int fingerprintHash;
      if (this.fingerprint == null) {
         fingerprintHash = 0;
      } else {
         fingerprintHash = this.fingerprint.hashCode();
      }

      int localeHash;
      if (this.locale == null) {
         localeHash = 0;
      } else {
         localeHash = this.locale.hashCode();
      }

      int countryHash;
      if (this.country == null) {
         countryHash = 0;
      } else {
         countryHash = this.country.hashCode();
      }

      int timezoneHash;
      if (this.timezone == null) {
         timezoneHash = 0;
      } else {
         timezoneHash = this.timezone.hashCode();
      }

      if (this.applicationBuild != null) {
         applicationBuildHash = this.applicationBuild.hashCode();
      }

      // Folds the hashes together with XOR followed by multiplication by 1000003, so field order
      // matters, and int overflow wraps silently. For example, with a null sdkVersion the first
      // step is 1000003 times 1000003, which exceeds the int range and wraps to -721379959.
      int result = (sdkVersionHash ^ 1000003) * 1000003;
      result = (result ^ modelHash) * 1000003;
      result = (result ^ hardwareHash) * 1000003;
      result = (result ^ deviceHash) * 1000003;
      result = (result ^ productHash) * 1000003;
      result = (result ^ osBuildHash) * 1000003;
      result = (result ^ manufacturerHash) * 1000003;
      result = (result ^ fingerprintHash) * 1000003;
      result = (result ^ localeHash) * 1000003;
      result = (result ^ countryHash) * 1000003;
      result = (result ^ timezoneHash) * 1000003;
      // The last hash is XORed in without a further multiply, ending the chain.
      return result ^ applicationBuildHash;
   }
}
