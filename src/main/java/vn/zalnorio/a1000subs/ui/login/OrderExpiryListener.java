/*
 * Watches a Firestore query of order documents and checks each order for two conditions: its
 * expiry has passed and its finished count has reached its total count. Each activation date
 * string is parsed as year.month.day, moved forward ten days, and compared with the current time.
 */
package vn.zalnorio.a1000subs.ui.login;

import android.net.ParseException;

import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class OrderExpiryListener implements EventListener {
	public final LoginActivity loginActivity;

	public OrderExpiryListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onEvent(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
		// A null snapshot skips all work, and the exception argument is not checked.
		QuerySnapshot snapshot = (QuerySnapshot) obj;
		if (snapshot != null) {
			for (DocumentSnapshot orderSnapshot : (ArrayList<DocumentSnapshot>) snapshot.getDocuments()) {
				// Unboxing to long means a document lacking either count field throws here.
				final long orderCount = orderSnapshot.getLong("ORDER_COUNT");
				final long orderFinished = orderSnapshot.getLong("ORDER_FINISHED");
				String orderDate = orderSnapshot.getString("ORDER_ACTIVED_AT");
				orderSnapshot.getId();
				String pattern = "yyyy.MM.dd";
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
				Calendar orderExpDateCalendar = Calendar.getInstance();
				// If parsing fails, the calendar keeps the current time, so expiry lands ten days
				// from now and the order is treated as not expired.
				try {
					Date orderDateDate = simpleDateFormat.parse(orderDate);
					orderExpDateCalendar.setTime(orderDateDate);
				} catch (ParseException e) {
					e.printStackTrace();
				} catch (java.text.ParseException e) {
					e.printStackTrace();
				}
				Calendar nowCal = Calendar.getInstance();
				//an order expires ten days after activation
				orderExpDateCalendar.add(Calendar.DATE, 1 + 9);
				//if order expire
				if (nowCal.after(orderExpDateCalendar)) {
					// For example, ORDER_COUNT 50 passes with ORDER_FINISHED at 50 or more, but
					// not at 49.
					if (orderFinished >= orderCount) {
						orderSnapshot.getId();
						throw null;
					}
				}
			}
		}
	}
}
