/*
 * Exit screen with three actions. Close ends the task's stack of activities, the rate button only
 * leaves this screen, and the underlined link opens the app's store page. On one open in five it
 * also shows a Unity interstitial ad and reloads the placement once that show succeeds or fails.
 */
package vn.zalnorio.a1000subs;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class zExitsActivity extends AppCompatActivity {

    // Define a variable to hold the placement ID that you'll use to load ads and also
    // show them. Here the ID for an interstitial ad is being used.
    public final String interstitialPlacement = "Interstitial";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zze_fragment_exits);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.dashboard_bottom_bg));

        Button closeButton = findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity, which closes the app's stack.
                finishAffinity();
            }
        });
        Button rateButton = findViewById(R.id.btnRate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only leaves this screen and returns to the one that opened it.
                finish();
            }
        });
        TextView rateLink = findViewById(R.id.txtRate);
        // Underline the link text.
        rateLink.setPaintFlags(rateLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //set underline

        rateLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Builds a market: link for this app's own package. If no installed app handles
                // market: links, startActivity throws ActivityNotFoundException.
                final String packageName = getPackageName();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id="
                                + packageName)));
            }
        });

        // nextInt(5) yields 0 to 4, so the check against 2 shows the ad on about one open in five.
        int roll = new Random().nextInt(5);
        if (roll == 2) {
            UnityAds.show(this, interstitialPlacement, new IUnityAdsShowListener() {
                @Override
                public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                    // Requests a fresh load after a failed show, so the placement can be ready the
                    // next time the roll hits.
                    UnityAds.load(zExitsActivity.this.interstitialPlacement);
                }

                @Override
                public void onUnityAdsShowStart(String placementId) {

                }

                @Override
                public void onUnityAdsShowClick(String placementId) {

                }

                @Override
                public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                    // After a completed show the placement is loaded again for the next exit.
                    UnityAds.load(zExitsActivity.this.interstitialPlacement);
                }
            });
        }
    }
}
