package unnamed;

/**
 * A route candidate: its source, its group index and index in that group, and the next group
 * index.
 */
public final class RouteCandidate {
    public Object sourceId;
    public int groupIndex;
    public int indexInGroup;
    public int nextGroupIndex;
}
