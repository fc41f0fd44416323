package unnamed;

/**
 * A route candidate: its source and its group, instance and item positions.
 */
public final class RouteCandidate {
    public Object sourceId;
    public int groupId;
    public int instanceIndex;
    public int itemId;
}
