/*
 * ViewModel whose constructor builds a local LiveData holding a fixed string and exposes no state.
 */
package app.coins.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class GalleryViewModel extends ViewModel {

    public GalleryViewModel() {
        MutableLiveData<String> text = new MutableLiveData<>();
        text.setValue("This is gallery fragment");
    }

}
