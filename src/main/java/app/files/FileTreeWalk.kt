/*
 * Lazily walks a file tree from start, yielding the start itself and, for a directory, every entry
 * beneath it, with each directory either before its contents (top-down) or after them (bottom-up).
 * Each iterator keeps a stack of per-directory states. The top state hands out its next file, a
 * child directory that may be descended into gets a new state pushed, and an exhausted state is
 * popped. Optional callbacks can veto entering a directory, observe leaving it, and receive an
 * AccessDeniedException when listing fails. maxDepth caps how many states can be stacked.
 */
package app.files

import java.io.File
import java.io.IOException
import java.util.ArrayDeque
import kotlin.io.AccessDeniedException
import kotlin.io.FileWalkDirection

/**
 * A sequence which traverses the file tree starting at [start].
 * It is possible to walk through every directory and file down by tree recursively.
 *
 * @param direction walk direction, [FileWalkDirection.TOP_DOWN] by default.
 */
internal class FileTreeWalk private constructor(
    private val start: File,
    private val direction: FileWalkDirection = FileWalkDirection.TOP_DOWN,
    private val onEnter: ((File) -> Boolean)?,
    private val onLeave: ((File) -> Unit)?,
    private val onFail: ((File, IOException) -> Unit)?,
    private val maxDepth: Int = Int.MAX_VALUE
) : Sequence<File> {

    /**
     * Leaves all three callbacks null and maxDepth at Int.MAX_VALUE, so depth is unlimited and
     * listing failures are not reported.
     */
    constructor(start: File, direction: FileWalkDirection) : this(start, direction, null, null, null)

    /**
     * Each call builds a fresh iterator with its own stack, so the sequence can be walked
     * repeatedly, reading the disk anew each time.
     */
    override fun iterator(): Iterator<File> = WalkIterator()

    /**
     * One frame on the iterator's stack; nextFile returns successive files for its root, then null
     * once finished, at which point the frame is popped.
     */
    private abstract class WalkState(val file: File) {
        abstract fun nextFile(): File?
    }

    private abstract class DirectoryState(rootDir: File) : WalkState(rootDir)

    private inner class WalkIterator : AbstractIterator<File>() {
        private val stack = ArrayDeque<WalkState>()

        /**
         * A start that is neither a directory nor a file, such as a missing path, gives an empty
         * sequence.
         */
        init {
            if (start.isDirectory) {
                stack.push(directoryState(start))
            } else if (start.isFile) {
                stack.push(SingleFileState(start))
            } else {
                done()
            }
        }

        private fun directoryState(rootDir: File): DirectoryState = when (direction) {
            FileWalkDirection.TOP_DOWN -> TopDownDirectoryState(rootDir)
            FileWalkDirection.BOTTOM_UP -> BottomUpDirectoryState(rootDir)
        }

        override fun computeNext() {
            val nextFile = gotoNext()
            if (nextFile != null) {
                setNext(nextFile)
            } else {
                done()
            }
        }

        /**
         * Loops until it finds a file to yield or the stack empties. A state's own root is
         * returned rather than pushed again, and plain files are returned directly. A child
         * directory is returned without descending once stack.size reaches maxDepth; otherwise a
         * new state is pushed and asked for its first file. Example: maxDepth 1 with a directory
         * start yields the start and its direct children only, because one state is on the stack
         * when the children come out.
         */
        private fun gotoNext(): File? {
            do {
                val state = stack.peek() ?: return null
                val nextFile = state.nextFile()
                if (nextFile == null) {
                    stack.pop()
                    continue
                }
                if (nextFile == state.file || !nextFile.isDirectory || stack.size >= maxDepth) {
                    return nextFile
                }
                stack.push(directoryState(nextFile))
            } while (true)
        }

        private inner class SingleFileState(rootFile: File) : WalkState(rootFile) {
            private var visited = false

            override fun nextFile(): File? {
                if (visited) return null
                visited = true
                return file
            }
        }

        private inner class TopDownDirectoryState(rootDir: File) : DirectoryState(rootDir) {
            private var rootVisited = false
            private var fileList: Array<File>? = null
            private var fileIndex = 0

            override fun nextFile(): File? {
                if (!rootVisited) {
                    // When onEnter returns false, the directory is skipped entirely: neither it
                    // nor its contents are yielded, and onLeave is not called.
                    if (onEnter?.invoke(file) == false) return null
                    rootVisited = true
                    return file
                } else {
                    val fileList = fileList
                    if (fileList != null && fileIndex >= fileList.size) {
                        onLeave?.invoke(file)
                        return null
                    }

                    // Listing happens on the second call, after the directory itself has been
                    // yielded. A null listing is reported through onFail, and both null and empty
                    // listings end the state at once with onLeave.
                    if (fileList == null) {
                        val result = file.listFiles()
                        this.fileList = result
                        if (result == null) {
                            onFail?.invoke(
                                file, AccessDeniedException(file, reason = "Cannot list files in a directory")
                            )
                        }

                        if (result.isNullOrEmpty()) {
                            onLeave?.invoke(file)
                            return null
                        }
                    }

                    // fileList is non-null and fileIndex is in range here, because exhausted and
                    // empty listings returned earlier.
                    return this.fileList!![fileIndex++]
                }
            }
        }

        private inner class BottomUpDirectoryState(rootDir: File) : DirectoryState(rootDir) {
            private var rootVisited = false
            private var fileList: Array<File>? = null
            private var fileIndex = 0
            /**
             * Set when listing returned null, so that onEnter and the listing are not retried on
             * later calls.
             */
            private var failed = false

            override fun nextFile(): File? {
                if (!failed && fileList == null) {
                    if (onEnter?.invoke(file) == false) return null
                    fileList = file.listFiles()

                    if (fileList == null) {
                        onFail?.invoke(
                            file,
                            AccessDeniedException(file, reason = "Cannot list files in a directory")
                        )
                        failed = true
                    }
                }
                // Children come out first. After them, or immediately if listing failed, the root
                // is yielded once, and the following call fires onLeave and ends the state.
                // Example: a directory holding a and b yields a, b, then the directory.
                if (fileList != null && fileIndex < fileList!!.size) {
                    return fileList!![fileIndex++]
                }

                if (!rootVisited) {
                    rootVisited = true
                    return file
                } else {
                    onLeave?.invoke(file)
                    return null
                }
            }
        }
    }
}
