package vn.zalnorio.a1000subs;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.internal.LifecycleCallback;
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

                String email = emailInput.getText().toString();
                String password = passwordInput.getText().toString();

                // Create the account and attach a completion listener bound to this activity's lifecycle
                auth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(SignupActivity.this,
                        new app.callbacks.SignupCompleteListener(SignupActivity.this));

            }
        });



    }
}
