/*
 * Binder base that routes incoming transactions by code to abstract handlers taking a Bundle; the
 * subclass supplies the descriptor string.
 */
package app.service;

import android.os.Bundle;
import android.os.Parcel;

public abstract class BundleStub extends BinderBase implements TransactionHandler {  
  // Each supported transaction code carries a single Bundle argument.
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    // Codes 2 to 5 each read one typed Bundle, check the parcel for leftover data, and then call
    // their own handler; returning true tells the caller the code was handled.
    switch (code) {
      case 2: {
        Bundle bundle = (Bundle) ParcelHelper.readTypedObject(data, Bundle.CREATOR);
        ParcelHelper.enforceFullyRead(data);
        onTransactionCode2(bundle);
        return true;
      }
      case 3: {
        Bundle bundle = (Bundle) ParcelHelper.readTypedObject(data, Bundle.CREATOR);
        ParcelHelper.enforceFullyRead(data);
        onTransactionCode3(bundle);
        return true;
      }
      case 4: {
        Bundle bundle = (Bundle) ParcelHelper.readTypedObject(data, Bundle.CREATOR);
        ParcelHelper.enforceFullyRead(data);
        onTransactionCode4(bundle);
        return true;
      }
      case 5: {
        Bundle bundle = (Bundle) ParcelHelper.readTypedObject(data, Bundle.CREATOR);
        ParcelHelper.enforceFullyRead(data);
        onTransactionCode5(bundle);
        return true;
      }
      // Any other code returns false and is left unhandled here.
      default:
        return false;
    }
  }

  public BundleStub(String str) {
    super(str);
  }
}
