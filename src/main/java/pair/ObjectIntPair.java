package pair;

/**
 * A pair of an object reference and an int.
 */
public final class ObjectIntPair {
   /**
    * Immutable holder; both fields are final and set only here.
    */
   public ObjectIntPair(Object obj, int i) {
      this.value = obj;
      this.index = i;
   }

   public final Object value;
   public final int index;
}
