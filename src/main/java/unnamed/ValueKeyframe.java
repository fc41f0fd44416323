package unnamed;

/**
 * One keyframe of an animation: the values at its start and end.
 */
public class ValueKeyframe<T> {
    public T startValue;
    public T endValue;
}
