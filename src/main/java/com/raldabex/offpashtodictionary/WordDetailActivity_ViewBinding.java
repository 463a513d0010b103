/*
 * Fills the word detail screen's fields from the source view: the toolbar, ad view, English and
 * Pashto text views, the top and bottom speaker and copy buttons, and the progress bar. unbind
 * nulls every one of them again so the screen no longer holds those views.
 */
package com.raldabex.offpashtodictionary;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

public class WordDetailActivity_ViewBinding implements Unbinder {
  private WordDetailActivity target;

  @UiThread
  public WordDetailActivity_ViewBinding(WordDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, with the quoted
    // description naming the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.tvEngWord = Utils.findRequiredViewAsType(source, R.id.tv_eng_word, "field 'tvEngWord'", TextView.class);
    target.tvUrduWord = Utils.findRequiredViewAsType(source, R.id.tv_urdu_word, "field 'tvUrduWord'", TextView.class);
    target.top_speaker_imgbtn = Utils.findRequiredViewAsType(source, R.id.top_speaker_imgbtn, "field 'top_speaker_imgbtn'", ImageButton.class);
    target.bottom_speaker_imgbtn = Utils.findRequiredViewAsType(source, R.id.bottom_speaker_imgbtn, "field 'bottom_speaker_imgbtn'", ImageButton.class);
    target.topCopy_imgbtn = Utils.findRequiredViewAsType(source, R.id.top_copy_imgbtn, "field 'topCopy_imgbtn'", ImageButton.class);
    target.bottomCopy_imgbtn = Utils.findRequiredViewAsType(source, R.id.bottom_copy_imgbtn, "field 'bottomCopy_imgbtn'", ImageButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordDetailActivity target = this.target;
    // Clearing target before nulling the fields means a repeated unbind throws
    // IllegalStateException instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later access to these fields from the screen sees null, so view code must
    // not run after unbind.
    target.mToolbar = null;
    target.mAdView = null;
    target.tvEngWord = null;
    target.tvUrduWord = null;
    target.top_speaker_imgbtn = null;
    target.bottom_speaker_imgbtn = null;
    target.topCopy_imgbtn = null;
    target.bottomCopy_imgbtn = null;
    target.progressBar = null;
  }
}
