/*
 * Closed float range whose bounds are boxed through getStart and getEndInclusive. Any range whose
 * start lies above endInclusive counts as empty, and equality and hashing treat all empty ranges
 * as one value.
 */
package app.range;

import kotlin.ranges.ClosedFloatingPointRange;

public final class FloatRange implements ClosedFloatingPointRange {
   public final float start;
   public final float endInclusive;

   public FloatRange(float start, float endInclusive) {
      this.start = start;
      this.endInclusive = endInclusive;
   }

   @Override
   public final boolean a(Comparable first, Comparable second) {
      boolean lessOrEqual;
      // Compares the boxed values by their float values, so equal values such as 2.0 and 2.0 count
      // as in order.
      if (((Number)first).floatValue() <= ((Number)second).floatValue()) {
         lessOrEqual = true;
      } else {
         lessOrEqual = false;
      }

      return lessOrEqual;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof FloatRange)) {
         return false;
      } else {
         // Any two empty ranges are equal whatever their bounds, so 3..1 equals 5..2; otherwise
         // both bounds must match under ==.
         return this.isEmpty() && ((FloatRange)other).isEmpty() ? true : this.start == ((FloatRange)other).start && this.endInclusive == ((FloatRange)other).endInclusive;
      }
   }

   @Override
   public final Comparable getEndInclusive() {
      return this.endInclusive;
   }

   @Override
   public final Comparable getStart() {
      return this.start;
   }

   @Override
   public final int hashCode() {
      int hash;
      if (this.isEmpty()) {
         // A fixed -1 for every empty range keeps hashCode consistent with equals, which treats
         // all empty ranges as equal.
         hash = -1;
      } else {
         hash = Float.hashCode(this.start) * 31 + Float.hashCode(this.endInclusive);
      }

      return hash;
   }

   @Override
   public final boolean isEmpty() {
      boolean inOrder;
      // A NaN bound makes this comparison false, so a range such as NaN..1.0 counts as empty.
      if (this.start <= this.endInclusive) {
         inOrder = true;
      } else {
         inOrder = false;
      }

      return !inOrder;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Builds start..end using Java float formatting, so a range from 1 to 2.5 prints as
      // 1.0..2.5.
      builder.append(this.start);
      builder.append("..");
      builder.append(this.endInclusive);
      return builder.toString();
   }
}
