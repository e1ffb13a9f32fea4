/*
 * Feeds a campaign list into a RecyclerView, mixing offer rows with ad rows: a null entry in items
 * becomes view type 1 and gets the native-ad layout, while any other entry becomes an offer row.
 * Binding an offer row fills its texts, images and progress bar from the CampaignInfo and wires
 * click listeners that carry this adapter and the row position. Creating any holder also
 * re-registers two Firestore snapshot listeners on the signed-in account's documents, so context,
 * inflater, firestore, account and items must be set before the list is shown.
 */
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
    public ListenerRegistration coinsListener;
    public int coins;
    public int keyCoins;
    public long userLevel;
    public String paymentHistory, decodedKey, savedPaymentHistory;
    public List<CampaignInfo> items;
    public LayoutInflater inflater;
    public MainActivityRef host;
    public CollectionReference publicUsersRef;
    public ListenerRegistration keyListener;
    public GoogleSignInAccount account;
    public CollectionReference campaignsRef;
    public CollectionReference historyRef;
    public int randomCoins, randomBonus;
    public String historyText, selectedEmail, savedHistoryText;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Null entries mark ad slots; onBindViewHolder calls this too, to choose its branch.
        return this.items.get(position) == null ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder recyclerHolder, int position) {
        OfferViewHolder holder = (OfferViewHolder) recyclerHolder;
        if (getItemViewType(position) == 0) {
            // Types outside 0 to 5 leave the title as whatever a recycled holder showed before.
            if (this.items.get(position).type == 0) {
                holder.titleText.setText(R.string.view_first);
            } else if (this.items.get(position).type == 1) {
                holder.titleText.setText(R.string.view_target);
            } else if (this.items.get(position).type == 2) {
                holder.titleText.setText(R.string.view_second);
            } else if (this.items.get(position).type == 3) {
                holder.titleText.setText(R.string.view_third);
            } else if (this.items.get(position).type == 4) {
                holder.titleText.setText(R.string.view_auto);
            } else if (this.items.get(position).type == 5) {
                holder.titleText.setText(R.string.view_history);
            }

            if (this.items.get(position).locked) {
                holder.checkImage.setVisibility(View.VISIBLE);
            } else {
                holder.checkImage.setVisibility(View.GONE);
            }
            // Only userLevel 2 sees the price, details button, name and thumbnail; every other
            // level hides them.
            if (this.userLevel == 2) {
                holder.priceText.setVisibility(View.VISIBLE);
                holder.detailsButton.setVisibility(View.VISIBLE);
                holder.countText.setVisibility(View.VISIBLE);
                holder.thumbImage.setVisibility(View.VISIBLE);
            } else {
                holder.priceText.setVisibility(View.GONE);
                holder.detailsButton.setVisibility(View.GONE);
                holder.countText.setVisibility(View.GONE);
                holder.thumbImage.setVisibility(View.GONE);
            }
            // Listeners are recreated on every bind so they capture the current position, not the
            // one the holder was first bound to.
            holder.skipButton.setOnClickListener(new HistoryClickListener(this, position));
            holder.firstButton.setOnClickListener(new ActionClickListener(this, position, 0));
            holder.secondButton.setOnClickListener(new ActionClickListener(this, position, 1));
            holder.thirdButton.setOnClickListener(new ActionClickListener(this, position, 2));
            String timerLine = this.items.get(position).timer + " S";
            holder.coinsText.setText(timerLine);
            String rewardLine = ", +" + String.valueOf(this.items.get(position).reward) + context.getString(R.string.txt_coins);
            holder.bonusText.setText(rewardLine);
            String nameLine = "" + this.items.get(position).displayName;
            holder.countText.setText(nameLine);
            String startTime = this.items.get(position).startTime;
            holder.tagText.setText(startTime);
            String progressLine = this.context.getString(R.string.view_begin) + " " + String.valueOf(this.items.get(position).amountActual) + "/" + String.valueOf(this.items.get(position).amountSet);
            holder.dateText.setText(progressLine);
            // The dollar figure is price divided by 1000; for example, price 2500 shows 2.5$.
            String priceLine = "v " + this.items.get(position).version + ", balance " + this.items.get(position).balance + ", pay " + this.items.get(position).billMoney + ", bill " + String.valueOf(this.items.get(position).price) + ", " + String.valueOf(((double) this.items.get(position).price / 1000.0d)) + "$";
            holder.priceText.setText(priceLine);
            // Colour is set only when balance is not "---", otherwise the text keeps its previous
            // colour; balance and billMoney must then be integer strings or parseInt throws.
            // Example: price 500 with balance "300" is blue; with balance "800" and billMoney
            // "-500" it is yellow; with billMoney "-400" it is red.
            if (!this.items.get(position).balance.equals("---")) {
                if (this.items.get(position).price > Integer.parseInt(this.items.get(position).balance)) {
                    // blue
                    holder.priceText.setTextColor(Color.BLUE);
                } else if (Integer.parseInt(this.items.get(position).billMoney) != (-this.items.get(position).price)) {
                    // RED
                    holder.priceText.setTextColor(Color.RED);
                } else {
                    // yellow
                    holder.priceText.setTextColor(Color.YELLOW);
                }
            }
            holder.detailsButton.setOnClickListener(new ActionClickListener2(1, this, holder));
            Picasso.get().load(this.items.get(position).iconUrl).into(holder.avatarImage);
            Picasso.get().load(this.items.get(position).thumbUrl).into(holder.thumbImage);
            // amountSet and amountActual are cast to int, so the bar uses the same scale as the
            // "actual/set" progress text.
            int max = (int) this.items.get(position).amountSet;
            holder.progressBar.setMax(max);
            int progress = (int) this.items.get(position).amountActual;
            holder.progressBar.setProgress(progress);
            return;
        }
        // Ad rows past position 5 show a random bonus from 50 to 249 and load a banner whose
        // listener gets this adapter and holder.
        if (position > 5) {
            holder.adView.setVisibility(View.GONE);
            holder.templateView.setVisibility(View.GONE);
            holder.adContainer.setVisibility(View.GONE);
            holder.rewardText.setText("+0$");
            this.randomBonus = new Random().nextInt(200) + 50;
            holder.rewardText.setText("+" + String.valueOf(this.randomBonus) + "$");
            holder.adView.setVisibility(View.VISIBLE);
            holder.adContainer.setVisibility(View.VISIBLE);
            holder.adView.loadAd(new AdRequest.Builder().build());
            holder.adView.setAdListener(new vn.zalnorio.a1000subs.AdRewardCallback(this, holder));
            return;
        }

        Log.e("tagx", "ull data, call ads2");
        holder.adView.setVisibility(View.GONE);
        holder.rewardText.setText("0$");
        holder.adContainer.setVisibility(View.GONE);
        // Ad rows at position 5 or below draw a random figure from 10 to 109 into randomCoins.
        this.randomCoins = new Random().nextInt(100) + 10;
        holder.rewardText.setText("+" + String.valueOf(this.randomCoins) + "$");
        new AdRequest.Builder().build();
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Removing the previous registration first keeps at most one listener per document alive,
        // even though this runs for every holder created.
        if (this.keyListener != null) {
            this.keyListener.remove();
        }
        // The account email is the document id in both USERX and PUPLIC_USER, so account must be
        // signed in with an email before the first holder is made.
        DocumentReference keyDocument = this.firestore.collection("USERX").document(this.account.getEmail());
        FirestoreListener snapshotListener = new FirestoreListener(this, 0);
        this.keyListener = keyDocument.addSnapshotListener(snapshotListener);
        if (this.coinsListener != null) {
            this.coinsListener.remove();
        }
        this.coinsListener = this.firestore.collection("PUPLIC_USER").document(this.account.getEmail()).addSnapshotListener(new FirestoreListener(this, 1));
        OfferViewHolder viewHolder;
        // Type 1 (a null item) inflates item_nativeadds; both layouts use the same
        // OfferViewHolder, whose fields for views absent from the inflated layout come back null
        // from findViewById.
        if (viewType == 1) {
            Log.e("123sss", "Ads");
            viewHolder = new OfferViewHolder(this, this.inflater.inflate(R.layout.item_nativeadds, viewGroup, false));
        } else {
            viewHolder = new OfferViewHolder(this, this.inflater.inflate(R.layout.item_offer, viewGroup, false));
        }
        return viewHolder;
    }
}
