/*
 * Search entry screen with a search box, a grid of hot words from the presenter, and the local
 * search history, which is saved as JSON through Account. A keyword typed and searched from the
 * keyboard or the search icon is saved to history and passed to SearchSwith.onSearch with
 * HistoryCode. A tapped hot word or history entry is passed the same way without being saved, and
 * cancel sends an empty keyword with HistoryCodeClose. historyBeanList is shown newest first but
 * stored oldest first, so initHistory reverses it after reading and saveHistory reverses it around
 * each write.
 */
package com.galmedex.news.apphome.fragment.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.SEditText;
import com.lk.robin.commonlibrary.app.FragmentPresenter;
import com.lk.robin.commonlibrary.config.Account;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.InputKeyTool;
import com.lk.robin.commonlibrary.tools.ScreenUtils;
import com.lk.robin.commonlibrary.tools.StatusBarUtil;
import com.galmedex.news.apphome.R;
import com.galmedex.news.apphome.R2;
import com.galmedex.news.apphome.activity.SearchActivity;
import com.galmedex.news.apphome.module.HotWordBean;
import com.galmedex.news.apphome.module.SearchHistoryBean;
import com.galmedex.news.apphome.presenter.SearchHistoryContract;
import com.galmedex.news.apphome.presenter.SearchHistoryPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 搜索历史 搜索
 */
public class SearchHistoryFragment extends FragmentPresenter<SearchHistoryContract.Presenter> implements SearchHistoryContract.ShView {

