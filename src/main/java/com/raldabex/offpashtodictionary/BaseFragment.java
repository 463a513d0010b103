/*
 * Fragment counterpart of the base screen. onCreateView inflates getLayoutId without attaching it,
 * binds views to that root, runs initData and then setupViews, and returns the root. onDestroyView
 * unbinds and drops the root so no view references outlive the fragment's view.
 */
package com.raldabex.offpashtodictionary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected View rootView;

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setupViews(Bundle savedInstanceState);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initData(savedInstanceState);
        setupViews(savedInstanceState);
        return rootView;
    }

    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind on the same binder throws IllegalStateException, so the binder is nulled
        // immediately after use.
        unbinder.unbind();
        unbinder = null;
        rootView = null;
    }
}
