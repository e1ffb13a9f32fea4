/*
 * Policy screen with an underlined support link. Tapping the link opens a share chooser for a
 * prefilled support email, and the up arrow closes the screen.
 */
package vn.zalnorio.a1000subs;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class zPolicyActivity extends AppCompatActivity {
    public TextView supportLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zpo_fragment_policy);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(getApplicationContext().getResources().getString(R.string.action_title_policy));

        supportLink = (TextView) findViewById(R.id.support_link);
        // Adds the underline flag to the existing paint flags so the text reads as a link.
        supportLink.setPaintFlags(supportLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //set underline
        supportLink.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "1000Subs - General support");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "What do you need to support from 1000subs?\n");
                // The message/rfc822 type makes email apps the likely handlers for the ACTION_SEND
                // intent.
                emailIntent.setType("message/rfc822");
                startActivity(emailIntent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up simply finishes this activity, returning to whatever opened it.
                this.finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
