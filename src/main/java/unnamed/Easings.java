/*
 * Ready-made easing curves, each an anonymous EasingFunction whose getInterpolation maps animation
 * progress, normally 0 to 1, to an eased value; since EasingFunction extends TimeInterpolator, any
 * constant can go straight to Android animators. None holds state, so one instance can serve many
 * animations at once. Most IN_OUT variants double the input and split at 1: they run the IN shape
 * on the first half and a shifted OUT shape on the second, each scaled by 0.5. The bounce curves
 * are built from BOUNCE_OUT.
 */
package unnamed;

import android.animation.TimeInterpolator;

import androidx.annotation.RequiresApi;

/**
 * Easing functions for animations.
 */
@RequiresApi(11)
public class Easings
{
    /**
     * Redeclares getInterpolation only to give the easing constants their own type; it adds no
     * method of its own.
     */
    public interface EasingFunction extends TimeInterpolator
    {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction LINEAR = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            return input;
        }
    };

    public static final EasingFunction QUAD_IN = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            return input * input;
        }
    };

    public static final EasingFunction QUAD_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            // At 0.5 this gives -0.5 * (0.5 - 2) = 0.75, which is ahead of the linear 0.5.
            return -input * (input - 2);
        }
    };

    public static final EasingFunction QUAD_IN_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            input *= 2;
            if (input < 1)
            {
                return 0.5f * input * input;
            }
            // The pre-decrement changes input before input - 2 is read: at 0.75 input becomes 1.5,
            // then 0.5, giving -0.5 * (0.5 * -1.5 - 1) = 0.875.
            return -0.5f * ((--input) * (input - 2) - 1);
        }
    };

    public static final EasingFunction CUBIC_IN = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            return (float) Math.pow(input, 3);
        }
    };

    public static final EasingFunction CUBIC_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            // Shifting by 1 mirrors CUBIC_IN: an input of 0.5 gives (-0.5)^3 + 1 = 0.875.
            return (float) Math.pow(input - 1, 3) + 1;
        }
    };

    public static final EasingFunction CUBIC_IN_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            input *= 2;
            if (input < 1) return 0.5f * (float) Math.pow(input, 3);
            // The second half uses input - 2: at 0.75 the doubled 1.5 gives 0.5 * (-0.125 + 2) =
            // 0.9375.
            return 0.5f * ((float) Math.pow(input - 2, 3) + 2);
        }
    };

    public static final EasingFunction QUART_IN = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            return (float) Math.pow(input, 4);
        }
    };

    public static final EasingFunction QUART_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            return -(((float) Math.pow(input - 1, 4)) - 1);
        }
    };

    public static final EasingFunction QUART_IN_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            input *= 2;
            if (input < 1)
            {
                return 0.5f * (float) Math.pow(input, 4);
            }
            return -0.5f * (((float) Math.pow(input - 2, 4)) - 2);
        }
    };

    public static final EasingFunction SINE_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            return (float) Math.sin(input * (Math.PI / 2));
        }
    };

    public static final EasingFunction SINE_IN = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            return -(float) Math.cos(input * (Math.PI / 2)) + 1;
        }
    };

    public static final EasingFunction SINE_IN_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            // Needs no split: at 0.5, cos(PI/2) is 0, so the result is exactly 0.5.
            return -0.5f * ((float) Math.cos(input * Math.PI) - 1);
        }
    };

    public static final EasingFunction EXPO_IN = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            // Zero is handled separately because the formula would give 2^-10, about 0.001,
            // instead of starting at 0.
            return (input != 0) ? (float) Math.pow(2, 10 * (input - 1)) : 0;
        }
    };

    public static final EasingFunction EXPO_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            // Likewise 1 is forced, since 1 - 2^-10 would stop just short of the end.
            return (input != 1) ? -(float) Math.pow(2, -10 * input) + 1 : 1;
        }
    };

    public static final EasingFunction EXPO_IN_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            // Both ends are pinned before doubling, for the same reason as in EXPO_IN and
            // EXPO_OUT.
            if (input == 0) return 0;
            if (input == 1) return 1;
            input *= 2;
            if (input < 1)
            {
                return 0.5f * (float) Math.pow(2, 10 * (input - 1));
            }
            return 0.5f * (-((float) Math.pow(2, -10 * (input - 1))) + 2);
        }
    };

    public static final EasingFunction CIRC_IN = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            // Valid only for input between -1 and 1; beyond that, 1 - input * input is negative
            // and Math.sqrt returns NaN.
            return -((float) Math.sqrt(1 - input * input) - 1);
        }
    };

    public static final EasingFunction CIRC_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            return (float) Math.sqrt(1 - (input - 1) * (input - 1));
        }
    };

    public static final EasingFunction CIRC_IN_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            input *= 2;
            if (input < 1)
            {
                return -0.5f * ((float) Math.sqrt(1 - input * input) - 1);
            }
            return 0.5f * ((float) Math.sqrt(1 - (input - 2) * (input - 2)) + 1);
        }
    };

    public static final EasingFunction ELASTIC_IN = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            // The ends are pinned so the curve lands exactly on 0 and 1, whatever the sine term
            // gives.
            if (input == 0) return 0;
            if (input == 1) return 1;
            float s = 0.047746483f * (float) Math.asin(1);
            // After the shift, input runs from -1 to 0, so the 2^(10 * input) envelope grows from
            // 2^-10 to 1 and the swings widen toward the end; s is subtracted inside the sine as a
            // phase offset.
            input -= 1;
            return -((float) Math.pow(2, 10 * input) * (float) Math.sin((input - s) * (2 * (float) Math.PI) / 0.3f));
        }
    };

    public static final EasingFunction ELASTIC_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            if (input == 0) return 0;
            if (input == 1) return 1;
            float s = 0.047746483f * (float) Math.asin(1);
            // The mirror of ELASTIC_IN: the 2^(-10 * input) envelope shrinks, so the swings around
            // 1 die out as input nears 1.
            return (float) Math.pow(2, -10 * input) * (float) Math.sin((input - s) * (2 * (float) Math.PI) / 0.3f) + 1;
        }
    };

    public static final EasingFunction ELASTIC_IN_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            if (input == 0) return 0;
            input *= 2;
            // Checked after doubling, so this matches an original input of 1.
            if (input == 2) return 1;
            float s = (float) Math.asin(1) * 0.07161972f;
            if (input < 1)
            {
                input -= 1;
                return (float) Math.pow(2, 10 * input) * (float) Math.sin((input * 1 - s) * (2 * (float) Math.PI) * 2.2222223f) * -0.5f;
            }
            input -= 1;
            return (float) Math.pow(2, -10 * input) * 0.5f * (float) Math.sin((input * 1 - s) * (2 * (float) Math.PI) * 2.2222223f) + 1;
        }
    };

    public static final EasingFunction BACK_IN = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            // Dips below 0 early on: at 0.5 it gives 0.25 * (1.35079 - 1.70158), about -0.088,
            // while at 1 it returns exactly 1.
            return input * input * (input * 2.70158f - 1.70158f);
        }
    };

    public static final EasingFunction BACK_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            input -= 1;
            // At input 0 the shifted -1 gives 1 * (-2.70158 + 1.70158) + 1 = 0; later values
            // overshoot 1 before settling, for example about 1.046 at 0.8.
            return input * input * (input * 2.70158f + 1.70158f) + 1;
        }
    };

    public static final EasingFunction BACK_IN_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            input *= 2;
            if (input < 1)
            {
                return input * input * (3.5949094f * input - 2.5949094f) * 0.5f;
            }
            input -= 2;
            return (input * input * (3.5949094f * input + 2.5949094f) + 2) * 0.5f;
        }
    };

    public static final EasingFunction BOUNCE_IN = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            // BOUNCE_OUT is read inside the method, not during field setup, so declaring BOUNCE_IN
            // first does no harm once the class is initialised.
            return 1 - Easings.BOUNCE_OUT.getInterpolation(1 - input);
        }
    };

    public static final EasingFunction BOUNCE_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            // Four parabolic pieces share the 7.5625 factor, each shifted and lifted by a larger
            // constant; at input 1 the last piece gives 7.5625 * 0.04545456^2 + 0.984375, about
            // 1.0.
            if (input < 0.36363637f)
            {
                return 7.5625f * input * input;
            }
            else if (input < 0.72727275f)
            {
                input -= 0.54545456f;
                return 7.5625f * input * input + 0.75f;
            }
            else if (input < 0.90909094f)
            {
                input -= 0.8181818f;
                return 7.5625f * input * input + 0.9375f;
            }
            else
            {
                input -= 0.95454544f;
                return 7.5625f * input * input + 0.984375f;
            }
        }
    };

    public static final EasingFunction BOUNCE_IN_OUT = new EasingFunction()
    {
        @Override
        public float getInterpolation(float input)
        {
            // At 0.5 the second branch gives BOUNCE_OUT(0) * 0.5 + 0.5 = 0.5, so the two halves
            // meet.
            if (input < 0.5f)
            {
                return Easings.BOUNCE_IN.getInterpolation(input * 2) * 0.5f;
            }
            return Easings.BOUNCE_OUT.getInterpolation(input * 2 - 1) * 0.5f + 0.5f;
        }
    };
}
