/*
 * A timeline whose periods are looked up either by index or by uid.
 */
package unnamed;

/**
 * A timeline of periods.
 */
public interface PeriodTimeline {
    boolean isEmpty();

    Object uidAt(int index);

    PeriodInfo fillPeriod(int index, PeriodInfo period, boolean setIds);

    int indexOf(Object uid);
}
