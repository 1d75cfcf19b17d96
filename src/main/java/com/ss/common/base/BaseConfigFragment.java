package com.ss.common.base;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ss.a2is.green.R;

/** Base of the agent screen: supplies its view (fragment_agent) and logging. */
public class BaseConfigFragment extends Fragment {

    public BaseConfigFragment() {
        super(R.layout.fragment_agent);
    }

    public void log(String msg) {
        Log.d(getClass().getSimpleName(), msg);
    }
}
