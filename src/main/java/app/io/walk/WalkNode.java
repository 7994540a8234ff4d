/*
 * Base of walk nodes: a fixed root file plus nextFile, whose null result FileTreeIterator treats
 * as exhausted.
 */
package app.io.walk;

import java.io.File;

public abstract class WalkNode {
   public final File root;

   public WalkNode(File root) {
      this.root = root;
   }

   public abstract File nextFile();
}