    @BindView(R2.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R2.id.edit_search)
    SEditText editSearch;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.txt_title_lsss)
    TextView txtLsss;
    @BindView(R2.id.recycler_view_hot)
    RecyclerView recyclerViewHot;
    /**
     * Holds entries newest first while shown. saveHistory turns it to oldest first only while it
     * edits and stores the list.
     */
    private List<SearchHistoryBean> historyBeanList = new ArrayList<>();
    private HistoryAdapter adapter;

    /**
     * The keyboard, cancel and search-icon paths do nothing until this is set through
     * setSearchSwith.
     */
    private SearchSwith searchSwith;
    /**
     * Read again from the arguments each time the hidden state changes.
     */
    private String key;

    public void setSearchSwith(SearchSwith searchSwith) {
        this.searchSwith = searchSwith;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_search_history;
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        int statusHeight = StatusBarUtil.getStatusHeight(getContext());
        // The top padding is the status bar height plus 20 dp converted to pixels, so the search
        // row sits below the status bar. The bottom padding is kept as it is.
        rl_search.setPadding(0, statusHeight + ScreenUtils.dip2px(getContext(), 20), 0, rl_search.getPaddingBottom());

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Blank text shows a toast and
                // nothing is saved or searched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && searchSwith != null) {
                    if (TextUtils.isEmpty(v.getText().toString())) {
                        Factory.toast("请输入搜索关键词");
                        return false;
                    }
                    // The keyword is saved with flag 0 before the search is sent, so it appears at
                    // the top of the history list.
                    saveHistory(v.getText().toString(), 0);
                    searchSwith.onSearch(v.getText().toString(), SearchActivity.HistoryCode);
                    InputKeyTool.hideKeyboard(editSearch);
                    return false;
                }
                return false;
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 判断 内容
                if (!TextUtils.isEmpty(s)) {
                    // Moves the cursor to the end after every change, including setText from a hot
                    // word or from the arguments. setSelection does not change the text, so it
                    // does not trigger this watcher again.
                    int len = s.toString().length();
                    // 设置到最后
                    editSearch.setSelection(len);
                }
            }
        });
    }

    /**
     * 初始化
     */
    @Override
    protected void initData() {
        super.initData();
        // The hot-word request goes out before the history adapter exists. onShow builds its own
        // adapter when the answer arrives.
        onGetData();
        adapter = new HistoryAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        // This must come after the adapter is created, because initHistory calls
        // adapter.notifyDataSetChanged.
        initHistory();
    }

    /**
     * 热门数据
     */
    private void onGetData() {
        Map<String, String> data = new ArrayMap<>();
        // Asks for six hot words, which the two-column grid in onShow lays out as three rows.
        data.put("topN", "6");
        mPersenter.onGetHotWord(data);
    }

    /**
     * 点击
     */
    @OnClick({R2.id.txt_btn_cancel, R2.id.im_search})
    void onClicks(View v) {
        // One handler serves both bound views and branches on the clicked view's id.
        int id = v.getId();
        if (id == R.id.txt_btn_cancel) {
            if (searchSwith != null) {
                // An empty keyword with HistoryCodeClose tells the listener to close the search.
                searchSwith.onSearch("", SearchActivity.HistoryCodeClose);
                InputKeyTool.hideKeyboard(editSearch);
            }
        } else if (id == R.id.im_search) {
            if (searchSwith != null) {
                String keyw = editSearch.getText().toString();
                if (TextUtils.isEmpty(keyw)) {
                    Factory.toast("请输入搜索关键词");
                    return;
                }
                saveHistory(keyw, 0);
                searchSwith.onSearch(editSearch.getText().toString(), SearchActivity.HistoryCode);
                InputKeyTool.hideKeyboard(editSearch);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The arguments are read again on both show and hide. A key equal to the placeholder
        // prompt is not copied into the search box.
        Bundle bundle = getArguments();
        if (bundle != null) {
            key = bundle.getString("key");
            if (!"输入搜索关键词".equals(key)) {
                editSearch.setText(key);
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    protected SearchHistoryContract.Presenter initPersenter() {
        return new SearchHistoryPresenter(this);
    }

    @Override
    public void onError(int status, String message) {
        Factory.toast(message);
    }

    @Override
    public void onShow(HotWordBean resultBean) {
        // A null or empty hot-word list leaves the grid as it was.
        if (resultBean != null && resultBean.mapList != null) {
            List<String> list = resultBean.mapList;
            if (list.size() > 0) {
                // Each answer installs a new layout manager and adapter, replacing the earlier
                // ones.
                recyclerViewHot.setLayoutManager(new GridLayoutManager(getContext(), 2));
                recyclerViewHot.setAdapter(new HotWordAdapter(list));
            }
        }
    }

    /**
     * 热门搜索
     */
    class HotWordAdapter extends RecyclerView.Adapter<HotWordAdapter.Vh> {
        List<String> list;

        public HotWordAdapter(List<String> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_search_hot_layout, parent, false);
            return new Vh(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Vh holder, int index) {
            holder.textView.setText(list.get(index));
            // The index is captured when the row is bound. The tap puts the word into the box and
            // searches with it, but does not add it to the history.
            holder.textView.setOnClickListener(v -> {
                editSearch.setText(list.get(index));
                searchSwith.onSearch(editSearch.getText().toString(), SearchActivity.HistoryCode);
                InputKeyTool.hideKeyboard(editSearch);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Vh extends RecyclerView.ViewHolder {
            private TextView textView;

            public Vh(@NonNull View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.txt_hot_word);
            }
        }
    }


    /**
     * Reads the stored JSON array into historyBeanList. Missing fields become "" and 0 through
     * optString and optLong. If parsing fails, entries read before the failure stay in the list,
     * and the reverse and refresh are skipped.
     */
    private void initHistory() {
        String json = Account.getSearchHistory();
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                String key = object.optString("contentKey");
                long time = object.optLong("searchTime");
                SearchHistoryBean historyBean = new SearchHistoryBean();
                historyBean.contentKey = key;
                historyBean.searchTime = time;
                historyBeanList.add(historyBean);
            }
            // 时间排序
            Collections.reverse(historyBeanList);
            // The history title shows only when there is at least one entry. INVISIBLE keeps its
            // space in the layout.
            if (historyBeanList.size() > 0) {
                txtLsss.setVisibility(View.VISIBLE);
            } else {
                txtLsss.setVisibility(View.INVISIBLE);
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flag 0 adds the key, and any other flag, such as 1 from the remove button, only stores and
     * redraws the current list. Trace: a shown list [C,B,A] becomes [A,B,C]; if it held 10 entries
     * the oldest is dropped; D is added, giving [A,B,C,D], which is stored; the list is then
     * reversed to [D,C,B,A] for display. A repeated keyword is added as a new entry and is not
     * moved.
     */
    private void saveHistory(String key, int flag) {
        Collections.reverse(historyBeanList);
        if (flag == 0) {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            // The list is capped at 10. With 10 entries, index 0 is the oldest after the reverse
            // and is dropped before the new entry is added.
            if (historyBeanList.size() >= 10) {
                historyBeanList.remove(0);
            }
            SearchHistoryBean historyBean = new SearchHistoryBean();
            historyBean.contentKey = key;
            historyBean.searchTime = System.currentTimeMillis();
            historyBeanList.add(historyBean);
        }

        // The history is stored oldest first, which is the order initHistory expects before it
        // reverses the list.
        Account.setSearchHistory(toJson());
        Collections.reverse(historyBeanList);
        if (historyBeanList.size() > 0) {
            txtLsss.setVisibility(View.VISIBLE);
        } else {
            txtLsss.setVisibility(View.INVISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty list gives "", which initHistory treats as no history. Each entry is written as an
     * object with searchTime and contentKey, and an entry that fails to encode is left out.
     */
    private String toJson() {
        if (historyBeanList.size() == 0) {
            return "";
        }
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < historyBeanList.size(); i++) {
            try {
                JSONObject jsonAllObject = new JSONObject();
                jsonAllObject.put("searchTime", historyBeanList.get(i).searchTime);
                jsonAllObject.put("contentKey", historyBeanList.get(i).contentKey);
                jsonArray.put(jsonAllObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        String str = jsonArray.toString();
        Factory.LogE("json-hsitory", str);
        return str;
    }

    /**
     * 历史搜索
     */
    class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistotyViewHolder> {

        class HistotyViewHolder extends RecyclerView.ViewHolder {

            private TextView txtName;
            private ImageView imRemove;

            public HistotyViewHolder(@NonNull View itemView) {
                super(itemView);
                txtName = itemView.findViewById(R.id.txt_name);
                imRemove = itemView.findViewById(R.id.im_remove);
            }
        }

        @NonNull
        @Override
        public HistotyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.im_item_search_history_layout, parent, false);
            return new HistotyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HistotyViewHolder holder, int position) {
            holder.txtName.setText(historyBeanList.get(position).contentKey);
            holder.imRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the holder at tap time. saveHistory with flag 1
                    // stores the shorter list and redraws it.
                    int pos = holder.getAdapterPosition();
                    // NO_POSITION means the row is no longer bound to an adapter position, so the
                    // tap is ignored.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    notifyItemRemoved(pos);
                    historyBeanList.remove(pos);
                    saveHistory("", 1);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Searches with the text shown in the row. The entry is not saved again or
                    // moved to the top.
                    searchSwith.onSearch(holder.txtName.getText().toString(), SearchActivity.HistoryCode);
                }
            });
        }

        @Override
        public int getItemCount() {
            return historyBeanList.size();
        }
    }

}
