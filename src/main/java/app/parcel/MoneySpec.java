/*
 * Writes amount with BigDecimal.toString and the ISO 4217 code with Currency.getCurrencyCode. The
 * reader can rebuild them with new BigDecimal(string) and Currency.getInstance(code). CREATOR uses
 * type 2.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * An amount of money in a currency, parcelled as the decimal string and the currency code.
 */
public final class MoneySpec implements Parcelable {
    public static final Parcelable.Creator<Object> CREATOR = new TypedParcelCreator(2);
    public BigDecimal amount;
    public Currency currency;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // toString may use exponent form, such as 1E+3, which new BigDecimal still parses. A null
        // amount or currency throws NullPointerException.
        parcel.writeString(amount.toString());
        parcel.writeString(currency.getCurrencyCode());
    }
}
