/*
 * Checks start-up under Robolectric: launching the login activity must create MatkitApplication,
 * make it that activity's application and leave its preferences set.
 */
package app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonPreviewLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the host creates MatkitApplication from the manifest and resumes the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appStartsAndLauncherResumes() {
        // setup() takes the activity through create, start and resume; Robolectric creates the
        // application object before any of these runs.
        CommonPreviewLoginActivity activity = Robolectric.buildActivity(CommonPreviewLoginActivity.class).setup().get();
        assertNotNull(MatkitApplication.instance);
        assertSame(MatkitApplication.instance, activity.getApplication());
        assertNotNull(MatkitApplication.instance.preferences);
    }
}
