/*
 * Parcelable holder for a payment's JSON line items, address details, app info JSON, items, payer
 * and merchant ids, and three ints. CREATOR is a TypedParcelCreator built with 15.
 * selectedItemIndex and selectedOptionIndex are never written, so they start at 0 on any copy made
 * from a parcel.
 */
package paypal.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;

import paypal.ui.AddressDetails;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PaymentParcel implements Parcelable {
   public static final Creator CREATOR = new TypedParcelCreator(15);
   public JSONObject appInfoJson;
   public int count;
   public AddressDetails info;
   public JSONArray items;
   public JSONArray lineItems;
   public String merchantId;
   public int index;
   public String payerId;
   public int status;
   // Set by the confirm screen's item and option pickers; not parcelled.
   public int selectedItemIndex;
   public int selectedOptionIndex;

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      String json;
      // Each JSON field goes out as its toString() text, and null is written for a missing one, so
      // the slot is always present.
      if(this.lineItems != null) {
         json = this.lineItems.toString();
      } else {
         json = null;
      }

      parcel.writeString(json);
      // Parcel data is read back in sequence, so a reader must take the fields in exactly this
      // write order, ending with status, count and index.
      parcel.writeParcelable(this.info, 0);
      if(this.appInfoJson != null) {
         json = this.appInfoJson.toString();
      } else {
         json = null;
      }

      parcel.writeString(json);
      String itemsJson;
      if(this.items != null) {
         itemsJson = this.items.toString();
      } else {
         itemsJson = null;
      }

      parcel.writeString(itemsJson);
      parcel.writeString(this.payerId);
      parcel.writeString(this.merchantId);
      parcel.writeInt(this.status);
      parcel.writeInt(this.count);
      parcel.writeInt(this.index);
   }
}
