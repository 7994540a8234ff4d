/*
 * Sequence over one BufferedReader; each iterator() call builds a new LinesSequence$iterator$1
 * that holds this sequence and, through it, the reader.
 */
package app.io.walk;

import java.io.BufferedReader;
import java.util.Iterator;

import kotlin.io.LinesSequence$iterator$1;
import kotlin.sequences.Sequence;

public final class LineSequence implements Sequence {
   public final BufferedReader reader;

   public LineSequence(BufferedReader reader) {
      this.reader = reader;
   }

   @Override
   public final Iterator iterator() {
      return new LinesSequence$iterator$1(this);
   }
}
