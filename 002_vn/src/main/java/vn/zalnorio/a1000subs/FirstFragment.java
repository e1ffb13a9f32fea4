package vn.zalnorio.a1000subs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.o;

public class FirstFragment extends o {

    @Override
    public final View C(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(2131427395, container, false);
    }

    @Override
    public final void O(View view) {
        view.findViewById(2131230875).setOnClickListener(new NavigateClickListener(this));
    }
}
