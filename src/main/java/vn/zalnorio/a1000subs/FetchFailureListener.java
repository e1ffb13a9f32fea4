/*
 * Ignores task failure and its exception, so a failed metadata fetch leaves the size view
 * unfilled.
 */
package vn.zalnorio.a1000subs;

public final class FetchFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    @Override
    public final void onFailure(Exception e) {

    }
}
