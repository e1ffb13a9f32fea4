/*
 * Calls fixLocked on the admin activity, then repeats every 30 minutes (1800000 ms) until the
 * activity is destroyed.
 */
package vn.zalnorio.a1000subs;

import android.os.Handler;

//Refresh running after 30 mins
public final class ScheduledRefresh implements Runnable
{
    public final zActivityAdmin admin;

    public ScheduledRefresh(zActivityAdmin admin){
        this.admin = admin;
    }

    @Override
    public final void run()
    {
        // A closed admin screen ends the refresh.
        if (admin.isDestroyed()) return;
        admin.fixLocked();
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread.
        new Handler().postDelayed(new ScheduledRefresh(admin), 1800000L);
    }
}
