/*
 * Holds one insertion-ordered set of items in a public field.
 */
package unnamed

class SetHolder(@JvmField val items: LinkedHashSet<Any?>)
