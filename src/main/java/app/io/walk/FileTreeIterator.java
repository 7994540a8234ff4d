/*
 * Walks the tree under walk.a depth first, using a stack of walk nodes. The constructor seeds the
 * stack with one node. Each a() call asks the top node for its next file, pops a node that returns
 * null and pushes a fresh directory node for each directory it enters. walk.b picks top-down or
 * bottom-up nodes, and any other ordinal throws.
 */
package app.io.walk;

import java.io.File;
import java.util.ArrayDeque;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.AbstractIterator;
import kotlin.io.FileTreeWalk;

public final class FileTreeIterator extends AbstractIterator {
   public final FileTreeWalk walk;
   public final ArrayDeque stack;

   public FileTreeIterator(FileTreeWalk walk) {
      this.walk = walk;
      this.stack = new ArrayDeque<>();
      if (walk.a.isDirectory()) {
         this.stack.push(this.createNode(walk.a));
      } else if (walk.a.isFile()) {
         this.stack.push(new FileWalkNode(walk.a));
      } else {
         // The start is neither a directory nor a file, for example a missing path, so a is set to
         // 2, the value a() sets once the stack empties.
         this.a = 2;
      }
   }

   @Override
   public final void a() {
      File next;
      while(true) {
         WalkNode node = (WalkNode)this.stack.peek();
         if (node == null) {
            next = null;
            break;
         }

         File file = node.nextFile();
         if (file == null) {
            this.stack.pop();
         } else {
            // These are returned rather than entered: the node's own root (pushing it again would
            // loop on the same directory), any non-directory, and any directory once the stack
            // already holds walk.c nodes.
            if (file.equals(node.root) || !file.isDirectory() || this.stack.size() >= this.walk.c) {
               next = file;
               break;
            }

            this.stack.push(this.createNode(file));
         }
      }

      if (next != null) {
         this.b = next;
         this.a = 1;
      } else {
         this.a = 2;
      }
   }

   public final DirectoryWalkNode createNode(File directory) {
      DirectoryWalkNode node;
      switch(this.walk.b.ordinal()) {
      case 0:
         node = new TopDownFileIterator(this, directory);
         break;
      case 1:
         node = new BottomUpFileIterator(this, directory);
         break;
      default:
         throw new NoWhenBranchMatchedException();
      }

      return node;
   }
}
