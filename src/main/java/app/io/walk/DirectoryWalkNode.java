/*
 * Abstract walk node rooted at a directory; FileTreeIterator.createNode returns its subclasses.
 */
package app.io.walk;

import java.io.File;

public abstract class DirectoryWalkNode extends WalkNode {
   public DirectoryWalkNode(File rootDir) {
      super(rootDir);
   }
}
