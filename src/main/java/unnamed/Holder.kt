/*
 * A single mutable box whose value can be read and replaced.
 */
package unnamed

class Holder(@JvmField var value: Any?)
