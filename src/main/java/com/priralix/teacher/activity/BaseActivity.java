package com.priralix.teacher.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.priralix.teacher.dialog.LoadingDialog;
import com.priralix.teacher.utils.ActivityManager;

import es.dmoral.prefs.Prefs;

/**
 * Base of the app's screens. onCreate sets the layout from setContent, binds the views, fills
 * context, loadingDialog and teacherId, then calls initData and setListener. Every layout holds a
 * LinearLayout ll_back, which closes the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected LoadingDialog loadingDialog;
    /**
     * The signed-in teacher's id from Prefs "teacherId"; empty when nobody is signed in.
     */
    protected String teacherId;

    LinearLayout llBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().add(this);
        setContentView(setContent());
        ButterKnife.bind(this);
        context = this;
        loadingDialog = new LoadingDialog(this);
        teacherId = Prefs.with(this).read("teacherId");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
        setListener();
    }

    protected abstract int setContent();

    protected abstract void initData();

    protected abstract void setListener();

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().remove(this);
    }
}
