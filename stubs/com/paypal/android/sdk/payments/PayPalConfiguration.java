// Stand-in for the PayPal Android SDK's PayPalConfiguration (com.paypal.android.sdk.payments): no
// PayPal service here; it only carries the settings. Field `a` is read by the project's own copies
// of the SDK's internals (paypal.ui).
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

public final class PayPalConfiguration implements Parcelable {
    private String environment;
    private String clientId;
    /** language or locale; read by paypal.ui.PaymentMethodClickListener */
    public String a;

    public PayPalConfiguration() {
    }

    public PayPalConfiguration environment(String environment) {
        this.environment = environment;
        return this;
    }

    public PayPalConfiguration clientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels only these three settings, while the SDK's configuration also carries others,
        // such as the merchant name and whether cards are accepted.
        dest.writeString(environment);
        dest.writeString(clientId);
        dest.writeString(a);
    }

    public static final Creator<PayPalConfiguration> CREATOR = new Creator<PayPalConfiguration>() {
        @Override
        public PayPalConfiguration createFromParcel(Parcel source) {
            PayPalConfiguration config = new PayPalConfiguration();
            config.environment = source.readString();
            config.clientId = source.readString();
            config.a = source.readString();
            return config;
        }

        @Override
        public PayPalConfiguration[] newArray(int size) {
            return new PayPalConfiguration[size];
        }
    };
}
