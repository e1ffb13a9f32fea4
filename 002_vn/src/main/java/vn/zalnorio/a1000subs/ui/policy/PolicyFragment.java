package vn.zalnorio.a1000subs.ui.policy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.o;

import vn.zalnorio.a1000subs.Main_Activity;
import vn.zalnorio.a1000subs.R;

/**
 * Shows the fixed policy layout under the "Policy" header and keeps no state of its own.
 */
public class PolicyFragment extends o
{


  @Override
  public final View C(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {

    ((Main_Activity)j()).setHeaderText("Policy");
    View root = inflater.inflate(R.layout.fragment_policy, container, false);

    return root;
  }
}
