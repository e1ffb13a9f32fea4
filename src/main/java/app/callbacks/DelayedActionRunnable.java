package app.callbacks;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentMethodActivity;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.Lock;

import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.Main_Webview;
import vn.zalnorio.a1000subs.zActivityAdmin;
import vn.zalnorio.a1000subs.zCoinsActivity;
import vn.zalnorio.a1000subs.zMainActivity;

/**
 * One Runnable reused for many posted actions. kind selects the action and fixes the runtime type
 * target must have; a mismatched target fails with ClassCastException.
 */
public final class DelayedActionRunnable implements Runnable {
    public final int kind;
    public Object target;

    public DelayedActionRunnable(int kind) {
        this.kind = kind;
    }

    public DelayedActionRunnable(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    // Clears stored PayPal data for every environment and broadcasts the reset
    private final void clearPayPal() {
        Intent serviceIntent = PayPalService.F;
        d4.a_2 store = new d4.a_2((Context) this.target, new x2.e_2(16));
        c5.b_2.c(store);
        j3.g0_2.b(store);
        k3.x_2 environments = new k3.x_2();
        // Each of these three environments gets its own store derived from the base store. That
        // store is written and its cached entry is removed.
        environments.add("live");
        environments.add("sandbox");
        environments.add("mock");
        Iterator iterator = environments.iterator();
        while (iterator.hasNext()) {
            String environment = (String) iterator.next();
            d4.a_2 environmentStore = new d4.a_2(store, environment);
            environmentStore.q(new app.parcel.V_2());
            environmentStore.r(new app.parcel.X_2(), null);
            app.parcel.T_2.a.remove(environment);
        }
        ArrayList matched = null;
        Intent clearIntent = new Intent("com.paypal.android.sdk.clearAllUserData");
        k3.j_2 broadcastManager = k3.j_2.a((Context) this.target);
        // Matching receivers and queuing the broadcast both happen under this lock.
        synchronized (broadcastManager.b) {
            String action = clearIntent.getAction();
            String type = clearIntent.resolveTypeIfNeeded(broadcastManager.a.getContentResolver());
            Uri data = clearIntent.getData();
            String scheme = clearIntent.getScheme();
            Set<String> categories = clearIntent.getCategories();
            // Flag 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION.
            boolean debug = (clearIntent.getFlags() & 8) != 0;
            if (debug) {
                clearIntent.toString();
            }
            ArrayList receivers = (ArrayList) broadcastManager.c.get(clearIntent.getAction());
            if (receivers != null) {
                if (debug) {
                    receivers.toString();
                }
                for (int i = 0; i < receivers.size(); i++) {
                    k3.k_2 receiver = (k3.k_2) receivers.get(i);
                    if (debug) {
                        Objects.toString(receiver.a);
                    }
                    if (!receiver.c) {
                        // A negative result means no match; only non-negative values select the
                        // receiver.
                        int match = receiver.a.match(action, type, scheme, data, categories, "ClonedLocalBroadcastManager");
                        if (match >= 0) {
                            if (debug) {
                                Integer.toHexString(match);
                            }
                            if (matched == null) {
                                matched = new ArrayList<>();
                            }
                            matched.add(receiver);
                            // The c flag stops one receiver being collected twice in this pass.
                            // All flags are reset before queuing, so the next broadcast starts
                            // clear.
                            receiver.c = true;
                        }
                    }
                }
                if (matched != null) {
                    for (int i = 0; i < matched.size(); i++) {
                        ((k3.k_2) matched.get(i)).c = false;
                    }
                    broadcastManager.d.add(new k0.b_2(clearIntent, matched));
                    // The message is sent only when none is pending, so repeated calls do not
                    // queue duplicate messages.
                    if (!broadcastManager.e.hasMessages(1)) {
                        broadcastManager.e.sendEmptyMessage(1);
                    }
                }
            }
        }
        Intent serviceIntentAfter = PayPalService.F;
    }

    /**
     * Collects the first-column ids of rows marked invalidated. The cursor is closed even if
     * reading throws. f.U() runs only when at least one id was found.
     */
    public HashSet<Integer> collectInvalidatedTableIds() {
        HashSet<Integer> hashSet = new HashSet<>();
        Cursor cursor = ((y0.e_2) this.target).c
                .g(new C0.a_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 0));
        try {
            while (cursor.moveToNext()) {
                hashSet.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        if (!hashSet.isEmpty()) {
            ((y0.e_2) this.target).f.U();
        }
        return hashSet;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((Main_Activity) ((CoinsEventListener) this.target).key).coinsView.setTextSize(18.0F);
                return;
            case 1: {
                Main_Activity activity = (Main_Activity) this.target;
                int retryCount = activity.adWaitSeconds;
                if (retryCount > 0) {
                    activity.adWaitSeconds = retryCount - 1;
                }
                if (activity.selectedItemId > 0) {
                    activity.adWaitSeconds--;
                }
                // Reposts itself every second until the activity is destroyed.
                if (!activity.isDestroyed()) {
                    new Handler().postDelayed(new DelayedActionRunnable(activity, 1), 1000L);
                }
                return;
            }
            case 2: {
                // Webview countdown, ticks once per second until it reaches zero
                Main_Webview webview = (Main_Webview) this.target;
                int seconds = webview.countdown;
                // Only a positive count reposts, so the one-second chain ends at zero.
                if (seconds > 0) {
                    webview.countdown = seconds - 1;
                    new Handler().postDelayed(new DelayedActionRunnable(webview, 2), 1000L);
                }
                if (webview.countdown == 0) {
                    // 8 is View.GONE.
                    webview.soundOverlay.setVisibility(8);
                }
                if (webview.countdown > 0) {
                    webview.statusText.setText(String.valueOf(webview.countdown) + " Sec.");
                } else {
                    webview.statusText.setText("OK. SUBSCRIBE to GET COINS");
                    // 0xFF00FF00 is an opaque green background; 0xFF000000 is black text.
                    webview.statusText.setBackgroundColor(-16711936);
                    webview.statusText.setTextColor(-16777216);
                }
                return;
            }
            case 3: {
                // Refresh the user list, then repeat every 30 minutes
                zActivityAdmin admin = (zActivityAdmin) this.target;
                // A closed admin screen ends the refresh.
                if (admin.isDestroyed()) {
                    return;
                }
                // Firestore's not-equal filter returns only documents where mykey exists and is
                // not empty.
                admin.userCollection.whereNotEqualTo("mykey", "").get().addOnSuccessListener(new FixUsersSuccessListener(admin, 0));
                // 1,800,000 ms is 30 minutes. The repost does not depend on the query result.
                new Handler().postDelayed(new DelayedActionRunnable(admin, 3), 1800000L);
                return;
            }
            case 4: {
                zCoinsActivity coinsActivity = (zCoinsActivity) this.target;
                // 1 is Toast.LENGTH_LONG.
                Toast.makeText(coinsActivity, coinsActivity.getString(2131886385) + coinsActivity.currencySymbol + ". Thank you.", 1).show();
                return;
            }
            case 5: {
                zMainActivity activity = (zMainActivity) this.target;
                activity.unityAdShowing = true;
                UnityAds.show(activity, activity.unityPlacementId, activity.unityShowListener);
                return;
            }
            case 6: {
                i.e_2 drawable = (i.e_2) this.target;
                drawable.a(true);
                drawable.invalidateSelf();
                return;
            }
            case 7:
                ((Runnable) ((app.parcel.H_2) this.target).i.poll()).run();
                return;
            case 8: {
                // Simulated tap far to the right to move the cursor to the end of the text
                MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        0, 9999.0F, 0.0F, 0);
                View editText = (EditText) this.target;
                editText.dispatchTouchEvent(event);
                editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        1, 9999.0F, 0.0F, 0));
                return;
            }
            case 9:
                clearPayPal();
                return;
            case 10: {
                PaymentMethodActivity paymentActivity = (PaymentMethodActivity) ((UrlLoaderTask) this.target).target;
                int unused = PaymentMethodActivity.w;
                paymentActivity.a();
                return;
            }
            case 11: {
                m.t0_2 view = (m.t0_2) this.target;
                view.x = null;
                view.drawableStateChanged();
                return;
            }
            case 12: {
                SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) this.target;
                if (autoComplete.hasFocus()) {
                    ((InputMethodManager) autoComplete.getContext().getSystemService("input_method")).showSoftInput(autoComplete, 0);
                }
                return;
            }
            case 13: {
                ((Toolbar) this.target).showOverflowMenu();
                return;
            }
            case 14:
                // Rethrows the stored exception unchecked on whichever thread runs this.
                throw new RuntimeException((Exception) this.target);
            case 15:
                ((r3.c_2) this.target).b(null);
                return;
            case 16:
                ((v3.b_2) this.target).b(null);
                return;
            case 17: {
                // Fade out the fast scroller
                x0.j_2 scroller = (x0.j_2) this.target;
                // State 1 cancels the running animation first; state 2 fades from the current
                // value; any other state does nothing.
                int state = scroller.A;
                ValueAnimator animator = scroller.z;
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    animator.cancel();
                }
                scroller.A = 3;
                // Fades from the current animated value to 0 over 500 ms. The cast needs the
                // animator to hold float values.
                animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
                animator.setDuration(500);
                animator.start();
                return;
            }
            case 18: {
                ((StaggeredGridLayoutManager) this.target).requestLayout();
                return;
            }
            default: {
                // Room invalidation check: collect the changed tables, then notify observers
                y0.e_2 tracker = (y0.e_2) this.target;
                // The read lock is released in finally on every path, including the early returns
                // below.
                Lock lock = tracker.c.h.readLock();
                Set set = null;
                try {
                    lock.lock();
                    if (!tracker.a()) {
                        return;
                    }
                    // compareAndSet lets only one run consume a pending refresh; other runs return
                    // at once.
                    if (!tracker.d.compareAndSet(true, false)) {
                        return;
                    }
                    // The check is skipped while a transaction is open on this connection.
                    if (((SQLiteDatabase) tracker.c.c.w().b).inTransaction()) {
                        return;
                    }
                    y0.i_2 database = tracker.c;
                    // When f is set, the read runs inside its own transaction: T marks it
                    // successful and P ends it even if the read throws.
                    if (!database.f) {
                        set = collectInvalidatedTableIds();
                    } else {
                        D0.b_2 db = database.c.w();
                        db.d();
                        try {
                            set = collectInvalidatedTableIds();
                            db.T();
                        } finally {
                            db.P();
                        }
                    }
                } catch (IllegalStateException | SQLiteException e) {
                    // A closed database is logged rather than thrown. set stays null, so no
                    // observer is reached.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                } finally {
                    lock.unlock();
                }
                if (set != null && !set.isEmpty()) {
                    synchronized (tracker.h) {
                        o.b_2 iterator = (o.b_2) tracker.h.iterator();
                        if (iterator.hasNext()) {
                            ((y0.d_2) ((Map.Entry) iterator.next()).getValue()).getClass();
                            throw null;
                        }
                        return;
                    }
                }
                return;
            }
        }
    }
}
