/*
 * Static helpers for reading call arguments; the private constructor means the class is never
 * instantiated.
 */
package app.service;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the arguments of a service call.
 */
public final class ParcelHelper {
  private ParcelHelper() {}

  // A leading 0 marks a null object.
  public static Object readTypedObject(Parcel parcel, Parcelable.Creator creator) {
    if (parcel.readInt() == 0) {
      return null;
    }
    // The creator then reads the object's fields from the parcel's current position.
    return creator.createFromParcel(parcel);
  }

  public static void enforceFullyRead(Parcel parcel) {
    int unread = parcel.dataAvail();
    // Any bytes left after the arguments raise an error; for example, 8 leftover bytes end the
    // message with "unread size: 8".
    if (unread > 0) {
      throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
    }
  }
}
