/*
 * Base for screens. onCreate sets the layout from getLayoutId, binds the annotated views, then
 * calls initData and then setupViews. onPause and onResume forward to the banner helper only when
 * a subclass has assigned one.
 */
package com.raldabex.offpashtodictionary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.raldabex.helper.BannerAdHelper;

public abstract class BaseActivity extends AppCompatActivity{

    protected Context context;
    protected BannerAdHelper bannerHelper;

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setupViews(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected void openActivity(Class clazz) {
        openActivity(clazz, null);
    }

    /**
     * Starts the given activity and copies the bundle into the intent only when it is non-null.
     * Any exception from the launch is printed and swallowed, so the caller gets no failure
     * signal.
     */
    protected void openActivity(Class clazz, Bundle bundle) {
        try {
            Intent intent = new Intent(BaseActivity.this, clazz);
            if (bundle != null)
                intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // The content view must exist before binding, because binding looks up the views inside
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData(savedInstanceState);
        setupViews(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (bannerHelper != null)
            bannerHelper.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (bannerHelper != null)
            bannerHelper.resume();
    }
}
