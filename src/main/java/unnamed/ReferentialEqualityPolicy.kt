package unnamed

import java.io.FileNotFoundException
import java.io.IOException

/**
 * Treats two values as equivalent only when they are the same reference ([===]).
 */
object ReferentialEqualityPolicy : g86 {
    override fun a(a: Any?, b: Any?) = a === b
    override fun toString() = "ReferentialEqualityPolicy"
}

/**
 * Deletes everything below [dataFile], depth first. A missing directory is ignored; the first
 * failure is rethrown after all entries were tried.
 */
fun zb2.deleteRecursively(dataFile: tv4){
    // If listing throws FileNotFoundException, the directory is already gone, so the call returns
    // quietly without deleting anything.
    val stack = try {
        this.g(dataFile)
    }catch (e: FileNotFoundException){
        return
    }


    var firstException: IOException? = null

    for (file in stack){
        try {
            // Entries for which h(file).b is set are emptied by recursion before d deletes the
            // entry itself.
            if (this.h(file).b){
                deleteRecursively(file)
            }
            this.d(file)
        }catch (ioe: IOException){
            // Only the first failure is kept and later ones are dropped, so one error does not
            // stop the remaining entries from being tried.
            if (firstException == null){
                firstException = ioe
            }
        }
    }

    if (firstException != null){
        throw firstException
    }
}

/**
 * Creates a pair holding both values.
 */
fun <A, B> pairOf(first: A, second: B): zt4<A, B> = zt4(first, second)
