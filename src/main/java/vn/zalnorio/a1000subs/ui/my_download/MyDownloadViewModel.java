package vn.zalnorio.a1000subs.ui.my_download;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Has no fields. The fragment requests it by class through ViewModelProvider.
 */
public final class MyDownloadViewModel extends ViewModel
{

  public MyDownloadViewModel()
  {
    new MutableLiveData<String>().setValue("This is gallery fragment");
  }

}
