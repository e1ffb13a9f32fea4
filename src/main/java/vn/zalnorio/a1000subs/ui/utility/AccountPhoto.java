/*
 * Carries a Firebase user together with a photo URI so the pair can travel through an Android
 * Parcel. writeToParcel writes the user and then the URI, and the Parcel constructor reads them
 * back in that same order.
 */
package vn.zalnorio.a1000subs.ui.utility;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.FirebaseUser;

public final class AccountPhoto implements Parcelable{
    public FirebaseUser user;
    public Uri photoUri;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        parcel.writeParcelable(this.user, flags);
        parcel.writeParcelable(this.photoUri, flags);
    }

    public static final Creator<AccountPhoto> CREATOR = new Creator<AccountPhoto>() {
        @Override
        public final AccountPhoto createFromParcel(Parcel parcel) {
            return new AccountPhoto(parcel);
        }

        @Override
        public final AccountPhoto[] newArray(int size) {
            return new AccountPhoto[size];
        }
    };

    public AccountPhoto(FirebaseUser user, Uri photoUri) {
        this.user = user;
        this.photoUri = photoUri;
    }

    public AccountPhoto() {
    }

    public AccountPhoto(Parcel in) {
        // Each field uses its own class loader, so FirebaseUser and Uri implementations can be
        // found when unparcelling.
        this.user = in.readParcelable(FirebaseUser.class.getClassLoader());
        this.photoUri = in.readParcelable(Uri.class.getClassLoader());
    }
}
