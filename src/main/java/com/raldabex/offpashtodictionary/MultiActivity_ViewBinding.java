/*
 * Binds MultiActivity's toolbar and banner ad view from the root view in the constructor, and sets
 * both fields back to null in unbind. unbind can succeed once and throws on any later call.
 */
package com.raldabex.offpashtodictionary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class MultiActivity_ViewBinding implements Unbinder {
  private MultiActivity target;

  @UiThread
  public MultiActivity_ViewBinding(MultiActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiActivity target = this.target;
    // this.target is nulled first, so a repeated unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAdView = null;
  }
}
