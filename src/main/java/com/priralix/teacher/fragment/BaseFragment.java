package com.priralix.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.priralix.teacher.dialog.LoadingDialog;

import es.dmoral.prefs.Prefs;

/**
 * Base of the app's fragments. onCreateView inflates getLayoutId, binds the views, fills
 * loadingDialog and teacherId, then calls init and addListeners.
 */
public abstract class BaseFragment extends Fragment {

    protected LoadingDialog loadingDialog;
    /**
     * The signed-in teacher's id from Prefs "teacherId".
     */
    protected String teacherId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog(getActivity());
        teacherId = Prefs.with(getActivity()).read("teacherId");
        init();
        addListeners();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    protected abstract void addListeners();

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
