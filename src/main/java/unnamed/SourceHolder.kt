/*
 * Wraps one value of any type, null included, in a public field with no getter.
 */
package unnamed

class SourceHolder(@JvmField val source: Any?)
