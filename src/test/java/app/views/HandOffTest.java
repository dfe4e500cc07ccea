/*
 * Plain JUnit with no Robolectric runner. It checks that StringSetFiller.addAll adds only values
 * not yet present, and that TaskRunnable hands its second argument to the UXCam objects as the
 * assertions show.
 */
package app.views;

import static org.junit.Assert.assertEquals;

import app.tasks.TaskRunnable;
import app.util.sets.StringSetFiller;

import com.uxcam.internals.fn;
import com.uxcam.internals.fs;
import com.uxcam.internals.ft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/** StringSetFiller and the UXCam hand-offs. */
public class HandOffTest {

    @Test
    public void setGetsEveryNewValue() {
        HashSet<String> set = new HashSet<>(Set.of("a"));
        // "a" is already present and "b" comes twice, yet the set ends with one of each: a, b, c.
        StringSetFiller.addAll(set, "a", "b", "c", "b");
        assertEquals(Set.of("a", "b", "c"), set);
    }

    @Test
    public void uxcamHandOffsReachTheSdk() {
        fn session = new fn();
        new TaskRunnable(session, "screen").run();
        assertEquals(List.of("screen"), session.a);
        fs source = new fs();
        ft target = new ft();
        new TaskRunnable(source, target).run();
        assertEquals(List.of(target), source.a);
    }
}
