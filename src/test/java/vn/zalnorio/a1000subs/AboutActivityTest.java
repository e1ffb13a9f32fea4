package vn.zalnorio.a1000subs;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Test
    public void showsTheAboutText() {
        About_Activity activity = Robolectric.buildActivity(About_Activity.class).setup().get();
        LinearLayout screen = (LinearLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(activity.getString(R.string.app_name), ((TextView) screen.getChildAt(0)).getText().toString());
        assertEquals("Version 11.1.4", ((TextView) screen.getChildAt(1)).getText().toString());
    }
}
