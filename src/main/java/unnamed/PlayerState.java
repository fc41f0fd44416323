package unnamed;

/**
 * Where a player stands in its timeline.
 */
public interface PlayerState {
    PeriodTimeline getTimeline();

    int getCurrentIndex();

    boolean isInGroup();

    long getPosition();

    int getGroupIndex();

    int getIndexInGroup();
}
