/*
 * One Function0 whose invoke does one of three jobs, chosen by id. Id 0 calls Regex.a with i and
 * the string arg, and id 1 builds i serial descriptors for an enum. Any other id reports whether a
 * LazyListState shows, at scroll offset 0, the item at the position where the boxed value i sits
 * in the list arg.
 */
package app.serial;

import androidx.compose.foundation.lazy.LazyListState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.internal.EnumDescriptor;

public final class DeferredSupplier implements Function0 {
   public final int id;
   public final Object source;
   public final Object arg;
   public final int i;

   public DeferredSupplier(int i, int id, Object source, Object arg) {
      this.id = id;
      this.source = source;
      this.arg = arg;
      this.i = i;
   }

   /**
    * Enum form: fixes id at 1, with i the number of descriptors to build and arg the prefix of
    * their serial names.
    */
   public DeferredSupplier(int i, String arg, EnumDescriptor source) {
      this.id = 1;
      this.i = i;
      this.arg = arg;
      this.source = source;
   }

   @Override
   public final Object invoke() {
      switch (this.id) {
         case 0:
            return ((Regex) this.source).a(this.i, (String) this.arg);
         case 1:
            SerialDescriptor[] descriptors = new SerialDescriptor[this.i];
            for (int index = 0; index < this.i; index++) {
               // Each name is arg, a dot, then d[index], so arg "Color" with d[0] "RED" gives
               // "Color.RED"; an i above the length of d throws ArrayIndexOutOfBoundsException.
               descriptors[index] = SerialDescriptorsKt.d((String) this.arg + "." + ((EnumDescriptor) this.source).d[index], StructureKind.OBJECT.a, new SerialDescriptor[0]);
            }

            return descriptors;
         default:
            LazyListState state = (LazyListState) this.source;
            int firstVisibleIndex = state.getFirstVisibleItemIndex();
            // Boxing i makes indexOf search for an equal Integer element instead of treating i as
            // a position.
            Integer item = this.i;
            return Boolean.valueOf(firstVisibleIndex == ((List) this.arg).indexOf(item) && state.getFirstVisibleItemScrollOffset() == 0);
      }
   }
}
