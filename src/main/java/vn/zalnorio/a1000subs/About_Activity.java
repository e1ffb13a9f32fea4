/*
 * Shows the static about screen from its layout; it holds no state and handles no input.
 */
package vn.zalnorio.a1000subs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class About_Activity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
