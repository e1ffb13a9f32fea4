package app.coins.ui;

import androidx.lifecycle.B_2;
import androidx.lifecycle.T_2;

public final class GalleryViewModel extends T_2 {

    public GalleryViewModel() {
        B_2 text = new B_2();
        text.i("This is gallery fragment");
    }

}
