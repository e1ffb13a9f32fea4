/*
 * Handles the results of two Firestore queries for the main screen. Mode 0 rebuilds
 * mainActivity.campaigns from a campaign snapshot. It counts loads to show a Unity ad, turns each
 * document into a CampaignInfo with a watch timer, reward and price, and drops campaigns the user
 * already joined, locked ones and those whose price does not match the bill. It then refreshes the
 * adapter, the empty view and the count text. Any other mode treats the result as a user query
 * and, if a document came back, shows a blocking dialog offering exit or contact with the
 * administrator.
 */
package app.callbacks;

import android.net.ParseException;
import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.unity3d.ads.UnityAds;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import vn.zalnorio.a1000subs.zMainActivity;

public final class CampaignQueryListener implements OnSuccessListener {
    public final int mode;
    public final zMainActivity activity;

    public CampaignQueryListener(zMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        String startTime;
        int reward;
        int timerSeconds;
        // Every mode other than 0 falls to the default branch.
        switch (mode) {
            case 0:
                QuerySnapshot querySnapshot = (QuerySnapshot) result;
                zMainActivity mainActivity = this.activity;
                // A null snapshot skips the whole rebuild, but the time label at the end is still
                // updated.
                if (Objects.nonNull(querySnapshot)) {
                    // Every sixth load shows an ad, except for user type 2
                    mainActivity.loadCount++;
                    // Both branches call UnityAds.show the same way. isAdReady only decides the
                    // adReady flag, and the counter restarts at 0 either way. For example,
                    // loadCount going from 5 to 6 triggers the ad.
                    if (mainActivity.loadCount > 5 && mainActivity.userType != 2) {
                        if (mainActivity.isAdReady()) {
                            mainActivity.adReady = true;
                            UnityAds.show(mainActivity, mainActivity.placementId, mainActivity.showListener);
                            mainActivity.loadCount = 0;
                        } else {
                            mainActivity.adReady = false;
                            UnityAds.show(mainActivity, mainActivity.placementId, mainActivity.showListener);
                            mainActivity.loadCount = 0;
                        }
                    }
                    // The list is refilled from scratch on every load, so a document that fails
                    // the filters vanishes from the screen.
                    mainActivity.campaigns.clear();
                    for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
                        if (documentSnapshot != null) {
                            String id = documentSnapshot.getId();
                            String thumbUrl = documentSnapshot.getString("THUMP_URL");
                            // TYPE, AMOUNT_SET, AMOUNT_ACTUAL and LOCKED are unboxed into
                            // primitives, so a document missing any of them throws
                            // NullPointerException here.
                            long type = documentSnapshot.getLong("TYPE");
                            long amountSet = documentSnapshot.getLong("AMOUNT_SET");
                            long amountActual = documentSnapshot.getLong("AMOUNT_ACTUAL");
                            boolean locked = documentSnapshot.getBoolean("LOCKED");
                            String videoId = documentSnapshot.getString("VIDEO_ID");
                            String displayName = documentSnapshot.getString("DISPLAYNAME");
                            String email = documentSnapshot.getString("EMAIL");
                            String icon = documentSnapshot.getString("ICON");
                            String startAt = documentSnapshot.getString("START_AT");
                            String channelId = documentSnapshot.getString("CHANNEL_ID");
                            Double versionCode = documentSnapshot.getDouble("VERSIONCODE");
                            Double billMoney = documentSnapshot.getDouble("BILL_MONEY");
                            Double balance = documentSnapshot.getDouble("BALANCE");
                            Double timer = documentSnapshot.getDouble("TIMER");
                            // Numbers are shown with the fraction dropped, so 12.7 becomes "12".
                            // Missing ones become "---", which later fails Integer.parseInt.
                            String versionText = Objects.nonNull(versionCode) ? String.valueOf(versionCode.intValue()) : "---";
                            String billText = Objects.nonNull(billMoney) ? String.valueOf(billMoney.intValue()) : "---";
                            String balanceText = Objects.nonNull(balance) ? String.valueOf(balance.intValue()) : "---";
                            // CUSTOMERS is dereferenced in the filter for every user whose type is
                            // not 2, so it must be present for them. CUSTOMERS_BYPASS may be
                            // absent.
                            List customers = (List) documentSnapshot.get("CUSTOMERS");
                            List bypassCustomers = (List) documentSnapshot.get("CUSTOMERS_BYPASS");
                            // Both formatters use the same dot-separated pattern; only their time
                            // zones differ.
                            SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                            gmtFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
                            SimpleDateFormat localFormat = new SimpleDateFormat("yyyy.MM.dd HH.mm.ss");
                            localFormat.setTimeZone(TimeZone.getDefault());
                            // Start time is stored in GMT and shown in local time
                            try {
                                // The GMT text is parsed and reformatted in the default zone, then
                                // reparsed and rendered with the deprecated Date.toLocaleString.
                                // If the first parse fails, startTime is blank; if only the second
                                // fails, the reformatted text is kept.
                                startTime = localFormat.format(gmtFormat.parse(startAt));
                                try {
                                    startTime = localFormat.parse(startTime).toLocaleString();
                                } catch (ParseException | java.text.ParseException e) {
                                    e.printStackTrace();
                                }
                            } catch (ParseException | java.text.ParseException e) {
                                e.printStackTrace();
                                startTime = "";
                            }
                            // TIMER overrides the per-type defaults. Minutes become seconds (3 →
                            // 180), and the reward is -(bill / amountSet × 0.7), truncated: bill
                            // -1000 and amountSet 10 give -100, then -70.0, then 70. An amountSet
                            // of 0 yields reward 0 and avoids dividing by zero.
                            if (Objects.nonNull(timer)) {
                                timerSeconds = timer.intValue() * 60;
                                reward = Objects.nonNull(billMoney) && amountSet != 0 ? -((int) ((billMoney.longValue() / amountSet) * 0.7d)) : 0;
                            } else if (type != 0) {
                                if (type == 1) {
                                    timerSeconds = (int) mainActivity.likeTimer;
                                    reward = 35;
                                } else if (type == 2) {
                                    timerSeconds = 180;
                                    reward = 70;
                                } else if (type == 3) {
                                    timerSeconds = 360;
                                    reward = 140;
                                } else if (type != 4) {
                                    timerSeconds = 0;
                                    reward = 0;
                                } else {
                                    timerSeconds = (int) mainActivity.commentTimer;
                                    reward = 35;
                                }
                            } else {
                                timerSeconds = (int) mainActivity.subTimer;
                                reward = 70;
                            }
                            int price = 0;
                            // With TIMER, the price is pricePerMinute × minutes, plus two extra
                            // minutes' worth for type 0 or one for types 1 and 4, all times
                            // amountSet. Types 2, 3 and 5 pay the minutes only. For example, rate
                            // 10, TIMER 3, type 0 and amountSet 5 give (30 + 20) × 5 = 250.
                            if (Objects.nonNull(timer)) {
                                if (type == 0) {
                                    price = (int) (((mainActivity.pricePerMinute * timer.intValue()) + mainActivity.pricePerMinute * 2.0d) * amountSet);
                                }
                                if (type == 1) {
                                    price = (int) (((mainActivity.pricePerMinute * timer.intValue()) + mainActivity.pricePerMinute) * amountSet);
                                }
                                if (type == 4) {
                                    price = (int) (((mainActivity.pricePerMinute * timer.intValue()) + mainActivity.pricePerMinute) * amountSet);
                                }
                                if (type == 2) {
                                    price = (int) ((mainActivity.pricePerMinute * timer.intValue()) * amountSet);
                                }
                                if (type == 3) {
                                    price = (int) ((mainActivity.pricePerMinute * timer.intValue()) * amountSet);
                                }
                                if (type == 5) {
                                    price = (int) ((mainActivity.pricePerMinute * timer.intValue()) * amountSet);
                                }
                            } else {
                                // Without TIMER, each unit has a flat price: 100 for types 0 and
                                // 2, 50 for types 1 and 4, 200 for type 3. Type 5 and unknown
                                // types keep price 0.
                                if (type == 0) {
                                    price = ((int) amountSet) * 100;
                                }
                                if (type == 1) {
                                    price = ((int) amountSet) * 50;
                                }
                                if (type == 4) {
                                    price = ((int) amountSet) * 50;
                                }
                                if (type == 2) {
                                    price = ((int) amountSet) * 100;
                                }
                                if (type == 3) {
                                    price = ((int) amountSet) * 200;
                                }
                            }
                            // User type 2 sees every non-null document unfiltered, including
                            // locked and already-joined campaigns.
                            if (mainActivity.userType == 2) {
                                CampaignInfo campaignInfo = new CampaignInfo(thumbUrl, videoId, type, amountSet, amountActual, locked, displayName, email, id, icon, startTime, channelId, versionText, billText, balanceText, price);
                                campaignInfo.timer = timerSeconds;
                                campaignInfo.reward = reward;
                                mainActivity.campaigns.add(campaignInfo);
                            } else if ((mainActivity.dataOnlyEmail ? !customers.contains(mainActivity.user.getEmail()) : !customers.contains(mainActivity.user.getEmail()) && !customers.contains(mainActivity.androidId)) && !locked) {
                                // If any of the three parses fails, the catch forces bill 9999 and
                                // balance -9999, so only a price of -9999 could still match; a
                                // non-negative price never does.
                                int versionParsed = -9999;
                                int billParsed;
                                int balanceParsed;
                                try {
                                    billParsed = Integer.parseInt(billText);
                                    balanceParsed = Integer.parseInt(balanceText);
                                    versionParsed = Integer.parseInt(versionText);
                                } catch (Exception unused) {
                                    balanceParsed = -9999;
                                    billParsed = 9999;
                                }
                                // Only campaigns whose price matches the bill and fits the balance are listed
                                boolean matches = price == -billParsed && price <= balanceParsed;
                                // With requestCampaignVersion set, campaigns whose VERSIONCODE is
                                // below latestVersion are dropped; otherwise the version is
                                // ignored.
                                if (matches && mainActivity.requestCampaignVersion) {
                                    if (versionParsed >= mainActivity.latestVersion) {
                                        // Users whose email is in CUSTOMERS_BYPASS are excluded; a
                                        // missing list excludes no one.
                                        if (Objects.nonNull(bypassCustomers)) {
                                            if (!bypassCustomers.contains(mainActivity.user.getEmail())) {
                                                CampaignInfo campaignInfo = new CampaignInfo(thumbUrl, videoId, type, amountSet, amountActual, locked, displayName, email, id, icon, startTime, channelId, versionText, billText, balanceText, price);
                                                campaignInfo.timer = timerSeconds;
                                                campaignInfo.reward = reward;
                                                mainActivity.campaigns.add(campaignInfo);
                                            }
                                        } else {
                                            CampaignInfo campaignInfo = new CampaignInfo(thumbUrl, videoId, type, amountSet, amountActual, locked, displayName, email, id, icon, startTime, channelId, versionText, billText, balanceText, price);
                                            campaignInfo.timer = timerSeconds;
                                            campaignInfo.reward = reward;
                                            mainActivity.campaigns.add(campaignInfo);
                                        }
                                    }
                                } else if (matches) {
                                    if (Objects.nonNull(bypassCustomers)) {
                                        if (!bypassCustomers.contains(mainActivity.user.getEmail())) {
                                            CampaignInfo campaignInfo = new CampaignInfo(thumbUrl, videoId, type, amountSet, amountActual, locked, displayName, email, id, icon, startTime, channelId, versionText, billText, balanceText, price);
                                            campaignInfo.timer = timerSeconds;
                                            campaignInfo.reward = reward;
                                            mainActivity.campaigns.add(campaignInfo);
                                        }
                                    } else {
                                        CampaignInfo campaignInfo = new CampaignInfo(thumbUrl, videoId, type, amountSet, amountActual, locked, displayName, email, id, icon, startTime, channelId, versionText, billText, balanceText, price);
                                        campaignInfo.timer = timerSeconds;
                                        campaignInfo.reward = reward;
                                        mainActivity.campaigns.add(campaignInfo);
                                    }
                                }
                            }
                        }
                        // Runs once per document inside the loop, including documents that were
                        // filtered out.
                        mainActivity.campaignAdapter.notifyDataSetChanged();
                    }
                    // The empty-state views follow the final list size after the rebuild.
                    if (mainActivity.campaigns.size() == 0) {
                        mainActivity.emptyView.setVisibility(View.VISIBLE);
                        mainActivity.emptyImage.setVisibility(View.VISIBLE);
                    } else {
                        mainActivity.emptyView.setVisibility(View.GONE);
                        mainActivity.emptyImage.setVisibility(View.GONE);
                    }
                    mainActivity.campaigns.size();
                    mainActivity.updateCampaignList();
                    // The denominator is the snapshot size plus one when it reaches maxVideoLoad
                    // or exceeds 5, and the exact size otherwise. So 4 documents with 2 shown read
                    // "2/4", while 8 documents with 3 shown read "3/9".
                    if (querySnapshot.size() >= mainActivity.maxVideoLoad) {
                        mainActivity.countView.setText(String.valueOf(mainActivity.campaigns.size()) + "/" + String.valueOf(querySnapshot.size() + 1));
                    } else if (querySnapshot.size() > 5) {
                        mainActivity.countView.setText(String.valueOf(mainActivity.campaigns.size()) + "/" + String.valueOf(querySnapshot.size() + 1));
                    } else {
                        mainActivity.countView.setText(String.valueOf(String.valueOf(mainActivity.campaigns.size()) + "/" + querySnapshot.size()));
                    }
                    // The progress dialog is dismissed only on this non-null path.
                    mainActivity.progressDialog.dismiss();
                }
                // Stamps the refresh time in the default zone, followed by a comma and a space,
                // whether or not the snapshot was null.
                Date time = Calendar.getInstance().getTime();
                String timeText = new SimpleDateFormat("HH:mm:ss").format(time);
                mainActivity.timeView.setText(timeText + ", ");
                break;
            default:
                QuerySnapshot userSnapshot = (QuerySnapshot) result;
                // An empty user query shows nothing. Otherwise the first document's EMAIL goes
                // into the message.
                if (userSnapshot.getDocuments().size() > 0) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.activity);
                    alertDialogBuilder.setTitle("Information");
                    alertDialogBuilder.setMessage("Error with user " + userSnapshot.getDocuments().get(0).getString("EMAIL") + ", contact to administrator, sorry for this job.");
                    alertDialogBuilder.setPositiveButton("Exit!", new DialogClickHandler(this, 5));
                    ContactAdminListener contactAdminListener = new ContactAdminListener(0, this, userSnapshot);
                    alertDialogBuilder.setNeutralButton("Contact to administrator", contactAdminListener);
                    // The dialog cannot be cancelled, so the user must pick Exit or contact the
                    // administrator. The contact listener receives the whole snapshot.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.show();
                }
                break;
        }
    }
}
