/*
 * Singleton empty sequence: a and b return the same INSTANCE for any count, and iteration uses
 * EmptyIterator.a.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, DropTakeSequence {
   public static final EmptySequence INSTANCE = new EmptySequence();

   @Override
   public final Sequence a(int count) {
      return INSTANCE;
   }

   @Override
   public final Sequence b(int count) {
      return INSTANCE;
   }

   @Override
   public final Iterator iterator() {
      return EmptyIterator.a;
   }
}
