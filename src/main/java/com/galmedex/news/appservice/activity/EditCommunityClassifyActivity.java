/*
 * Lets the user arrange which communities they follow: one flow list holds the added communities,
 * another the ones not added, and a single server request fills both. Tapping an item in one list
 * hands it to the other list's adapter, and a long-press drag reorders the added list, except for
 * its leading default items. The top button toggles edit mode; switching it off saves the ids of
 * the non-default added items and, on success, closes the page. Leaving by back and a successful
 * save both post a CommunityUpdate event so other screens can reload.
 */
package com.galmedex.news.appservice.activity;

import android.graphics.Color;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.AppActivity;
import com.lk.robin.commonlibrary.net.BaseResult;
import com.lk.robin.commonlibrary.net.BaseSubscriber;
import com.lk.robin.commonlibrary.net.Request;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.commonlibrary.tools.FlowLayoutManager;
import com.galmedex.news.appservice.R;
import com.galmedex.news.appservice.adapter.ColumnEditAdapter;
import com.galmedex.news.appservice.bean.ClassifyData;
import com.galmedex.news.appservice.bean.ClassifyItem;
import com.galmedex.news.appservice.bean.CommunityUpdate;
import com.galmedex.news.appservice.net.ServiceApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的社区编辑页面
 */
public class EditCommunityClassifyActivity extends AppActivity {

    @BindView(R.id.txt_top_btn)
    TextView txtClassification;

    @BindView(R.id.mRecyclerViewWdFl)
    RecyclerView mRecyclerViewWdFl;
    @BindView(R.id.mRecyclerViewQtFl)
    RecyclerView mRecyclerViewQtFl;

    /**
     * Toggled by the top button; it drives both adapters' edit state, and onMove refuses drags
     * while it is false.
     */
    private boolean editing = false; //是否处于编辑模式

    /**
     * The added and not-added lists use the same adapter class, told apart by the constructor
     * argument; both are built with the activity and reused.
     */
    private ColumnEditAdapter myAdapter = new ColumnEditAdapter(1);
    private ColumnEditAdapter noAdapter = new ColumnEditAdapter(2);

    //已添加数据
    List<ClassifyItem> listHas = new ArrayList<>();
    //未添加数据
    List<ClassifyItem> list = new ArrayList<>();

    /**
     * Created once in initData and attached only to the added list, so only that list can be
     * dragged.
     */
    private ItemTouchHelper itemTouchHelper;

