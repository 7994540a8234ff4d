/*
 * Size resolver that ignores its context and always yields the one Compose Size packed into its
 * long field.
 */
package app.imageloader.config;

import androidx.compose.ui.geometry.Size;

import app.engine.SizeContext;

import com.seiko.imageloader.option.SizeResolver;

public final class FixedSizeResolver implements SizeResolver {
   public final long size;

   public FixedSizeResolver(long size) {
      this.size = size;
   }

   @Override
   public final Object a(SizeContext context) {
      // box_impl wraps the packed long back into a Size object so it can be returned as Object.
      return Size.box_impl(this.size);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof FixedSizeResolver) {
         long ownSize = this.size;
         long otherSize = ((FixedSizeResolver)other).size;
         if (Size.equals_impl0(ownSize, otherSize)) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   @Override
   public final int hashCode() {
      // Hashes the same packed long that equals compares, so resolvers that are equal under
      // Size.equals_impl0 share a hash code.
      return Size.hashCode_impl(this.size);
   }
}
