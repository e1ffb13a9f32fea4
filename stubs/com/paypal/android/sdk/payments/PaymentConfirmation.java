// Stand-in for the PayPal Android SDK's PaymentConfirmation: the result of a completed payment.
// Only a test makes one here (PaymentActivity.setTestConfirmation).
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentConfirmation implements Parcelable {
    private final PayPalPayment payment;
    private final String paymentId;
    private final String state;

    PaymentConfirmation(PayPalPayment payment, String paymentId, String state) {
        this.payment = payment;
        this.paymentId = paymentId;
        this.state = state;
    }

    public PayPalPayment getPayment() {
        return payment;
    }

    public JSONObject toJSONObject() {
        try {
            JSONObject response = new JSONObject();
            response.put("id", paymentId);
            response.put("state", state);
            // The SDK's JSON also holds a client section and the payment's create time and intent;
            // here the response has only id and state.
            JSONObject json = new JSONObject();
            json.put("response", response);
            json.put("response_type", "payment");
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(payment, flags);
        dest.writeString(paymentId);
        dest.writeString(state);
    }

    public static final Creator<PaymentConfirmation> CREATOR = new Creator<PaymentConfirmation>() {
        @Override
        public PaymentConfirmation createFromParcel(Parcel source) {
            PayPalPayment payment = source.readParcelable(PayPalPayment.class.getClassLoader());
            return new PaymentConfirmation(payment, source.readString(), source.readString());
        }

        @Override
        public PaymentConfirmation[] newArray(int size) {
            return new PaymentConfirmation[size];
        }
    };
}
