package app.io.walk

import java.io.File

/**
 * Bottom-up directory state: each step returns the next child of the
 * directory while any remain; after that the directory itself is
 * returned exactly once.
 */
internal class BottomUpFileIterator(
    private val walker: FileTreeIterator,
    root: File,
) : DirectoryWalkNode(root) {
    private var children: Array<File>? = null
    private var childIndex = 0
    private var rootVisited = false
    private var listFailed = false

    override fun nextFile(): File? {
        // listFiles runs at most once; a null result (not a directory, or an I/O error) sets
        // listFailed, so only the root is returned.
        if (!listFailed && children == null) {
            children = root.listFiles()
            if (children == null) {
                listFailed = true
            }
        }
        children?.let { array ->
            if (childIndex < array.size) return array[childIndex++]
        }
        // The root comes after all its children.
        if (!rootVisited) {
            rootVisited = true
            return root
        }
        return null
    }
}
