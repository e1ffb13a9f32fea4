/*
 * Runs one of many small deferred actions, chosen by kind; each kind casts target to a different
 * type and acts on it. Instances are built with a target and a kind and posted to a Handler. Kinds
 * 1, 2 and 3 post a fresh instance of themselves, forming a periodic loop that ends on their own
 * stop condition. Kind 9 wipes the stored PayPal login and token data and queues a clear-all
 * broadcast through the local broadcast manager. The default kind runs a Room-style invalidation
 * check, calling collectInvalidatedTableIds while holding the database's close read lock.
 */
package app.callbacks;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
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

public final class DelayedActionRunnable implements Runnable {
    /**
     * Selects the branch in run and, with it, the type that target must have.
     */
    public final int kind;
    public Object target;

    /**
     * target stays null with this constructor, so run sees a null target for whatever kind is
     * given.
     */
    public DelayedActionRunnable(int kind) {
        this.kind = kind;
    }

    public DelayedActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Clears stored PayPal data for every environment and broadcasts the reset
    private final void clearPayPal() {
        Intent serviceIntent = PayPalService.F;
        // For kind 9 the target must be a Context; the store built on it is cleared of both its
        // general and its login data before the per-environment pass.
        paypal.store.PayPalStore store = new paypal.store.PayPalStore((Context) this.target, new paypal.util.SdkUtils(16));
        paypal.store.StoreCleaner.clear(store);
        paypal.store.LoginInfoCleaner.clear(store);
        // A LinkedHashSet keeps insertion order, so the environments are processed as live,
        // sandbox, then mock.
        java.util.LinkedHashSet<Object> environments = new java.util.LinkedHashSet<Object>();
        environments.add("live");
        environments.add("sandbox");
        environments.add("mock");
        Iterator iterator = environments.iterator();
        while (iterator.hasNext()) {
            String environment = (String) iterator.next();
            // Each environment's store is overwritten with empty login and token info, and its
            // entry is dropped from the shared StoreCache map.
            paypal.store.PayPalStore environmentStore = new paypal.store.PayPalStore(store, environment);
            environmentStore.saveLoginInfo(new paypal.store.LoginInfo());
            environmentStore.saveTokenInfo(new paypal.store.TokenInfo(), null);
            paypal.store.StoreCache.stores.remove(environment);
        }
        // Stays null until the first matching receiver, so no list is allocated when nothing
        // matches.
        ArrayList matched = null;
        Intent clearIntent = new Intent("com.paypal.android.sdk.clearAllUserData");
        paypal.broadcast.ClonedLocalBroadcastManager broadcastManager = paypal.broadcast.ClonedLocalBroadcastManager.getInstance((Context) this.target);
        // Matching and queuing both happen while holding the receivers lock.
        synchronized (broadcastManager.receivers) {
            String action = clearIntent.getAction();
            String type = clearIntent.resolveTypeIfNeeded(broadcastManager.appContext.getContentResolver());
            Uri data = clearIntent.getData();
            String scheme = clearIntent.getScheme();
            Set<String> categories = clearIntent.getCategories();
            // Resolution is logged only when the intent asks for it.
            boolean debug = (clearIntent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) {
                clearIntent.toString();
            }
            // Receivers are indexed by action; with none registered for the clear action, nothing
            // is queued.
            ArrayList receivers = (ArrayList) broadcastManager.actions.get(clearIntent.getAction());
            if (receivers != null) {
                if (debug) {
                    receivers.toString();
                }
                for (int i = 0; i < receivers.size(); i++) {
                    paypal.broadcast.ReceiverRecord receiver = (paypal.broadcast.ReceiverRecord) receivers.get(i);
                    if (debug) {
                        Objects.toString(receiver.filter);
                    }
                    if (!receiver.broadcasting) {
                        // IntentFilter.match returns a negative code on any mismatch, so only
                        // non-negative results count as matches.
                        int match = receiver.filter.match(action, type, scheme, data, categories, "ClonedLocalBroadcastManager");
                        if (match >= 0) {
                            if (debug) {
                                Integer.toHexString(match);
                            }
                            if (matched == null) {
                                matched = new ArrayList<>();
                            }
                            matched.add(receiver);
                            // The broadcasting flag stops one receiver being collected twice in this pass.
                            // All flags are reset before queuing, so the next broadcast starts
                            // clear.
                            receiver.broadcasting = true;
                        }
                    }
                }
                if (matched != null) {
                    // Every collected receiver is unflagged again before the record is queued.
                    for (int i = 0; i < matched.size(); i++) {
                        ((paypal.broadcast.ReceiverRecord) matched.get(i)).broadcasting = false;
                    }
                    // The broadcast is not delivered here; it waits in pendingBroadcasts until the
                    // handler processes message 1.
                    broadcastManager.pendingBroadcasts.add(new paypal.broadcast.BroadcastRecord(clearIntent, matched));
                    // At most one message 1 is queued at a time. Further records pile up in
                    // pendingBroadcasts and are picked up by the same message.
                    if (!broadcastManager.handler.hasMessages(1)) {
                        broadcastManager.handler.sendEmptyMessage(1);
                    }
                }
            }
        }
        Intent serviceIntentAfter = PayPalService.F;
    }

