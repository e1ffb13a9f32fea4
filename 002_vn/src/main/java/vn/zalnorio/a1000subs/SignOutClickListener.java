package vn.zalnorio.a1000subs;

import android.accounts.Account;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import vn.zalnorio.a1000subs.ui.login.LoginActivity;

public final class SignOutClickListener implements DialogInterface.OnClickListener {
    public final ConfigDocListener outer;

    public SignOutClickListener(ConfigDocListener cDoListener) {
        outer = cDoListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        GoogleSignInOptions lgOption = GoogleSignInOptions.C;
        new HashSet();
        new HashMap();
        com.google.android.gms.common.internal.o.h(lgOption);
        HashSet scopes = new HashSet(lgOption.t);
        boolean keptFlag = lgOption.w;
        boolean otherKeptFlag = lgOption.x;
        String previousClientId = lgOption.y;
        Account account = lgOption.u;
        String keptText = lgOption.z;
        HashMap keptMap = GoogleSignInOptions.A0(lgOption.A);
        String otherKeptText = lgOption.B;
        String client = outer.activity.getString(R.string.default_web_client_id);
        com.google.android.gms.common.internal.o.e(client);
        boolean sameClientId;
        if (previousClientId != null && !previousClientId.equals(client)) {
            sameClientId = false;
        } else {
            sameClientId = true;
        }

        com.google.android.gms.common.internal.o.a("two different server client ids provided", sameClientId);
        scopes.add(GoogleSignInOptions.D);
        if (scopes.contains(GoogleSignInOptions.G)) {
            Scope scope = GoogleSignInOptions.F;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }

        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.E);
        }

        GoogleSignInOptions options = new GoogleSignInOptions(3,
                new ArrayList(scopes), account, true, keptFlag, otherKeptFlag, client, keptText, keptMap,
                otherKeptText);

        FirebaseAuth auth = FirebaseAuth.getInstance();
        Context con = outer.activity.getBaseContext();

        com.google.android.gms.auth.api.signin.b gsc = new com.google.android.gms.auth.api.signin.b(con, options);
        auth.e();

        com.google.android.gms.tasks.i<Void> task1 = gsc.e();
        task1.b(new com.google.android.gms.tasks.d<Void>() {
            @Override
            public void f(com.google.android.gms.tasks.i<Void> task) {
                Intent intent = new Intent(outer.activity.getBaseContext(), LoginActivity.class);
                outer.activity.startActivity(intent);
                outer.activity.finish();
            }
        });
    }
}
