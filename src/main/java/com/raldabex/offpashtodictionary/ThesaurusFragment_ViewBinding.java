/*
 * Fills the thesaurus fragment's fields from the source view: the records list, the English and
 * Urdu index lists, two loading indicators with their container layouts, and the language radio
 * group. unbind nulls all of them again.
 */
package com.raldabex.offpashtodictionary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class ThesaurusFragment_ViewBinding implements Unbinder {
  private ThesaurusFragment target;

  @UiThread
  public ThesaurusFragment_ViewBinding(ThesaurusFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // field description names the field in the error.
    target.mRecords_lv = Utils.findRequiredViewAsType(source, R.id.lv_thesaurus, "field 'mRecords_lv'", ListView.class);
    target.mEngIndex_lv = Utils.findRequiredViewAsType(source, R.id.lv_index_eng, "field 'mEngIndex_lv'", ListView.class);
    target.mUrduIndex_lv = Utils.findRequiredViewAsType(source, R.id.lv_index_urdu, "field 'mUrduIndex_lv'", ListView.class);
    target.mAviView = Utils.findRequiredViewAsType(source, R.id.avi, "field 'mAviView'", AVLoadingIndicatorView.class);
    target.mAviViewUrdu = Utils.findRequiredViewAsType(source, R.id.avi_hindi, "field 'mAviViewUrdu'", AVLoadingIndicatorView.class);
    target.mAviUrdu_ll = Utils.findRequiredViewAsType(source, R.id.loader_avi_hindi, "field 'mAviUrdu_ll'", LinearLayout.class);
    target.mAvi_ll = Utils.findRequiredViewAsType(source, R.id.loader_avi_eng, "field 'mAvi_ll'", LinearLayout.class);
    target.rgrpLang = Utils.findRequiredViewAsType(source, R.id.rgrp_lang, "field 'rgrpLang'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThesaurusFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecords_lv = null;
    target.mEngIndex_lv = null;
    target.mUrduIndex_lv = null;
    target.mAviView = null;
    target.mAviViewUrdu = null;
    target.mAviUrdu_ll = null;
    target.mAvi_ll = null;
    target.rgrpLang = null;
  }
}
