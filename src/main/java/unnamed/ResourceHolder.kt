/*
 * Wraps one nullable AutoCloseable resource in a single final field.
 */
package unnamed

class ResourceHolder(@JvmField val resource: AutoCloseable?)
