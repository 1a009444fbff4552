/*
 * A scope that its reader ends by calling close.
 */
package unnamed

interface ReadScope {
    fun close()
}
