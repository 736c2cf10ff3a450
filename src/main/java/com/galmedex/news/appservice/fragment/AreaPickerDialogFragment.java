package com.galmedex.news.appservice.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lk.robin.commonlibrary.app.AppApplication;
import com.lk.robin.commonlibrary.support.CityEntity;
import com.lk.robin.commonlibrary.support.ParseHelper;
import com.galmedex.news.appservice.R;
import com.zyyoona7.dialog.impl.EasyDialog;
import com.zyyoona7.picker.OptionsPickerView;
import com.zyyoona7.picker.listener.OnOptionsSelectedListener;
import com.zyyoona7.picker.listener.OnPickerScrollStateChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 开具地点：底部弹出的省、市、区三级联动选择，确定时把三级当前选中项交给监听者。
 */
public class AreaPickerDialogFragment extends EasyDialog {

    private OptionsPickerView<CityEntity> mOptionsPickerView;
    private OnOptionsSelectedListener<CityEntity> mOptionsSelectedListener;
    private List<CityEntity> pList;
    private List<List<CityEntity>> cList;
    private List<List<List<CityEntity>>> dList;
    // 是否是定位触发，如果是定位触发，滚动结束不影响定位后的adcode
    private boolean isAutoLocation = false;
    private String province = "";
    private String cityCode = "";
    private String adCode = "";


    public AreaPickerDialogFragment() {
        setLayoutRes(R.layout.layout_area_dialog)
                .setGravity(Gravity.BOTTOM)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static AreaPickerDialogFragment newInstance() {
        Bundle args = new Bundle();
        AreaPickerDialogFragment fragment = new AreaPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mOptionsPickerView = view.findViewById(R.id.opv_city);
        mOptionsPickerView.setLineSpacing(25, true);
        mOptionsPickerView.setVisibleItems(5);
        mOptionsPickerView.setTextSize(16f, true);
        mOptionsPickerView.setNormalItemTextColor(getResources().getColor(R.color.txtColorBlack));
        mOptionsPickerView.setSelectedItemTextColor(getResources().getColor(R.color.color_5f5ff7));
        mOptionsPickerView.setCurved(true);

        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the host has
        // saved its state.
        tv_cancel.setOnClickListener(v -> dismissAllowingStateLoss());
        tv_ok.setOnClickListener(v -> {
            // The listener is optional; ok still closes the dialog when none is set.
            if (mOptionsSelectedListener != null) {
                mOptionsSelectedListener.onOptionsSelected(mOptionsPickerView.getOpt1SelectedPosition(),
                        mOptionsPickerView.getOpt1SelectedData(),
                        mOptionsPickerView.getOpt2SelectedPosition(),
                        mOptionsPickerView.getOpt2SelectedData(),
                        mOptionsPickerView.getOpt3SelectedPosition(),
                        mOptionsPickerView.getOpt3SelectedData());
            }
            dismissAllowingStateLoss();
        });
        mOptionsPickerView.setOnOptionsSelectedListener(new OnOptionsSelectedListener<CityEntity>() {
            @Override
            public void onOptionsSelected(int opt1Position, CityEntity opt1Data, int opt2Position, CityEntity opt2Data, int opt3Position, CityEntity opt3Data) {
                // While auto-location runs, the wheels are moved one level at a time: a level is
                // set only once the level above already matches. The three data objects must be
                // non-null on this path.
                if (isAutoLocation && !(opt1Data.getName().equals(province) && opt2Data.getCitycode().equals(cityCode) && opt3Data.getAdcode().equals(adCode))) {
                    // When the province does not match, nothing moves and isAutoLocation stays
                    // set.
                    if (opt1Data.getName().equals(province)) {
                        if (opt2Data.getCitycode().equals(cityCode)) {
                            List<CityEntity> districts = opt2Data.getDistricts();
                            int size = districts == null ? 0 : districts.size();
                            // Auto mode ends on the first pass through a non-empty district list,
                            // matched or not. An empty list leaves it set.
                            for (int i = 0; i < size; ++i) {
                                if (districts.get(i).getAdcode().equals(adCode)) {
                                    mOptionsPickerView.setOpt3SelectedPosition(i, true);
                                    isAutoLocation = false;
                                    break;
                                }
                                isAutoLocation = false;
                            }
                        } else {
                            // The province's districts are the cities here; the flag stays set so
                            // a later callback can pick the district.
                            List<CityEntity> citys = opt1Data.getDistricts();
                            int size = citys == null ? 0 : citys.size();
                            for (int i = 0; i < size; ++i) {
                                if (citys.get(i).getCitycode().equals(cityCode)) {
                                    mOptionsPickerView.setOpt2SelectedPosition(i, true);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        });
        mOptionsPickerView.setOnPickerScrollStateChangedListener(new OnPickerScrollStateChangedListener() {
            @Override
            public void onScrollStateChanged(int scrollStateChanged) {
                // 0 表示滚动已停止
                tv_ok.setEnabled(scrollStateChanged == 0);
            }
        });
        // Only the province is selected here; city and district follow in the selection listener.
        // Without a location fix the tap does nothing.
        view.findViewById(R.id.rl_auto_location).setOnClickListener(v -> {
            if (AppApplication.location != null) {
                isAutoLocation = true;
                province = AppApplication.location.getProvince();
                cityCode = AppApplication.location.getCityCode();
                adCode = AppApplication.location.getAdCode();
                // pList is null until onActivityCreated runs, so an early tap finds no province.
                int size = pList == null ? 0 : pList.size();
                for (int i = 0; i < size; ++i) {
                    if (pList.get(i).getName().equals(province)) {
                        mOptionsPickerView.setOpt1SelectedPosition(i, true);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lists are filled here, after onViewCreated, so mOptionsPickerView already exists
        // when setLinkageData is called.
        pList = new ArrayList<>(1);
        cList = new ArrayList<>(1);
        dList = new ArrayList<>(1);
        ParseHelper.initThreeLevelCityList(getActivity(), pList, cList, dList);
        mOptionsPickerView.setLinkageData(pList, cList, dList);
    }

    /**
     * Returns this so the listener can be chained onto newInstance().
     */
    public AreaPickerDialogFragment setOnSelectedListener(OnOptionsSelectedListener<CityEntity> listener) {
        mOptionsSelectedListener = listener;
        return this;
    }
}
