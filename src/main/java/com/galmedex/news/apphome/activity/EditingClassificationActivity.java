/*
 * Lets the user pick and order the classification items shown in two four-column grids: one for
 * the chosen items (myAdapter over listhas) and one for the rest (noAdapter over list). initData
 * wires both grids, links them so an item tapped in one adapter is passed to the other's addData,
 * and requests the data with onGetEdit; showView then splits the response between the two lists.
 * The top button toggles the editing flag, which both adapters and the drag callback read. Leaving
 * edit mode serializes the chosen grid's current order in onSave() and hands it to the presenter,
 * whose result comes back through onSave(boolean, String).
 */
package com.galmedex.news.apphome.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import butterknife.BindView;
import butterknife.OnClick;

import com.lk.robin.commonlibrary.app.ActivityPresenter;
import com.lk.robin.commonlibrary.bean.RxRefresh;
import com.lk.robin.commonlibrary.tools.Factory;
import com.lk.robin.msgbuslibrary.DataServer;
import com.lk.robin.msgbuslibrary.MsgRsp;
import com.galmedex.news.apphome.R;
import com.galmedex.news.apphome.R2;
import com.galmedex.news.apphome.adapter.HomeColumnEditAdapter;
import com.galmedex.news.apphome.module.ClassificationItemBean;
import com.galmedex.news.apphome.module.MainClassificationEditBean;
import com.galmedex.news.apphome.presenter.EditingClassificationContract;
import com.galmedex.news.apphome.presenter.EditingClassificationPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/apphome/EditingClassificationActivity")
public class EditingClassificationActivity extends ActivityPresenter<EditingClassificationContract.Presenter>
        implements EditingClassificationContract.EcView {

    /**
     * Top-right toggle; setClassification keeps its text, selected state and text color in step
     * with the editing flag.
     */
    @BindView(R2.id.txt_top_btn)
    TextView txtClassification;
    /**
     * Grid of chosen items; it is the only grid with drag support and the only one whose order is
     * saved.
     */
    @BindView(R2.id.recycler_view_wd_fl)
    RecyclerView mRecyclerViewWdFl;
    @BindView(R2.id.recycler_view_qt_fl)
    RecyclerView mRecyclerViewQtFl;
    /**
     * True while in edit mode; it is passed to both adapters and checked by onMove, and each
     * switch from true to false triggers a save.
     */
    private boolean editing = false;

    /**
     * The two adapters differ here only by the constructor argument, 1 for the chosen grid and 2
     * for the other.
     */
    private HomeColumnEditAdapter myAdapter = new HomeColumnEditAdapter(1);
    private HomeColumnEditAdapter noAdapter = new HomeColumnEditAdapter(2);

    /**
     * listhas ends up backing myAdapter and list backing noAdapter; showView appends to them
     * rather than replacing their contents.
     */
    List<ClassificationItemBean> listhas = new ArrayList<>();
    List<ClassificationItemBean> list = new ArrayList<>();

    /**
     * Starts the screen with no extras; it loads its own data in initData.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, EditingClassificationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_editing_classification;
    }


    /**
     * Both adapters are attached before onGetEdit starts the load, so data handed to showView goes
     * into grids that are already set up. The drag helper is created once and attached only to the
     * chosen grid, so items in the other grid cannot be dragged.
     */
    @Override
    protected void initData() {
        super.initData();
        mRecyclerViewWdFl.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerViewWdFl.setAdapter(myAdapter);
        mRecyclerViewQtFl.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerViewQtFl.setAdapter(noAdapter);
        // A tapped item is given to the other adapter's addData; whether the source adapter also
        // drops it is left to HomeColumnEditAdapter.
        myAdapter.setItemListener((object, position) -> {
            noAdapter.addData(object);
        });
        noAdapter.setItemListener((object, position) -> {
            myAdapter.addData(object);
        });
        onGetEdit();
        if (itemTouchHelper == null) {
            itemTouchHelper = initItemTouchHelper();
        }
        itemTouchHelper.attachToRecyclerView(mRecyclerViewWdFl);
    }


    /**
     * Both clicks arrive here; the annotation uses R2 ids as ButterKnife needs in a library
     * module, while the comparison uses the matching R ids at run time.
     */
    @OnClick({R2.id.txt_top_btn, R2.id.im_back})
    void onClicks(View view) {
        int i = view.getId();
        if (i == R.id.txt_top_btn) {
            editing = !editing;
            setClassification();
        } else if (i == R.id.im_back) {
            finish();
        }
    }


    /**
     * Applies the current editing flag to both adapters and the button. Only the change back to
     * not-editing calls onSave(), so entering edit mode sends nothing and each exit sends the
     * current order.
     */
    private void setClassification() {
        myAdapter.setEdit(editing);
        noAdapter.setEdit(editing);
        txtClassification.setText(editing ? "完成" : "编辑");
        txtClassification.setSelected(editing);
        txtClassification.setTextColor(Color.parseColor(editing ? "#FFFFFF" : "#C63229"));
        if (!editing) {
            onSave();
        }
    }


    /**
     * Example: noAuth children [A, B, C] with auth children [X] gives the chosen grid [X] and the
     * other grid [A, B, C]. With an empty auth child list, A, B and C move to the chosen grid and
     * the other grid is left empty. If data or noAuthClassList is null, neither adapter is
     * updated, even when authClassList is present.
     */
    @Override
    public void showView(MainClassificationEditBean data) {
        if (data != null && data.noAuthClassList != null) {
            if (!data.noAuthClassList.isEmpty() && data.noAuthClassList.get(0) != null && data.noAuthClassList.get(0).childClassList != null) {
                List<ClassificationItemBean> childClassList = data.noAuthClassList.get(0).childClassList;
                list.addAll(childClassList);
            }
            if (data.authClassList != null && !data.authClassList.isEmpty()
                    && data.authClassList.get(0) != null && data.authClassList.get(0).childClassList != null) {
                List<ClassificationItemBean> childClassList = data.authClassList.get(0).childClassList;
                // An empty auth list means nothing has been chosen yet, so every available item is
                // placed in the chosen grid.
                if (childClassList.size() > 0) {
                    listhas.addAll(childClassList);
                } else {
                    listhas.addAll(list);
                    list.clear();
                }
            }
            // Both adapters are reset even when only one list changed.
            myAdapter.setData(listhas);
            noAdapter.setData(list);
        }

    }


    /**
     * Has the same shape as the JSON that onSave() builds by hand: an id plus a childClassList of
     * items that each carry an id.
     */
    class ChildClass {
        public String id;
        public List<ChildItem> childClassList;

        class ChildItem {
            public String id;
        }
    }


    /**
     * Called by the presenter after a save. On success it stores a code-0 message in DataServer and
     * posts RxRefresh(true) before finish(), so subscribers get the refresh while this screen is
     * still alive.
     */
    @Override
    public void onSave(boolean aBoolean, String json) {
        // The message is shown whether or not the save worked; on failure the screen stays open
        // with edit mode already off.
        Factory.toast(json);
        if (!aBoolean) {
            return;
        }
        MsgRsp<String> stringMsgRsp = new MsgRsp<>();
        stringMsgRsp.code = 0;
        stringMsgRsp.data = "更新";
        DataServer.init().save(stringMsgRsp);
        EventBus.getDefault().post(new RxRefresh(true));
        finish();
    }


    @Override
    protected EditingClassificationContract.Presenter initPresenter() {
        return new EditingClassificationPresenter(this);
    }

    /**
     * Asks the presenter for every item under the parent class id "1".
     */
    private void onGetEdit() {
        Map<String, String> map = new ArrayMap<>();
        map.put("fatherClassIds", "1");
        mPersenter.getAll(map);
    }


    /**
     * Reads myAdapter's list in its current order, after any drags. Example: chosen items with ids
     * a and b give a one-element array whose object holds childClassList [{id:a},{id:b}] and id
     * "2020". If a put throws JSONException, the error is only printed and nothing is sent to the
     * presenter.
     */
    private void onSave() {
        try {
            List<ClassificationItemBean> list = myAdapter.getList();
            JSONArray jarray = new JSONArray();
            JSONObject obj = new JSONObject();
            JSONArray items = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject childItem = new JSONObject();
                childItem.put("id", list.get(i).id);
                items.put(childItem);
            }
            obj.put("childClassList", items);
            obj.put("id", "2020");
            jarray.put(obj);

            String classString = jarray.toString();
            Map<String, String> map = new ArrayMap<>();
            map.put("classListString", classString);
            mPersenter.onSave(map);
            Factory.LogE("save", classString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Created on first use in initData and reused after that.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Positions below this index can be neither dragged nor used as drop targets; at 0 every
     * position can move.
     */
    private int defaultCount = 0;

    /**
     * Allows dragging in all four directions, as the grid needs, and starts a drag on long press.
     * Swipe flags are declared, but isItemViewSwipeEnabled returns false, so the user never starts
     * a swipe.
     */
    private ItemTouchHelper initItemTouchHelper() {
        return new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                        ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder, @NonNull RecyclerView.ViewHolder target) {
                // A long press can start a drag at any time, but moves are refused unless editing
                // is on, so the order stays fixed outside edit mode.
                if (!editing) return false;
                if (holder.getAdapterPosition() < defaultCount) return false;
                if (target.getAdapterPosition() < defaultCount) return false;
                // Changes the backing list first, then notifies. Example: dragging position 3 onto
                // 1 in [A, B, C, D] removes D and inserts it at 1, giving [A, D, B, C], then
                // notifyItemMoved(3, 1). The holder keeps position 3 until that notify runs, so
                // both later reads still see 3.
                ClassificationItemBean itemBean = myAdapter.getList().get(holder.getAdapterPosition());
                myAdapter.getList().remove(holder.getAdapterPosition());
                myAdapter.getList().add(target.getAdapterPosition(), itemBean);
                Factory.LogE("class001", myAdapter.getList().toString() + " " + holder.getAdapterPosition() + " " + target.getAdapterPosition());
                myAdapter.notifyItemMoved(holder.getAdapterPosition(), target.getAdapterPosition());
                Factory.LogE("class002", myAdapter.getList().toString());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Only logs; it is not reached by user swipes, because swiping is disabled below.
                Factory.LogE("R-s", position + "");
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }
        });

    }


    /**
     * Simple list adapter: itemType chooses the icon, and while canEdit is true a tap removes the
     * item and reports it through OnRemove.
     */
    class EcAdapter extends RecyclerView.Adapter<EcAdapter.EcViewHolder> {
        public int TYPE_ADD = 0;
        public int TYPE_REMOVE = 1;
        List<ClassificationItemBean> list;
        public boolean canEdit = false;
        public int itemType = 0;
        private OnRemove onRemove;

        public EcAdapter(int i, List<ClassificationItemBean> list) {
            this.itemType = i;
            this.list = list;
        }

        public List<ClassificationItemBean> getList() {
            return list;
        }

        public void setOnRemove(OnRemove onRemove) {
            this.onRemove = onRemove;
        }

        public void setCanEdit(boolean canEdit) {
            this.canEdit = canEdit;
        }

        @NonNull
        @Override
        public EcViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_editing_classification_layout, parent, false);
            return new EcViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull EcViewHolder holder, int position) {
            // Only itemType 0 shows the add icon; any other value shows the close icon.
            if (itemType == TYPE_ADD) {
                holder.im.setImageResource(R.mipmap.ic_app_classification_add);
            } else {
                holder.im.setImageResource(R.drawable.ic_baseline_close);
            }
            holder.txtName.setText(list.get(position).className);
            // Reads the position when the tap happens, not when the item was bound, so taps stay
            // correct after earlier removals shift items.
            holder.itemView.setOnClickListener(v -> {
                if (canEdit) {
                    removeItem(holder.getAdapterPosition());
                }
            });
            // The icon is hidden when editing is off; changing canEdit only takes effect on views
            // bound after the change.
            if (!canEdit) {
                holder.im.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        /**
         * The listener receives the item before it is removed, so it can place it elsewhere;
         * notifyDataSetChanged then rebinds every row.
         */
        public void removeItem(int position) {
            if (onRemove != null) {
                onRemove.onRemoveItem(list.get(position));
            }
            list.remove(position);
            notifyDataSetChanged();
        }

        /**
         * Appends at the end and rebinds the whole list.
         */
        public void addItem(ClassificationItemBean classificationItemBean) {
            list.size();
            list.add(classificationItemBean);
            notifyDataSetChanged();
        }

        class EcViewHolder extends RecyclerView.ViewHolder {
            TextView txtName;
            ImageView im;

            public EcViewHolder(@NonNull View itemView) {
                super(itemView);
                txtName = itemView.findViewById(R.id.txt_name);
                im = itemView.findViewById(R.id.image);
            }
        }
    }

    /**
     * Callback for the item EcAdapter is about to drop.
     */
    public interface OnRemove {
        void onRemoveItem(ClassificationItemBean itemBean);
    }

}
