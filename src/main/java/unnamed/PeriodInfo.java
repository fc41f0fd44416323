package unnamed;

/**
 * One period of a timeline.
 */
public interface PeriodInfo {
    int groupIndexAfter(long positionUs);
}
