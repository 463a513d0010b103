/*
 * Binds the views that MainActivity needs: the constructor looks up each one by id under the given
 * root view and stores it in the matching activity field, and unbind sets all of those fields back
 * to null. Every lookup happens at construction time, so a missing id or a view of the wrong class
 * stops the binding before the activity uses any field. The only state is target. unbind can
 * succeed once per instance and throws on any later call.
 */
package com.raldabex.offpashtodictionary;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selmelor.inAppKeyboard.InAppKeyboard;
import com.selmelor.uiHelper.CustomAutoCompleteTextView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null. unbind checks it for null to
   * tell whether the bindings were already cleared.
   */
  private MainActivity target;

  /**
   * Must run on the UI thread with the activity's layout already under source. Each quoted string
   * names the field that goes into the error when the id is missing or the view is not of the
   * given class.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.mInAppKeyboard = Utils.findRequiredViewAsType(source, R.id.inapp_keyboard, "field 'mInAppKeyboard'", InAppKeyboard.class);
    target.rgrpLang = Utils.findRequiredViewAsType(source, R.id.rgrp_lang, "field 'rgrpLang'", RadioGroup.class);
    target.rlDetail = Utils.findRequiredViewAsType(source, R.id.rl_detail, "field 'rlDetail'", RelativeLayout.class);
    // layoutUrduSearch is bound to R.id.layout_other_search, so renaming either the field or the
    // id must keep this pair matched.
    target.layoutUrduSearch = Utils.findRequiredViewAsType(source, R.id.layout_other_search, "field 'layoutUrduSearch'", RelativeLayout.class);
    target.layoutEngSearch = Utils.findRequiredViewAsType(source, R.id.layout_eng_search, "field 'layoutEngSearch'", RelativeLayout.class);
    target.acTvEng = Utils.findRequiredViewAsType(source, R.id.et_eng_search, "field 'acTvEng'", AutoCompleteTextView.class);
    // The view at et_other_search must be a CustomAutoCompleteTextView or a subclass of it, while
    // acTvEng only needs a plain AutoCompleteTextView.
    target.acTvOther = Utils.findRequiredViewAsType(source, R.id.et_other_search, "field 'acTvOther'", CustomAutoCompleteTextView.class);
    target.tvEngWord = Utils.findRequiredViewAsType(source, R.id.tv_eng_word, "field 'tvEngWord'", TextView.class);
    target.tvUrduWord = Utils.findRequiredViewAsType(source, R.id.tv_urdu_word, "field 'tvUrduWord'", TextView.class);
    target.favorite_imgbtn = Utils.findRequiredViewAsType(source, R.id.favorite_imgbtn, "field 'favorite_imgbtn'", ImageButton.class);
    target.top_speaker_imgbtn = Utils.findRequiredViewAsType(source, R.id.top_speaker_imgbtn, "field 'top_speaker_imgbtn'", ImageButton.class);
    target.bottom_speaker_imgbtn = Utils.findRequiredViewAsType(source, R.id.bottom_speaker_imgbtn, "field 'bottom_speaker_imgbtn'", ImageButton.class);
    target.topCopy_imgbtn = Utils.findRequiredViewAsType(source, R.id.top_copy_imgbtn, "field 'topCopy_imgbtn'", ImageButton.class);
    target.bottomCopy_imgbtn = Utils.findRequiredViewAsType(source, R.id.bottom_copy_imgbtn, "field 'bottomCopy_imgbtn'", ImageButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and this.target is nulled before the fields are cleared. A
    // second call therefore reaches the null check and throws IllegalStateException instead of
    // clearing again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field that the constructor set, so the activity stops referring to these views.
    // A field added to the constructor needs a matching null here.
    target.mToolbar = null;
    target.mDrawer = null;
    target.mNavigationView = null;
    target.mAdView = null;
    target.mInAppKeyboard = null;
    target.rgrpLang = null;
    target.rlDetail = null;
    target.layoutUrduSearch = null;
    target.layoutEngSearch = null;
    target.acTvEng = null;
    target.acTvOther = null;
    target.tvEngWord = null;
    target.tvUrduWord = null;
    target.favorite_imgbtn = null;
    target.top_speaker_imgbtn = null;
    target.bottom_speaker_imgbtn = null;
    target.topCopy_imgbtn = null;
    target.bottomCopy_imgbtn = null;
    target.progressBar = null;
  }
}
