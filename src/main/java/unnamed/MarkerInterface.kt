/*
 * Adds no members and only brings BaseInterface under another type.
 */
package unnamed

interface MarkerInterface : BaseInterface
