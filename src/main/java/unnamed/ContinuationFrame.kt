/*
 * Another spelling of Resumable, interchangeable with it everywhere it appears.
 */
package unnamed

typealias ContinuationFrame = Resumable
