package vn.zalnorio.a1000subs;

import android.os.Bundle;

/**
 * A static screen that only inflates the about layout.
 */
public class About_Activity extends androidx.appcompat.app.j {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
    }
}
