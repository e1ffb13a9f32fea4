package vn.zalnorio.a1000subs.ui.my_download;

import androidx.lifecycle.h0;
import androidx.lifecycle.t;

/**
 * Has no fields. The fragment requests it by class through j0.
 */
public final class MyDownloadViewModel extends h0
{

  public MyDownloadViewModel()
  {
    new t<String>().i("This is gallery fragment");
  }

}
