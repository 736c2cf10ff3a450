package com.tb.emoji;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

/*
 * Stand-in for the emoji keyboard kit's emoji panel: a fragment showing the emoji as a grid, with
 * a delete cell at the end, that tells its listener which emoji was picked. The listener is the
 * parent fragment or the activity, whichever implements OnEmojiClickListener.
 */
public class FaceFragment extends Fragment {

    private static final int COLUMNS = 5;

    /**
     * 表情面板的点击回调。
     */
    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emoji);

        void onEmojiDelete();
    }

    private OnEmojiClickListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof OnEmojiClickListener) {
            listener = (OnEmojiClickListener) getParentFragment();
        } else if (context instanceof OnEmojiClickListener) {
            listener = (OnEmojiClickListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createFaceView(inflater.getContext(), new OnEmojiClickListener() {
            @Override
            public void onEmojiClick(Emoji emoji) {
                if (listener != null) {
                    listener.onEmojiClick(emoji);
                }
            }

            @Override
            public void onEmojiDelete() {
                if (listener != null) {
                    listener.onEmojiDelete();
                }
            }
        });
    }

    /**
     * 建一个表情网格（最后一格是删除），点击报给 listener。
     * 不在 Activity 里的界面（如对话框）也可直接用它。
     */
    public static View createFaceView(Context context, OnEmojiClickListener listener) {
        float density = context.getResources().getDisplayMetrics().density;
        int cellHeight = Math.round(44 * density);
        int iconSize = Math.round(28 * density);

        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        List<Emoji> emojis = EmojiUtil.getEmojiList();
        int cells = emojis.size() + 1;
        LinearLayout row = null;
        for (int i = 0; i < cells; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setWeightSum(COLUMNS);
                grid.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
            }
            View cell;
            if (i < emojis.size()) {
                final Emoji emoji = emojis.get(i);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageDrawable(emoji.getDrawable(iconSize));
                image.setContentDescription(emoji.getContent());
                image.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onEmojiClick(emoji);
                    }
                });
                cell = image;
            } else {
                TextView delete = new TextView(context);
                delete.setGravity(Gravity.CENTER);
                delete.setText("删除");
                delete.setTextColor(Color.DKGRAY);
                delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                delete.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onEmojiDelete();
                    }
                });
                cell = delete;
            }
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        return grid;
    }
}
