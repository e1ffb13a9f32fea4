package vn.zalnorio.a1000subs;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.firebase_auth_api.df;
import com.google.android.gms.internal.firebase_auth_api.fg;
import com.google.android.gms.internal.firebase_auth_api.hg;
import com.google.firebase.auth.FirebaseAuth;

import java.lang.ref.WeakReference;

public class SignupActivity extends AppCompatActivity {
    public FirebaseAuth auth;
    public EditText emailInput, passwordInput, repeatPasswordInput;
    public Button signupButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_new);
        setTitle("Code247 - Signup new user");
        emailInput = findViewById(R.id.signupEmail);
        passwordInput = findViewById(R.id.signupPassword);
        repeatPasswordInput = findViewById(R.id.repeatpassware);
        signupButton = findViewById(R.id.signupbtn);
        auth = FirebaseAuth.getInstance();
        signupButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emailInput.getText().toString().equals("")) {
                    emailInput.setFocusable(true);
                    Toast.makeText(SignupActivity.this, "Request email", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (passwordInput.getText().toString().equals("")) {
                    passwordInput.setFocusable(true);
                    Toast.makeText(SignupActivity.this, "Request password", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!passwordInput.getText().toString().equals(repeatPasswordInput.getText().toString())) {
                    Toast.makeText(SignupActivity.this, "Password and Repeat password is not match", Toast.LENGTH_SHORT).show();
                    return;
                }
                FirebaseAuth firebaseAuth = auth;

                String email = emailInput.getText().toString();
                String password = passwordInput.getText().toString();

                // Create the account and attach a completion listener bound to this activity's lifecycle
                firebaseAuth.getClass();
                com.google.android.gms.common.internal.o.e(email);
                com.google.android.gms.common.internal.o.e(password);
                hg authApi = firebaseAuth.e_3;
                com.google.firebase.e firebaseApp = firebaseAuth.a_5;
                String tenantId = firebaseAuth.i;
                com.google.firebase.auth.l0 resultCallback = new com.google.firebase.auth.l0(firebaseAuth);
                authApi.getClass();
                fg signupRequest = new df(email, password, tenantId, 0);
                signupRequest.e(firebaseApp);
                signupRequest.d(resultCallback);
                com.google.android.gms.tasks.y task = authApi.a(signupRequest);
                com.google.android.gms.tasks.r completeListener = new com.google.android.gms.tasks.r<>(com.google.android.gms.tasks.k.a,
                        new com.google.android.datatransport.runtime.scheduling.jobscheduling.h(4, this));
                task.b_4.a(completeListener);
                SignupActivity ac = SignupActivity.this;
                com.google.android.gms.common.api.internal.g lifecycleFragment = LifecycleCallback.b(ac);
                com.google.android.gms.tasks.x stopCallback = (com.google.android.gms.tasks.x) lifecycleFragment.d(com.google.android.gms.tasks.x.class, "TaskOnStopCallback");
                if (stopCallback == null) {
                    stopCallback = new com.google.android.gms.tasks.x(lifecycleFragment);
                }
                synchronized (stopCallback.t) {
                    stopCallback.t.add(new WeakReference(completeListener));
                }
                task.w();

            }
        });



    }
}
