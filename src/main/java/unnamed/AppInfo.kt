/*
 * Holds an application's package name as a plain string.
 */
package unnamed

class AppInfo(val packageName: String)
