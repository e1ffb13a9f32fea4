package vn.zalnorio.a1000subs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;

/**
 * Payment History
 */
public final class PaymentHistoryClickListener implements View.OnClickListener{
    public final int position;

    public final CampaignAdapter holder;
    public PaymentHistoryClickListener(CampaignAdapter holder, int position){
        this.holder = holder;
        this.position = position;
    }
    @Override
    public final void onClick(View v) {
        androidx.appcompat.app.g.a builder = new androidx.appcompat.app.g.a(this.holder.context);
        builder.a.d = "Payment history";
        builder.a.f = this.holder.userId;
        builder.d("CLOSE", new CloseListener());

        builder.c("EMAIL to CUSTOMER", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

                String[] to = {holder.timeText};
                String[] cc = {""};
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                emailIntent.putExtra(Intent.EXTRA_CC, cc);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Warning - Bad payment history - Require action!");
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear 1000subs's customer\nWe found bad payment history from your account,\nBad payment, bill listed :\n--------------------\n" +
                                holder.displayName +
                                "\n" +
                                "--------------------\n" +
                                "The bills not yet  pay to us, my paypal : https://www.paypal.me/examplepayee");
                try {

                    holder.context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(holder.context,
                            "There is no email client installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        holder.paymentRef
                .l("EMAIL", holder.items.get(position).B)
                .k(new com.google.firebase.firestore.l.a(com.google.firebase.firestore.j.a("COINS"), com.google.firebase.firestore.core.n.a.GREATER_THAN, 2000))
                .e(com.google.firebase.firestore.j.a("COINS"), 1)
                .f("DATETIME", 2)
                .d(200L)
                .a(new com.google.firebase.firestore.h() {
                    @Override
                    public void a(Object value, com.google.firebase.firestore.m error) {
                        com.google.firebase.firestore.x x = (com.google.firebase.firestore.x)value;
                        holder.userId = "";
                        if (x == null) return;
                        holder.timeText = holder.items.get(position).B;
                        Iterator<com.google.firebase.firestore.g> iterator =  x.d().iterator();
                        while (iterator.hasNext()) {
                            final com.google.firebase.firestore.g doc = iterator.next();
                            String datetime = doc.i("DATETIME");
                            String source   = doc.i("SOURCE");
                            long coins      = doc.h("COINS");
                            holder.userId += datetime + "/" + source + "/" + coins + "\n";
                        }

                        builder.a.f = holder.userId;
                        builder.e();
                        holder.displayName = holder.userId;
                    }
                });
    }

}
