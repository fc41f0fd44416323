package unnamed;

import java.util.List;

/**
 * A keyframe animation giving a value of type A for a keyframe of K values and a progress.
 */
public abstract class FrameAnimation<K, A> {
    public final List<ValueKeyframe<K>> keyframes;

    public FrameAnimation(List<ValueKeyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public abstract A getValue(ValueKeyframe<K> keyframe, float progress);
}
