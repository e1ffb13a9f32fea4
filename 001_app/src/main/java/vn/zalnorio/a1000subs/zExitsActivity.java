package vn.zalnorio.a1000subs;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import g.i_2;

import app.callbacks.ExitClickListener;
import app.callbacks.ExitAdListener;

import java.util.Random;

public class zExitsActivity extends i_2 {
    public final String interstitialPlacement = "Interstitial";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131427504);
        this.getWindow().setNavigationBarColor(this.getResources().getColor(2131034226));
        Button stayButton = (Button) this.findViewById(2131230874);
        stayButton.setOnClickListener(new ExitClickListener(this, 0));
        Button exitButton = (Button) this.findViewById(2131230873);
        exitButton.setOnClickListener(new ExitClickListener(this, 1));
        TextView donationLink = (TextView) this.findViewById(2131231592);
        // Underline the link text.
        donationLink.setPaintFlags(donationLink.getPaintFlags() | 8);
        donationLink.setOnClickListener(new ExitClickListener(this, 2));
        if ((new Random()).nextInt(5) == 2) {
            ExitAdListener adListener = new ExitAdListener(this);
            UnityAds.show(this, this.interstitialPlacement, adListener);
        }

    }
}
