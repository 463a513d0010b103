/*
 * Links FavoritesFragment's empty-message TextView and ListView to their views in a given root,
 * and nulls both on unbind so the fragment keeps no views after teardown.
 */
package com.raldabex.offpashtodictionary;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  @UiThread
  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent from source or the
    // view has another type.
    target.mNoFavorite_txtv = Utils.findRequiredViewAsType(source, R.id.tv_no_favorite, "field 'mNoFavorite_txtv'", TextView.class);
    target.mRecords_lv = Utils.findRequiredViewAsType(source, R.id.lv_records, "field 'mRecords_lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoFavorite_txtv = null;
    target.mRecords_lv = null;
  }
}
