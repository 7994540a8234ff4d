/*
 * Splits a string lazily into lines at "\n", "\r" or "\r\n". hasNext finds one line and caches it
 * in state 1, so repeated calls don't rescan, and next cuts it out and resets the state to 0. A
 * trailing delimiter yields a final empty line, and an empty string yields one empty line.
 */
package app.serial

class LinesIterator(val string: String) : Iterator<String> {
    // 0: not yet searched, 1: next line found, 2: no more lines
    var state = 0
    var searchIndex = 0
    /**
     * nextStart holds the end index of the pending line, and nextEnd holds its delimiter length,
     * which is -1 for the last line.
     */
    var nextStart = 0
    var nextEnd = 0

    override fun hasNext(): Boolean {
        return when (state) {
            0 -> {
                if (nextEnd < 0) {
                    state = 2
                    return false
                }
                var lineEnd = string.length
                // Delimiter length: 2 for "\r\n", 1 for '\n' or '\r', -1 once the last line is reached
                var delimiterLength = -1
                for (i in searchIndex until string.length) {
                    val char = string[i]
                    if (char == '\n' || char == '\r') {
                        delimiterLength = if (char == '\r' && i + 1 < string.length && string[i + 1] == '\n') 2 else 1
                        lineEnd = i
                        break
                    }
                }
                state = 1
                nextEnd = delimiterLength
                nextStart = lineEnd
                true
            }
            1 -> true
            else -> false
        }
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()

        state = 0
        val result: String = string.substring(searchIndex, nextStart)
        // For "a\r\nb", the first line ends at 1 with a delimiter length of 2, so the search
        // resumes at 3.
        searchIndex = nextStart + nextEnd
        return result
    }

}
