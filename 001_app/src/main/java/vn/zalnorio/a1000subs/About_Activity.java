package vn.zalnorio.a1000subs;

import android.os.Bundle;

import compat.ActivityRef;

public class About_Activity extends ActivityRef {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about);
    }
}
