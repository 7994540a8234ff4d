/*
 * Walk node for a single file: nextFile returns that file once, then null on every later call.
 */
package app.io.walk;

import java.io.File;

public final class FileWalkNode extends WalkNode {
   public boolean visited;

   @Override
   public final File nextFile() {
      if (this.visited) {
         return null;
      }

      this.visited = true;
      return this.root;
   }

   public FileWalkNode(File file) {
      super(file);
   }
}
