package unnamed;

import com.airbnb.lottie.model.content.ShapeData;

/**
 * Shape of a path keyframe: Lottie's shape data, which interpolates between two shapes.
 */
public class ShapeState extends ShapeData {
}
