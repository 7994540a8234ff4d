package app.io.walk

import java.io.File

/**
 * Top-down directory state: the directory itself is returned first,
 * then each of its children; null once they run out or cannot be listed.
 */
internal class TopDownFileIterator(
    private val walker: FileTreeIterator,
    root: File,
) : DirectoryWalkNode(root) {
    private var children: Array<File>? = null
    private var childIndex = 0
    private var rootVisited = false

    override fun nextFile(): File? {
        if (!rootVisited) {
            rootVisited = true
            return root
        }

        children?.let { array ->
            if (childIndex >= array.size) return null
        }
        // Listing happens on the second call. A null result is not cached, so each later call
        // lists again; an empty array is kept and ends the walk.
        if (children == null) {
            children = root.listFiles()
            if (children == null || children!!.isEmpty()) return null
        }
        return children!![childIndex++]
    }
}
