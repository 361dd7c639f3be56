package com.daltelio.waimaibiz.fragment;

import android.support.v4.app.Fragment;

/**
 * The common parent of the app's fragments.
 */
public class BaseFragment extends Fragment {
}
