/*
 * Animates a shape path between keyframes by blending each keyframe's start and end ShapeState at
 * the given progress into one reused ShapeState, then filling the single reused Path from it.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends FrameAnimation<ShapeState, Path>
{
  public final ShapeState interpolatedShape = new ShapeState();
  public final Path path;

  public PathKeyframeAnimation(List<ValueKeyframe<ShapeState>> keyframes)
  {
    super(keyframes);
    path = new Path();
  }

  @Override
  public Path getValue(ValueKeyframe<ShapeState> keyframe, float progress)
  {
    ShapeState startShape = keyframe.startValue;
    ShapeState endShape = keyframe.endValue;

    interpolatedShape.interpolateBetween(startShape, endShape, progress);
    ShapePaths.fillPath(interpolatedShape, path);
    // Always returns the same Path instance.
    return path;
  }

}
