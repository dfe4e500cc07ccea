/*
 * Checks the fade animations on a 400x200 view. Each animation sets the view's start alpha and
 * translation when it starts, and reaches its end values after two seconds of main-looper time.
 * The expected offsets are a quarter of the matching side: 50 of the 200 height vertically and 100
 * of the 400 width horizontally.
 */
package app.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.animation.enter.FadeIn;
import app.animation.enter.FadeInDown;
import app.animation.enter.FadeInLeft;
import app.animation.enter.FadeInRight;
import app.animation.enter.FadeInUp;
import app.animation.exit.FadeOut;
import app.animation.exit.FadeOutDown;
import app.animation.exit.FadeOutLeft;
import app.animation.exit.FadeOutRight;
import app.animation.exit.FadeOutUp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** On a 400x200 view each animation starts and ends where its comment says. */
@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

    /** Start alpha, x, y, then end alpha, x, y. */
    private static void check(com.daimajia.androidanimations.library.BaseViewAnimator animation, float... expected) {
        View view = new View(RuntimeEnvironment.getApplication());
        // Laying out the view gives it its 400x200 size, so offsets derived from width or height
        // are not zero.
        view.layout(0, 0, 400, 200);
        animation.animate(view);
        String name = animation.getClass().getSimpleName();
        assertEquals(name, expected[0], view.getAlpha(), 0.001f);
        assertEquals(name, expected[1], view.getTranslationX(), 0.001f);
        assertEquals(name, expected[2], view.getTranslationY(), 0.001f);
        // Two seconds of looper time must be past the end of each animation for the end values to
        // hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(name, expected[3], view.getAlpha(), 0.001f);
        assertEquals(name, expected[4], view.getTranslationX(), 0.001f);
        assertEquals(name, expected[5], view.getTranslationY(), 0.001f);
    }

    @Test
    public void enterAnimationsEndInPlaceAndOpaque() {
        // Plain FadeIn only changes alpha, from 0 to 1, with no translation at either end.
        check(new FadeIn(), 0, 0, 0, 1, 0, 0);
        check(new FadeInDown(), 0, 0, 50, 1, 0, 0);
        check(new FadeInUp(), 0, 0, -50, 1, 0, 0);
        // Horizontal offsets are 100, a quarter of the 400 width; vertical ones above are 50, a
        // quarter of the 200 height.
        check(new FadeInLeft(), 0, -100, 0, 1, 0, 0);
        check(new FadeInRight(), 0, 100, 0, 1, 0, 0);
    }

    @Test
    public void exitAnimationsEndOffsetAndTransparent() {
        // Exit animations start at rest and opaque, then end transparent at the offsets the
        // matching enter animations start from.
        check(new FadeOut(), 1, 0, 0, 0, 0, 0);
        check(new FadeOutDown(), 1, 0, 0, 0, 0, 50);
        check(new FadeOutUp(), 1, 0, 0, 0, 0, -50);
        check(new FadeOutLeft(), 1, 0, 0, 0, -100, 0);
        check(new FadeOutRight(), 1, 0, 0, 0, 100, 0);
    }
}
