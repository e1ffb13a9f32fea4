package app.callbacks;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.List;
import java.util.Random;

import com.squareup.picasso.Picasso;
import androidx.recyclerview.widget.RecyclerView;
import vn.zalnorio.a1000subs.R;

public final class OfferAdapter extends RecyclerView.Adapter {
    public Context context;
    public FirebaseFirestore firestore;
    public ListenerRegistration userListener;
    public int pendingCount;
    public int completedCount;
    public long userLevel;
    public String userId, userEmail, userName;
    public List<CampaignInfo> items;
    public LayoutInflater inflater;
    public RewardListener listener;
    public CollectionReference publicUsersRef;
    public ListenerRegistration publicUserListener;
    public GoogleSignInAccount account;
    public CollectionReference usersRef;
    public CollectionReference historyRef;
    public int randomCoins, randomBonus;
    public String historyText, selectedName, savedHistoryText;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        return this.items.get(i) == null ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int i) {
        OfferViewHolder oh = (OfferViewHolder) recyclerHolder;
        if (getItemViewType(i) == 0) {
            if (((CampaignInfo) this.items.get(i)).type == 0) {
                oh.titleText.setText(R.string.view_first);
            } else if (((CampaignInfo) this.items.get(i)).type == 1) {
                oh.titleText.setText(R.string.view_target);
            } else if (((CampaignInfo) this.items.get(i)).type == 2) {
                oh.titleText.setText(R.string.view_second);
            } else if (((CampaignInfo) this.items.get(i)).type == 3) {
                oh.titleText.setText(R.string.view_third);
            } else if (((CampaignInfo) this.items.get(i)).type == 4) {
                oh.titleText.setText(R.string.view_auto);
            } else if (((CampaignInfo) this.items.get(i)).type == 5) {
                oh.titleText.setText(R.string.view_history);
            }

            if (((CampaignInfo) this.items.get(i)).checked) {
                oh.checkImage.setVisibility(View.VISIBLE);
            } else {
                oh.checkImage.setVisibility(View.GONE);
            }
            if (this.userLevel == 2) {
                oh.priceText.setVisibility(View.VISIBLE);
                oh.detailsButton.setVisibility(View.VISIBLE);
                oh.countText.setVisibility(View.VISIBLE);
                oh.thumbImage.setVisibility(View.VISIBLE);
            } else {
                oh.priceText.setVisibility(View.GONE);
                oh.detailsButton.setVisibility(View.GONE);
                oh.countText.setVisibility(View.GONE);
                oh.thumbImage.setVisibility(View.GONE);
            }
            oh.skipButton.setOnClickListener(new HistoryClickListener(this, i));
            oh.firstButton.setOnClickListener(new ActionClickListener(this, i, 0));
            oh.secondButton.setOnClickListener(new ActionClickListener(this, i, 1));
            oh.thirdButton.setOnClickListener(new ActionClickListener(this, i, 2));
            String c = ((CampaignInfo) this.items.get(i)).timer + " S";
            oh.coinsText.setText(c);
            String b = ", +" + String.valueOf(((CampaignInfo) this.items.get(i)).reward) + context.getString(R.string.txt_coins);
            oh.bonusText.setText(b);
            String d = "" + ((CampaignInfo) this.items.get(i)).name;
            oh.countText.setText(d);
            String e = ((CampaignInfo) this.items.get(i)).tag;
            oh.tagText.setText(e);
            String f = this.context.getString(R.string.view_begin) + " " + String.valueOf(((CampaignInfo) this.items.get(i)).progress) + "/" + String.valueOf(((CampaignInfo) this.items.get(i)).target);
            oh.dateText.setText(f);
            String s = "v " + ((CampaignInfo) this.items.get(i)).version + ", balance " + ((CampaignInfo) this.items.get(i)).balance + ", pay " + ((CampaignInfo) this.items.get(i)).pay + ", bill " + String.valueOf(((CampaignInfo) this.items.get(i)).bill) + ", " + String.valueOf(((double) ((CampaignInfo) this.items.get(i)).bill / 1000.0d)) + "$";
            oh.priceText.setText(s);
            if (!((CampaignInfo) this.items.get(i)).balance.equals("---")) {
                if (((CampaignInfo) this.items.get(i)).bill > Integer.parseInt(((CampaignInfo) this.items.get(i)).balance)) {
                    // blue
                    oh.priceText.setTextColor(Color.BLUE);
                } else if (Integer.parseInt(((CampaignInfo) this.items.get(i)).pay) != (-((CampaignInfo) this.items.get(i)).bill)) {
                    // RED
                    oh.priceText.setTextColor(Color.RED);
                } else {
                    // yellow
                    oh.priceText.setTextColor(Color.YELLOW);
                }
            }
            oh.detailsButton.setOnClickListener(new ActionClickListener2(1, this, oh));
            Picasso.get().load(((CampaignInfo) this.items.get(i)).imageUrl).into(oh.avatarImage);
            Picasso.get().load(((CampaignInfo) this.items.get(i)).thumbUrl).into(oh.thumbImage);
            int max = (int) ((CampaignInfo) this.items.get(i)).target;
            oh.progressBar.setMax(max);
            int progress = (int) ((CampaignInfo) this.items.get(i)).progress;
            oh.progressBar.setProgress(progress);
            return;
        }
        if (i > 5) {
            oh.adView.setVisibility(View.GONE);
            oh.templateView.setVisibility(View.GONE);
            oh.adContainer.setVisibility(View.GONE);
            oh.rewardText.setText("+0$");
            this.randomBonus = new Random().nextInt(200) + 50;
            oh.rewardText.setText("+" + String.valueOf(this.randomBonus) + "$");
            oh.adView.setVisibility(View.VISIBLE);
            oh.adContainer.setVisibility(View.VISIBLE);
            oh.adView.loadAd(new AdRequest.Builder().build());
            oh.adView.setAdListener(new vn.zalnorio.a1000subs.AdRewardCallback(this, oh));
            return;
        }

        Log.e("tagx", "ull data, call ads2");
        oh.adView.setVisibility(View.GONE);
        oh.rewardText.setText("0$");
        oh.adContainer.setVisibility(View.GONE);
        this.randomCoins = new Random().nextInt(100) + 10;
        oh.rewardText.setText("+" + String.valueOf(this.randomCoins) + "$");
        new AdRequest.Builder().build();
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ListenerRegistration listenerRegistration = this.publicUserListener;
        if (listenerRegistration != null) {
            listenerRegistration.remove();
        }
        DocumentReference dr = this.firestore.collection("USERX").document(this.account.getEmail());
        FirestoreListener snapshotListener = new FirestoreListener(this, 0);
        this.publicUserListener = dr.addSnapshotListener(snapshotListener);
        ListenerRegistration listenerRegistration2 = this.userListener;
        if (listenerRegistration2 != null) {
            listenerRegistration2.remove();
        }
        this.userListener = this.firestore.collection("PUPLIC_USER").document(this.account.getEmail()).addSnapshotListener(new FirestoreListener(this, 1));
        LayoutInflater layoutInflater = this.inflater;
        OfferViewHolder viewHolder;
        if (i == 1) {
            Log.e("123sss", "Ads");
            viewHolder = new OfferViewHolder(this, layoutInflater.inflate(R.layout.item_nativeadds, viewGroup, false));
        } else {
            viewHolder = new OfferViewHolder(this, layoutInflater.inflate(R.layout.item_offer, viewGroup, false));
        }
        return viewHolder;
    }
}
