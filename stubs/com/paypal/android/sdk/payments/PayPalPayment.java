// Stand-in for the PayPal Android SDK's PayPalPayment: what is to be paid.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

public final class PayPalPayment implements Parcelable {
    public static final String PAYMENT_INTENT_SALE = "sale";

    private final BigDecimal amount;
    private final String currencyCode;
    private final String shortDescription;
    private final String paymentIntent;
    private boolean shippingAddressRetrieval;

    public PayPalPayment(BigDecimal amount, String currencyCode, String shortDescription, String paymentIntent) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.shortDescription = shortDescription;
        this.paymentIntent = paymentIntent;
    }

    public PayPalPayment enablePayPalShippingAddressesRetrieval(boolean enabled) {
        // Only kept in the parcel; no shipping address is fetched here, unlike the SDK, which asks
        // PayPal for the buyer's addresses.
        this.shippingAddressRetrieval = enabled;
        return this;
    }

    public JSONObject toJSONObject() {
        try {
            JSONObject json = new JSONObject();
            json.put("amount", amount.toPlainString());
            json.put("currency_code", currencyCode);
            json.put("short_description", shortDescription);
            json.put("intent", paymentIntent);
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
        dest.writeString(amount.toPlainString());
        dest.writeString(currencyCode);
        dest.writeString(shortDescription);
        dest.writeString(paymentIntent);
        dest.writeInt(shippingAddressRetrieval ? 1 : 0);
    }

    public static final Creator<PayPalPayment> CREATOR = new Creator<PayPalPayment>() {
        @Override
        public PayPalPayment createFromParcel(Parcel source) {
            PayPalPayment payment = new PayPalPayment(new BigDecimal(source.readString()), source.readString(),
                    source.readString(), source.readString());
            payment.shippingAddressRetrieval = source.readInt() != 0;
            return payment;
        }

        @Override
        public PayPalPayment[] newArray(int size) {
            return new PayPalPayment[size];
        }
    };
}