    /**
     * Collects the first-column ids of rows marked invalidated. The cursor is closed even if
     * reading throws. The cleanup statement runs only when at least one id was found.
     */
    public HashSet<Integer> collectInvalidatedTableIds() {
        HashSet<Integer> tableIds = new HashSet<>();
        // Target must be the invalidation tracker. The query returns only rows whose invalidated
        // column is 1.
        Cursor cursor = ((room.InvalidationTracker) this.target).database
                .query(new paypal.store.Encryptor("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 0));
        try {
            while (cursor.moveToNext()) {
                // Column 0 of each row is taken as the table id; the set drops duplicates.
                tableIds.add(cursor.getInt(0));
            }
        } finally {
            cursor.close();
        }
        if (!tableIds.isEmpty()) {
            ((room.InvalidationTracker) this.target).cleanupStatement.executeUpdateDelete();
        }
        // An empty set means no table changed, and in that case the cleanup statement was not run.
        return tableIds;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 undoes the enlargement made by CoinsEventListener. The target is that
            // listener, and its owner is the Main_Activity.
            case 0:
                ((Main_Activity) ((CoinsEventListener) this.target).owner).coinsView.setTextSize(18.0F);
                return;
            case 1: {
                Main_Activity activity = (Main_Activity) this.target;
                // Each tick lowers adWaitSeconds by one while it is positive, and by one more when
                // an item is selected. For example, 5 with selectedItemId 3 becomes 3 after one
                // tick.
                int retryCount = activity.adWaitSeconds;
                if (retryCount > 0) {
                    activity.adWaitSeconds = retryCount - 1;
                }
                if (activity.selectedItemId > 0) {
                    activity.adWaitSeconds--;
                }
                // Reposts itself every second until the activity is destroyed.
                if (!activity.isDestroyed()) {
                    // new Handler() binds to the looper of the thread running this tick, so the
                    // loop stays on that thread.
                    new Handler().postDelayed(new DelayedActionRunnable(activity, 1), 1000L);
                }
                return;
            }
            case 2: {
                // Webview countdown, ticks once per second until it reaches zero
                Main_Webview webview = (Main_Webview) this.target;
                // The countdown is lowered and the next tick posted only while it is positive.
                // Starting at 3, the ticks show "2 Sec." and "1 Sec.". The third tick reaches 0
                // and shows the subscribe text, and one more tick, already posted, repeats that
                // final state without posting again.
                int seconds = webview.countdown;
                if (seconds > 0) {
                    webview.countdown = seconds - 1;
                    new Handler().postDelayed(new DelayedActionRunnable(webview, 2), 1000L);
                }
                if (webview.countdown == 0) {
                    // The sound overlay goes once the countdown is over.
                    webview.soundOverlay.setVisibility(View.GONE);
                }
                if (webview.countdown > 0) {
                    webview.statusText.setText(String.valueOf(webview.countdown) + " Sec.");
                } else {
                    webview.statusText.setText("OK. SUBSCRIBE to GET COINS");
                    // Black text on an opaque green background.
                    webview.statusText.setBackgroundColor(Color.GREEN);
                    webview.statusText.setTextColor(Color.BLACK);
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
                // Fetches users whose mykey is not empty; Firestore not-equal filters also skip
                // documents that lack the field. Results go to FixUsersSuccessListener mode 0.
                admin.userCollection.whereNotEqualTo("mykey", "").get().addOnSuccessListener(new FixUsersSuccessListener(admin, 0));
                // The next run is posted without waiting for the query result, so refreshes keep
                // their 30-minute spacing until the destroyed check stops them.
                new Handler().postDelayed(new DelayedActionRunnable(admin, 3), 1800000L);
                return;
            }
            case 4: {
                zCoinsActivity coinsActivity = (zCoinsActivity) this.target;
                // Duration 1 is Toast.LENGTH_LONG. The message is a string resource followed by
                // the activity's currency symbol.
                Toast.makeText(coinsActivity, coinsActivity.getString(2131886385) + coinsActivity.currencySymbol + ". Thank you.", 1).show();
                return;
            }
            case 5: {
                zMainActivity activity = (zMainActivity) this.target;
                // The flag is set before the ad is shown, the same order the main screen's click
                // handler uses for its Unity fallback.
                activity.unityAdShowing = true;
                UnityAds.show(activity, activity.unityPlacementId, activity.unityShowListener);
                return;
            }
            case 6: {
                appcompat.AnimatedDrawableContainer drawable = (appcompat.AnimatedDrawableContainer) this.target;
                // Starting the animation alone does not redraw, so invalidateSelf asks for a new
                // frame.
                drawable.animate(true);
                drawable.invalidateSelf();
                return;
            }
            case 7:
                ((Runnable) ((paypal.net.RequestDispatcher) this.target).pendingTasks.poll()).run();
                return;
            case 8: {
                // Simulated tap far to the right to move the cursor to the end of the text
                MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN, 9999.0F, 0.0F, 0);
                View editText = (EditText) this.target;
                // A down and an up event at the same far-right point form a tap, so the target
                // must be an EditText.
                editText.dispatchTouchEvent(event);
                editText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, 9999.0F, 0.0F, 0));
                return;
            }
            case 9:
                clearPayPal();
                return;
            case 10: {
                // The target is a UrlLoaderTask, and the activity acted on is that task's own
                // target.
                PaymentMethodActivity paymentActivity = (PaymentMethodActivity) ((UrlLoaderTask) this.target).target;
                int unused = PaymentMethodActivity.w;
                paymentActivity.a();
                return;
            }
            case 11: {
                appcompat.DropDownListView view = (appcompat.DropDownListView) this.target;
                // The stored hover runnable is cleared first, then the drawable state is refreshed
                // for the current hover.
                view.resolveHoverRunnable = null;
                view.drawableStateChanged();
                return;
            }
            case 12: {
                SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) this.target;
                // The keyboard is only requested if the field still has focus when this runs;
                // "input_method" is the InputMethodManager service name.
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
                // Wraps the stored exception in an unchecked one and throws it on whatever thread
                // runs this runnable.
                throw new RuntimeException((Exception) this.target);
            case 15:
                ((callbacks.ValueCallback) this.target).onValue(null);
                return;
            case 16:
                ((callbacks.ValueListener) this.target).onValue(null);
                return;
            case 17: {
                // Fade out the fast scroller
                widget.FastScroller scroller = (widget.FastScroller) this.target;
                int state = scroller.animationState;
                ValueAnimator animator = scroller.showHideAnimator;
                // State 1 cancels the running animator first, state 2 fades from where it is, and
                // any other state leaves the scroller alone.
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    animator.cancel();
                }
                scroller.animationState = 3;
                // Animates from the current animated value down to 0 over 500 ms; state 3 marks
                // the fade as running.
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
                room.InvalidationTracker tracker = (room.InvalidationTracker) this.target;
                // The read lock is held for the whole check and released in the finally block,
                // including on each early return below.
                Lock lock = tracker.database.closeLock.readLock();
                Set set = null;
                try {
                    lock.lock();
                    // The check is skipped when the database is not ready.
                    if (!tracker.isDatabaseReady()) {
                        return;
                    }
                    // compareAndSet consumes the pending request, so of several queued runs only
                    // one does the work.
                    if (!tracker.pendingRefresh.compareAndSet(true, false)) {
                        return;
                    }
                    // The check is skipped while the writable database is inside a transaction.
                    if (tracker.database.openHelper.getWritableDatabase().delegate.inTransaction()) {
                        return;
                    }
                    room.RoomDatabase database = tracker.database;
                    // In write-ahead-log mode the read runs inside its own transaction, marked
                    // successful after the read and ended even if the read throws.
                    if (!database.writeAheadLoggingEnabled) {
                        set = collectInvalidatedTableIds();
                    } else {
                        room.FrameworkSQLiteDatabase db = database.openHelper.getWritableDatabase();
                        db.beginTransaction();
                        try {
                            set = collectInvalidatedTableIds();
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }
                    }
                } catch (IllegalStateException | SQLiteException e) {
                    // On either exception set stays null, so no observers are reached.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
                } finally {
                    lock.unlock();
                }
                // Observers are visited only when at least one invalidated table id was found.
                if (set != null && !set.isEmpty()) {
                    synchronized (tracker.observerMap) {
                        Iterator iterator = tracker.observerMap.iterator();
                        if (iterator.hasNext()) {
                            ((room.ObserverWrapper) ((Map.Entry) iterator.next()).getValue()).getClass();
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