    /**
     * Holds both network subscriptions; onDestroy clears it so a response that arrives after the
     * page closes is not delivered.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Count of server items flagged always == 1; onMove treats the first defaultCount positions of
     * the added list as locked. Each load increments it once per flagged item.
     */
    private int defaultCount = 0; //默认个数

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_community_classify;
    }

    @Override
    protected void initData() {
        super.initData();

        //已添加
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        mRecyclerViewWdFl.setLayoutManager(flowLayoutManager);
        mRecyclerViewWdFl.setAdapter(myAdapter);

        //未添加
        FlowLayoutManager flowLayoutManager2 = new FlowLayoutManager();
        mRecyclerViewQtFl.setLayoutManager(flowLayoutManager2);
        mRecyclerViewQtFl.setAdapter(noAdapter);

        //移除事件
        myAdapter.setItemListener((item, position) -> {
            //添加到未添加里面
            noAdapter.addData(item);
        });

        //添加事件
        noAdapter.setItemListener((item, position) -> {
            //添加到已添加里面
            myAdapter.addData(item);
        });

        // 获取编辑数据
        onGetEdit();


        // The null check keeps a single helper if initData runs again.
        if (itemTouchHelper == null) {
            itemTouchHelper = initItemTouchHelper();
        }
        itemTouchHelper.attachToRecyclerView(mRecyclerViewWdFl);
    }

    @OnClick({R.id.txt_top_btn, R.id.im_back})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.txt_top_btn:
                //点击了编辑
                editing = !editing;
                // Applies the new mode to both lists and to the button; switching from editing
                // back to viewing also triggers the save.
                setClassification();
                break;
            case R.id.im_back:  // 返回
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the page; the event is still posted afterwards, so listeners refresh even
        // when nothing was saved.
        super.onBackPressed();
        CommunityUpdate communityUpdate = new CommunityUpdate(true);
        EventBus.getDefault().post(communityUpdate);
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops pending callbacks from touching the views of a
        // destroyed page.
        disposables.clear();
        super.onDestroy();
    }


    private void setClassification() {
        //如果是可编辑
        myAdapter.setEdit(editing);
        noAdapter.setEdit(editing);
        // While editing, the button shows the finish label with white text; otherwise it shows the
        // edit label in the accent color. Its selected state follows the same flag.
        txtClassification.setText((editing ? "完成" : "编辑"));
        txtClassification.setSelected(editing);
        txtClassification.setTextColor(Color.parseColor(editing ? "#FFFFFF" : "#C63229"));
        if (!editing) {
            // 保存消息
            onSave();
        }
    }

    /**
     * 获取编辑列表
     */
    private void onGetEdit() {
        // The response replaces both lists wholesale; a null response or a null payload leaves
        // them as they are. The result's success flag is not checked here.
        Request.createApi(ServiceApi.class)
                .getEditCommunityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseResult<ClassifyData>>() {
                    @Override
                    public void onPmSubScribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onPmNext(BaseResult<ClassifyData> result) {
                        if (result != null) {
                            ClassifyData data = result.getResult();
                            if (data != null) {
                                List<ClassifyItem> listHd = data.getAllAuthList();
                                List<ClassifyItem> listRg = data.getNoAuthList();
                                // Counts the default items; for example, flags 1, 1, 0, 0 give
                                // defaultCount 2, so positions 0 and 1 can neither be dragged nor
                                // used as a drop target.
                                for (int i = 0; i < listHd.size(); i++) {
                                    if (listHd.get(i).always == 1) {
                                        defaultCount++;
                                    }
                                }
                                myAdapter.setDefaultCount(defaultCount);
                                // The activity's own lists are cleared and refilled rather than
                                // replaced, so the two list objects keep their identity across
                                // loads.
                                listHas.clear();
                                list.clear();
                                listHas.addAll(listHd);
                                list.addAll(listRg);
                                myAdapter.setData(listHas);
                                noAdapter.setData(list);
                            }
                        }
                    }
                });
    }

    /**
     * 保存编辑后的数据列表
     */
    private void onSave() {
        // Sends only the user-chosen added items, in the adapter's current order, as a JSON array
        // of {"id": ...} objects.
        try {
            JSONArray j = new JSONArray();
            List<ClassifyItem> data = myAdapter.getList();
            // Example: the items (always 1, id "3"), (id "7"), (id "-1") and (id "9") produce
            // [{"id":"7"},{"id":"9"}], which is posted under the key communityListString.
            for (int i = 0; i < data.size(); i++) {
                //默认项不用传
                if (data.get(i).always == 1) {
                    continue;
                }
                String id = data.get(i).id;
                // Items whose id is "-1" are skipped as well; id must be non-null at this point.
                if (id.equals("-1")) {
                    continue;
                }
                JSONObject jo = new JSONObject();
                jo.put("id", id);
                j.put(jo);
            }
            String s = j.toString();
            Map<String, String> params = new ArrayMap<>();
            params.put("communityListString", s);
            // Logs the exact payload at error level.
            Log.e("communityListString", s);
            // 接口请求
            Request.createApi(ServiceApi.class)
                    .saveUserCommunities(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseResult>() {
                        @Override
                        public void onPmSubScribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onPmNext(BaseResult tReponse) {
                            // On success the page closes through finish(), not onBackPressed, so
                            // the update event is posted here as well.
                            if (tReponse.isSuccess()) {
                                Factory.myToastSuccess(EditCommunityClassifyActivity.this, "保存成功");
                                EventBus.getDefault().post(new CommunityUpdate(true));
                                finish();
                            } else {
                                // On failure the page stays open in view mode; the user has to
                                // toggle edit on and off again to retry the save.
                                Factory.myToastError(EditCommunityClassifyActivity.this, "保存失败");
                            }
                        }
                    });
        } catch (JSONException e) {
            // A JSON error only prints its stack trace; no request is sent and the page stays
            // open.
            e.printStackTrace();
        }

    }


    /**
     * A simple adapter over a list supplied by the caller; in edit mode, tapping an item removes
     * it and reports it through OnRemove.
     */
    class EcAdapter extends RecyclerView.Adapter<EcAdapter.EcViewHolder> {

        public int TYPE_ADD = 0;
        public int TYPE_REMOVE = 1;
        /**
         * Read at bind time, so changing it affects only items bound afterwards unless the adapter
         * is notified.
         */
        public boolean canEdit = false;
        public int itemType = TYPE_ADD;

        List<ClassifyItem> list;

        public List<ClassifyItem> getList() {
            return list;
        }

        public void setOnRemove(OnRemove onRemove) {
            this.onRemove = onRemove;
        }

        private OnRemove onRemove;

        public void setCanEdit(boolean editable) {
            canEdit = editable;
        }

        /**
         * Keeps the given list itself, so removals and additions made here change the caller's
         * list.
         */
        public EcAdapter(int itemType, List<ClassifyItem> data) {
            this.itemType = itemType;
            list = data;
        }

        @Override
        public EcViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.item_edit_classify, parent, false);
            return new EcViewHolder(view);
        }

        /**
         * The icon depends on itemType: TYPE_ADD shows the add icon, and any other value shows the
         * close icon.
         */
        @Override
        public void onBindViewHolder(EcViewHolder holder, int position) {
            if (itemType == TYPE_ADD) {
                holder.im.setImageResource(R.drawable.ic_app_classification_add);
            } else {
                holder.im.setImageResource(R.mipmap.ic_app_main_close);
            }
            holder.txtName.setText(list.get(position).name);
            // Reads getAdapterPosition at click time rather than the bound position, because
            // removals shift items after they were bound.
            holder.itemView.setOnClickListener(v -> {
                if (canEdit) {
                    removeItem(holder.getAdapterPosition());
                }
            });
            // Hides the icon outside edit mode.
            if (!canEdit) {
                holder.im.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * The callback receives the item before it is removed, so a listener can add it elsewhere;
         * the whole list is then rebound.
         */
        public void removeItem(int adapterPosition) {
            if (onRemove != null) {
                onRemove.onRemoveItem(list.get(adapterPosition));
            }
            list.remove(adapterPosition);
            notifyDataSetChanged();
        }

        public void addItem(ClassifyItem item) {
            list.add(item);
            notifyDataSetChanged();
        }


        class EcViewHolder extends RecyclerView.ViewHolder {
            TextView txtName;
            ImageView im;

            public EcViewHolder(View itemView) {
                super(itemView);
                txtName = itemView.findViewById(R.id.txt_name);
                im = itemView.findViewById(R.id.image);
            }
        }
    }

    private ItemTouchHelper initItemTouchHelper() {
        return new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Drags are allowed in all four directions because a flow layout wraps items
                // across rows; swipe flags are declared, but swiping is turned off below.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT,
                        ItemTouchHelper.START | ItemTouchHelper.END);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

                // Rejects drags outside edit mode and any move that starts or ends inside the
                // leading defaultCount positions.
                if (!editing) return false; //可编辑

                //默认栏目不能拖动
                int position = viewHolder.getAdapterPosition();
                if (position < defaultCount) return false;
                //不能拖到默认栏目的位置
                int positionTarget = target.getAdapterPosition();
                if (positionTarget < defaultCount) return false;
                // The list is changed before notifying: dragging from position 4 onto 2, for
                // example, removes index 4 and inserts the item at 2. The holders' adapter
                // positions still refer to the order before the move, and notifyItemMoved is given
                // those same two positions.
                ClassifyItem classifyItem = myAdapter.getList().get(viewHolder.getAdapterPosition());
                //先删除拖动位置的数据
                myAdapter.getList().remove(viewHolder.getAdapterPosition());
                //插入到目标位置
                myAdapter.getList().add(target.getAdapterPosition(), classifyItem);
                Factory.LogE("class001", myAdapter.getList().toString() + " " + viewHolder.getAdapterPosition() + " " + target.getAdapterPosition());
                myAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                Factory.LogE("class002", myAdapter.getList().toString());
                // Returning true tells the helper the move happened, so it keeps the dragged item
                // at its new place.
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            /**
             * 是否允许长按拖动，默认值为true
             */
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            /**
             * 是否允许滑动删除，默认值为true
             */
            @Override
            public boolean isItemViewSwipeEnabled() {
                // Because swiping is off, onSwiped is never called.
                return false;
            }
        });
    }

    /**
     * Callback for EcAdapter's removals; the removed item is passed before it leaves the list.
     */
    public interface OnRemove {
        void onRemoveItem(ClassifyItem removedItem);
    }
}
