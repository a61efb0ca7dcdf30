/*
 * Long-integer helpers: division with a chosen RoundingMode, binary GCD of non-negative values,
 * and multiplication that clamps to the long range instead of wrapping.
 */
package unnamed;

import java.math.RoundingMode;

public final class LongMath {
   public static long divide(long p, long q, RoundingMode mode) {
      // getClass forces a NullPointerException for a null mode before any arithmetic is done.
      mode.getClass();
      long div = p / q;
      long rem = p - q * div;
      if (rem == 0L) {
         return div;
      } else {
         // signum is 1 when p and q have the same sign and -1 otherwise: the arithmetic shift of
         // p^q yields 0 or -1, and ORing with 1 maps these to 1 or -1.
         int signum = 1 | (int)((p ^ q) >> 63);
         boolean increment;
         switch(mode) {
            case UNNECESSARY:
               if (rem != 0L) {
                  throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
               }

               increment = false;
               break;
            case DOWN:
               increment = false;
               break;
            case UP:
               increment = true;
               break;
            case CEILING:
               increment = signum > 0;
               break;
            case FLOOR:
               increment = signum < 0;
               break;
            case HALF_EVEN:
            case HALF_DOWN:
            case HALF_UP:
               long absRem = Math.abs(rem);
               // Compares |rem| with half of |q| without dividing: positive above half, zero at
               // exactly half. For p=7, q=2: div 3, rem 1, cmp 1-(2-1)=0, so HALF_EVEN bumps odd 3
               // to 4.
               long cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
               if (cmpRemToHalfDivisor == 0L) {
                  increment = mode == RoundingMode.HALF_UP || mode == RoundingMode.HALF_EVEN && (div & 1L) != 0L;
               } else {
                  increment = cmpRemToHalfDivisor > 0L;
               }
               break;
            default:
               Unreachable.fail();
               return 0L;
         }

         // Adding signum moves the truncated quotient one step away from zero, in the direction of
         // the true quotient's sign.
         return increment ? div + (long)signum : div;
      }
   }

   public static long gcd(long a, long b) {
      MathChecks.checkNonNegative(a, "a");
      MathChecks.checkNonNegative(b, "b");
      if (a == 0L) {
         return b;
      } else if (b == 0L) {
         return a;
      } else {
         // Binary GCD: the shared power of two is set aside and restored by the final shift. For
         // gcd(12, 18), a=3 with two twos, b=9 with one; the loop ends at 3, returning 3<<1 = 6.
         int aTwos = Long.numberOfTrailingZeros(a);
         a >>= aTwos;
         int bTwos = Long.numberOfTrailingZeros(b);

         long delta;
         for(b >>= bTwos; a != b; ) {
            delta = a - b;
            // minDeltaOrZero equals delta when it is negative and 0 otherwise, so without
            // branching b becomes min(a, b) and a becomes |a-b|.
            long minDeltaOrZero = delta & delta >> 63;
            b += minDeltaOrZero;
            a = delta - minDeltaOrZero - minDeltaOrZero;
            // The difference of two odd numbers is even and nonzero, so stripping its trailing
            // zeros keeps a odd for the next round.
            a >>= Long.numberOfTrailingZeros(a);
         }

         return a << Math.min(aTwos, bTwos);
      }
   }

   public static long saturatedMultiply(long a, long b) {
      // The summed leading-zero counts of each operand and its complement bound the bits the
      // product needs; above 65 the product fits in 64 bits and is returned directly.
      int leadingZeros = Long.numberOfLeadingZeros(a) + Long.numberOfLeadingZeros(~a) + Long.numberOfLeadingZeros(b) + Long.numberOfLeadingZeros(~b);
      if (leadingZeros > 65) {
         return a * b;
      } else {
         // Long.MAX_VALUE for a positive product, Long.MIN_VALUE for a negative one
         long limit = Long.MAX_VALUE + ((a ^ b) >>> 63);
         // Below 64 overflow is certain; Long.MIN_VALUE times any negative number also overflows.
         if ((leadingZeros < 64 | b == Long.MIN_VALUE & a < 0L)) {
            return limit;
         } else {
            long result = a * b;
            // In the borderline range the product is checked by dividing it back by a.
            if (a != 0L && result / a != b) {
               return limit;
            } else {
               return result;
            }
         }
      }
   }

}
