/*
 * Lists the rows of the history table: on every resume loadRecords rereads them from
 * DictionaryDatabase, fills the list with a fresh WordAdapter or shows the empty message, and
 * tells the hosting MultiActivity whether to show its delete option. A row click, reported through
 * WordClickListener, asks the host to select tab 2 with the clicked position. It reuses the
 * favorites layout, so its empty message is the view with id tv_no_favorite.
 */
package com.raldabex.offpashtodictionary;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import words.core.adapter.WordAdapter;
import words.core.listener.WordClickListener;
import app.core.model.WordEntry;

import butterknife.BindView;

import com.raldabex.helper.DictionaryDatabase;

import java.util.ArrayList;

public class HistoryFragment extends BaseFragment implements WordClickListener {

    public static final String TAG = HistoryFragment.class.getSimpleName();

    private ArrayList<WordEntry> records = new ArrayList<>();
    private WordAdapter adapter;

    @BindView(R.id.lv_records)
    ListView mRecords_lv;

    @BindView(R.id.tv_no_favorite)
    TextView mNoHistory_txtv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fav_history;
    }

    void openWordDetail(int adapterPosition) {
        // Returns early while detached or unbound; otherwise adapterPosition must index records,
        // or IndexOutOfBoundsException follows.
        if(getActivity() == null || mRecords_lv == null)
            return;
        // WordDetailActivity receives the row itself plus a URDU flag derived from its is_urdu
        // field.
        boolean isUrdu = records.get(adapterPosition).is_urdu == 0;
        Bundle bundle = new Bundle();
        bundle.putBoolean("URDU", isUrdu);
        bundle.putParcelable("WORD", records.get(adapterPosition));
        ((MultiActivity)getActivity()).openActivity(WordDetailActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onWordClick(boolean fromIndex, int position, WordEntry record) {
        // Only position is forwarded; record and fromIndex are unused.
        if(getActivity() == null || mRecords_lv == null)
            return;

        ((MultiActivity)getActivity()).selectTab(2, position);
    }

    void loadRecords()
    {
        if(getActivity() == null || mRecords_lv == null)
            return;

        records.clear();
        records = DictionaryDatabase.getInstance().getWordsFromTable("history");
        if(records.size() > 0) {
            ((MultiActivity)getActivity()).setDeleteOptionVisible(true);
            mNoHistory_txtv.setVisibility(View.GONE);
            mRecords_lv.setVisibility(View.VISIBLE);

            adapter = new WordAdapter(getActivity(), records, this);
            mRecords_lv.setAdapter(adapter);
        }
        else
        {
            ((MultiActivity)getActivity()).setDeleteOptionVisible(false);

            mNoHistory_txtv.setVisibility(View.VISIBLE);
            mRecords_lv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if(getActivity() == null || mRecords_lv == null)
            return;
        mNoHistory_txtv.setText(getResources().getString(R.string.no_history));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up rows written while the fragment was away; any
        // exception is printed and the views keep their prior state.
        try {
            loadRecords();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
