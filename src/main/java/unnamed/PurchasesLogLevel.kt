/*
 * PurchasesLogLevel is another name for LogLevel, not a separate type.
 */
package unnamed

typealias PurchasesLogLevel = LogLevel
