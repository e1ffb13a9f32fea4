/*
 * A click listener for the login screen that starts another screen from the given activity,
 * choosing that screen by kind alone; the clicked view is never read.
 */
package handlers;

import android.content.Intent;
import android.view.View;

import vn.zalnorio.a1000subs.SignupActivity;
import vn.zalnorio.a1000subs.ui.login.LoginActivity;
import vn.zalnorio.a1000subs.zPolicyActivity;

/**
 * The login screen's text links. Kind 1 (terms of use) and kind 2 (help) open the app's policy
 * screen, which holds the terms and the support e-mail link; kind 4 opens the e-mail sign-up.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int kind;

    public ViewClickListener(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 4 leads to SignupActivity; every other kind, 3 for example, opens
        // zPolicyActivity.
        this.activity.startActivity(new Intent(this.activity, kind == 4 ? SignupActivity.class : zPolicyActivity.class));
    }
}
