/*
 * Registers itself as the local interface under its descriptor, so a caller in the same process
 * gets this object back from queryLocalInterface. Incoming calls arrive at onTransact, and
 * subclasses answer by overriding dispatchTransaction, which returns false here.
 */
package app.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder of the service stubs: checks the interface token of each call, then hands the call to
 * dispatchTransaction.
 */
public class BinderBase extends Binder implements IInterface {
  public BinderBase(String descriptor) {
    attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  // Codes above the last user code (0xFFFFFF) are the system's own transactions.
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code > 16777215) {
      if (super.onTransact(code, data, reply, flags)) {
        return true;
      }
    } else {
      // enforceInterface throws SecurityException when the caller's token differs from the
      // descriptor, so such a call never reaches dispatch.
      data.enforceInterface(getInterfaceDescriptor());
    }
    // System codes that super did not handle also fall through to dispatch.
    return dispatchTransaction(code, data, reply, flags);
  }

  public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    return false;
  }
}
