/*
 * Shows a comment list inside a bottom-sheet dialog by hosting a CommentFragment as a child
 * fragment. The constructors put the three ids into the arguments bundle, and onCreate reads them
 * back into fields. onCreateView inflates the layout, and initView builds the child fragment from
 * those fields and puts it into root_content. An optional CommentInterface is handed to the child
 * only when it was given to the four-argument constructor.
 */
package com.galmedex.news.apphome.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lk.robin.commonlibrary.support.comment.CommentFragment;
import com.galmedex.news.apphome.R;

/**
 * 评论列表弹窗
 */
public class CommentListDialogFragment extends BottomSheetDialogFragment {

    /**
     * These are filled in onCreate from the arguments, not by the constructors, so they are still
     * null until onCreate has run.
     */
    private String classid, id, fatherClassId
            ;
    public CommentFragment commentFragment;
    private BottomSheetBehavior mBottomSheetBehavior;

    /**
     * Only the four-argument constructor sets this. It is not stored in the arguments, so an
     * instance the system rebuilds through the empty constructor has it null.
     */
    private CommentFragment.CommentInterface commentInterface;

    /**
     * The system recreates the dialog with this constructor; the ids come back from the arguments.
     */
    public CommentListDialogFragment() {
    }

    /**
     * This constructor leaves commentInterface null, so the child comment list gets no callback.
     * The ids are kept in the fragment arguments.
     */
    public CommentListDialogFragment(String id, String classid, String fatherClassId) {
        Bundle arguments = new Bundle();
        arguments.putString("id", id);
        arguments.putString("classid", classid);
        arguments.putString("fatherClassId", fatherClassId);
        setArguments(arguments);
    }

    public CommentListDialogFragment(String id, String classid, String fatherClassId, CommentFragment.CommentInterface commentInterface) {
        this(id, classid, fatherClassId);
        this.commentInterface = commentInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, for example on
        // an instance built with the empty constructor and never given a bundle.
        this.id = requireArguments().getString("id");
        this.classid = requireArguments().getString("classid");
        this.fatherClassId = requireArguments().getString("fatherClassId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commnet_list_dialog_piclayout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Needs onCreate to have run first, because it reads the ids that onCreate copied out of
        // the arguments.
        commentFragment = CommentFragment.newInstance(id, classid, fatherClassId);
        if (commentInterface != null) {
            commentFragment.setCommentInterface(commentInterface);
        }
        // replace swaps out any fragment already in root_content, so each time the view is created
        // a fresh CommentFragment takes the place of the earlier one.
        getChildFragmentManager().beginTransaction().replace(R.id.root_content, commentFragment).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        //下面是设置底部弹出框高度的代码，如果不要求高度，可忽略
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();

            params.height = -2;
            //-1始终是填充屏幕的高度，-2是wrap_content
        }

    }
}
