/*
 * Lists the rows of the favorites table: on every resume loadRecords rereads them from
 * DictionaryDatabase and either fills the list with a fresh WordAdapter or shows the empty
 * message. A row click, reported back through WordClickListener, asks the hosting MultiActivity to
 * select tab 1 with the clicked position. Each method returns early while the fragment has no
 * activity or its list is unbound.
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

public class FavoritesFragment extends BaseFragment implements WordClickListener {

    public static final String TAG = FavoritesFragment.class.getSimpleName();

    private ArrayList<WordEntry> records = new ArrayList<>();
    private WordAdapter adapter;

    @BindView(R.id.lv_records)
    ListView mRecords_lv;

    @BindView(R.id.tv_no_favorite)
    TextView mNoFavorite_txtv;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fav_history;
    }

    void openWordDetail(int adapterPosition) {
        if(getActivity() == null || mRecords_lv == null)
            return;

        // adapterPosition must index records, or IndexOutOfBoundsException follows; the flag is
        // true when is_urdu equals 0.
        boolean isUrdu = records.get(adapterPosition).is_urdu == 0;
        Bundle bundle = new Bundle();
        // WordDetailActivity receives the row itself plus a URDU flag derived from its is_urdu
        // field.
        bundle.putBoolean("URDU", isUrdu);
        bundle.putParcelable("WORD",records.get(adapterPosition));
        ((MultiActivity)getActivity()).openActivity(WordDetailActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onWordClick(boolean fromIndex, int position, WordEntry record) {
        if(getActivity() == null || mRecords_lv == null)
            return;
        ((MultiActivity)getActivity()).selectTab(1, position);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if(getActivity() == null || mRecords_lv == null)
            return;
        mNoFavorite_txtv.setText(getResources().getString(R.string.no_favorite));
    }

    private void loadRecords ()
    {
        if(getActivity() == null || mRecords_lv == null)
            return;

        // clear empties the list the previous adapter still holds before the field points at the
        // newly read list.
        records.clear();
        records = DictionaryDatabase.getInstance().getWordsFromTable("favorites");
        if(records.size() > 0) {
            mNoFavorite_txtv.setVisibility(View.GONE);
            mRecords_lv.setVisibility(View.VISIBLE);

            adapter = new WordAdapter(getActivity(), records, this);
            mRecords_lv.setAdapter(adapter);
        }
        else
        {
            mNoFavorite_txtv.setVisibility(View.VISIBLE);
            mRecords_lv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Errors while loading are printed and swallowed, leaving the views as they were.
            loadRecords();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
