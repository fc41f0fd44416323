package unnamed

/**
 * The parent a ChildLink points at.
 */
interface ParentTask
