package com.raldabex.offpashtodictionary;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import common.dictionary.adapter.IndexAdapter;
import common.dictionary.adapter.RecordAdapter;
import words.core.listener.WordClickListener;
import app.core.model.WordEntry;

import butterknife.BindView;

import com.raldabex.helper.DictionaryDatabase;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fragment for the thesaurus tab
 */
public class ThesaurusFragment extends BaseFragment implements WordClickListener {

    /**
     * Tag of fragment
     */
    public static final String TAG = ThesaurusFragment.class.getSimpleName();

    /**
     * List of English index strings
     */
    private String [] engIndexWords;

    /**
     * List of Pashto index strings
     */
    private String [] urduIndexWords;

    /**
     * Hold the reference to adapter of index list view
     */
    private IndexAdapter indexAdapter;

    /**
     * Hold the reference to adapter of records list view
     */
    private RecordAdapter recordsAdapter;

    /**
     * Indicates whether the Pashto index is shown
     */
    private boolean urduMode = false;

    /**
     * List of search results
     */
    private ArrayList<WordEntry> searchResults = new ArrayList<>();

    @BindView(R.id.avi)
    AVLoadingIndicatorView mAviView;

    @BindView(R.id.avi_hindi)
    AVLoadingIndicatorView mAviViewUrdu;

    @BindView(R.id.lv_thesaurus)
    ListView mRecords_lv;

    @BindView(R.id.lv_index_eng)
    ListView mEngIndex_lv;

    @BindView(R.id.lv_index_urdu)
    ListView mUrduIndex_lv;

    @BindView(R.id.loader_avi_eng)
    LinearLayout mAvi_ll;

    @BindView(R.id.loader_avi_hindi)
    LinearLayout mAviUrdu_ll;

    @BindView(R.id.rgrp_lang)
    RadioGroup rgrpLang;

    /**
     * Loads the list of english and pashto index words
     */
    private void loadIndexArrays () {
        engIndexWords = getResources().getStringArray(R.array.index_array);
        urduIndexWords = getResources().getStringArray(R.array.pashto_index_array);
    }


    /**
     * Sets up the language radio group and shows the index of the current language
     */
    private void setupLanguageToggle() {

        // Returns while detached or before views are bound. mRecords_lv being null stands for the
        // whole binding.
        if (getActivity() == null || mRecords_lv == null)
            return;

        rgrpLang.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {

                    case R.id.radio_eng:
                        switchLanguage(false);

                        break;
                    case R.id.radio_pashto:

                        switchLanguage(true);

                        break;

                }

            }

        });

        // The arrays must be loaded before switchLanguage reads element 0. Both arrays must be
        // non-empty.
        loadIndexArrays();
        switchLanguage(urduMode);

    }

    /**
     * Layout of the thesaurus tab
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_thesaurus;
    }

    /**
     * Opens word detail activity with the word at the given index in the list of search results
     */
    public void openWordDetail (int index) {

        if (getActivity() == null || mRecords_lv == null)
            return;

        Intent intent = new Intent(getActivity(), WordDetailActivity.class);
        // The mode is read when the detail opens, not when the record was clicked.
        intent.putExtra("URDU", urduMode);
        // index must be a valid position in the current searchResults. A search started in between
        // empties the list first.
        intent.putExtra("WORD", searchResults.get(index));
        getActivity().startActivity(intent);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Loads the list of words beginning with the given index entry
     */
    public void loadWords (String prefix) {

        new SearchTask().execute(prefix);
    }

    /**
     * Switches the index list between English and Pashto and loads the words of its first entry
     */
    public void switchLanguage (boolean pashto) {

        if (getActivity() == null || mRecords_lv == null)
            return;

        urduMode = pashto;
        String startIndex = null;

        if (pashto) {
            mUrduIndex_lv.setVisibility(View.VISIBLE);
            mEngIndex_lv.setVisibility(View.GONE);

            // A new adapter is built on every switch, so indexAdapter always belongs to the
            // visible index list.
            indexAdapter = new IndexAdapter(getActivity(), Arrays.asList(urduIndexWords), this);
            mUrduIndex_lv.setAdapter(indexAdapter);

            startIndex = urduIndexWords[0];

        } else {
            mUrduIndex_lv.setVisibility(View.GONE);
            mEngIndex_lv.setVisibility(View.VISIBLE);

            indexAdapter = new IndexAdapter(getActivity(), Arrays.asList(engIndexWords), this);
            mEngIndex_lv.setAdapter(indexAdapter);

            startIndex = engIndexWords[0];
        }

        loadWords(startIndex);
    }


    /**
     * Handles clicks on index entries and on records
     */
    @Override
    public void onWordClick(boolean fromIndex, int position, WordEntry word) {

        if (getActivity() == null || mRecords_lv == null)
            return;

        if (fromIndex) {

            // Redraws the index rows before the new search starts.
            indexAdapter.notifyDataSetChanged();

            String prefix;

            // position indexes the array of the current mode, which matches the adapter built in
            // switchLanguage.
            if (urduMode)
                prefix = urduIndexWords[position];
            else
                prefix = engIndexWords[position];

            loadWords(prefix);

        } else {
            // Thesaurus tab
            ((MultiActivity)getActivity()).selectTab(0, position);
        }

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setupLanguageToggle();
    }

    @SuppressLint("StaticFieldLeak")
    private class SearchTask extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Clears the list and refreshes the old adapter so stale rows disappear while the
            // search runs.
            searchResults.clear();

            if (recordsAdapter != null)
                recordsAdapter.notifyDataSetChanged();

            if (urduMode) {
                mAviViewUrdu.show();
                mAviUrdu_ll.setVisibility(View.VISIBLE);
            } else {
                mAviView.show();
                mAvi_ll.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected String doInBackground(String... params) {

            // Runs off the main thread and replaces searchResults with a new list. Pashto mode
            // searches by "meaning" (the Pashto word) and English mode by "word".
            if (urduMode)
                searchResults = DictionaryDatabase.getInstance().searchWords("meaning",params[0]);
            else
                searchResults = DictionaryDatabase.getInstance().searchWords("word",params[0]);

            return "";
        }

        @Override
        protected void onPostExecute(String result) {

            // The result is dropped if the fragment was detached while the search ran.
            if (getActivity() == null || mRecords_lv == null)
                return;

            // A new adapter is needed because doInBackground replaced the list reference the old
            // adapter held.
            if (urduMode)
                recordsAdapter = new RecordAdapter(getActivity(), true,
                        searchResults, ThesaurusFragment.this);
            else
                recordsAdapter = new RecordAdapter(getActivity(), false, searchResults, ThesaurusFragment.this);

            mRecords_lv.setAdapter(recordsAdapter);

            if (urduMode)
                mAviViewUrdu.hide();
            else
                mAviView.hide();

            // Both loaders are hidden regardless of mode, so one stays off even if the mode
            // changed during the search.
            mAviUrdu_ll.setVisibility(View.GONE);
            mAvi_ll.setVisibility(View.GONE);
        }
    }
}
