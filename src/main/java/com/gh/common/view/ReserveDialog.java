/*
 * Shows a dialog of reserved games, passed in as a parcelable list through the fragment arguments
 * by getInstance. onCreateView reads that list, puts its count in the title, and lays out at most
 * four games as a grid or a horizontal row, with a "more" link when there are over four. Tapping a
 * game opens its detail page, and tapping "more" opens MyGameActivity; both then close the dialog.
 * An optional callback set through setOnDismissListener runs when the fragment is destroyed.
 */
package com.gh.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.fragment.BaseDialogFragment;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.databinding.DialogReserveItemBinding;
import com.gh.gamecenter.databinding.SimpleListBinding;
import com.gh.gamecenter.entity.SimpleGameEntity;
import com.gh.gamecenter.mygame.MyGameActivity;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ReserveDialog extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Invoked from onDestroy; when null, nothing is notified.
     */
    private Function0<Unit> mDismissListener;
    /**
     * onCreateView always assigns a non-null list here, and the adapter and click handlers read it
     * afterwards.
     */
    public List<SimpleGameEntity> mReserveList;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding is cast to SimpleListBinding, so the dialog_reserve layout must produce that
        // binding class or the cast throws ClassCastException.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_reserve, viewGroup, false);
        SimpleListBinding simpleListBinding = (SimpleListBinding) binding;
        Bundle arguments = getArguments();
        ArrayList<SimpleGameEntity> arrayList = null;
        if (arguments != null) {
            // Missing arguments or a missing key fall back to an empty list below, which gives a
            // title count of 0 and no items.
            arrayList = arguments.getParcelableArrayList("reserve_list");
        }
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        this.mReserveList = arrayList;
        TextView textView = simpleListBinding.title;
        Resources resources = getResources();
        Object[] objArr = new Object[1];
        objArr[0] = Integer.valueOf(this.mReserveList.size());
        // The list size fills the title's format argument, and the result is parsed as HTML, so
        // markup in the string resource is rendered.
        String string = resources.getString(R.string.dialog_reserve_title, objArr);
        textView.setText(CommonUtilsKt.fromHtml(string));
        TextView moreView = simpleListBinding.more;
        // The link appears only for more than four games, matching the four-item cap in
        // getItemCount; with 6 games, 4 are shown and the rest are reached through the link.
        moreView.setVisibility(this.mReserveList.size() > 4 ? View.VISIBLE : View.GONE);
        simpleListBinding.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyGameActivity.Companion companion = MyGameActivity.Companion;
                Context context = requireContext();
                // Opens MyGameActivity, then closes the dialog even if the fragment state has
                // already been saved.
                Intent intent = companion.createIntent(context, 2);
                startActivity(intent);
                dismissAllowingStateLoss();
            }
        });
        RecyclerView recyclerView = simpleListBinding.recyclerView;
        // More than four games use a four-column grid, so the four capped items fill one row; four
        // or fewer sit in a single horizontal row, so 3 games give a row of 3.
        recyclerView.setLayoutManager(this.mReserveList.size() > 4 ? new GridLayoutManager(getContext(), 4) : new FixLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        simpleListBinding.recyclerView.setAdapter(new BaseRecyclerAdapter<ReserveDialogItemViewHolder>(getContext()) {
            @Override
            public int getItemCount() {
                // 最多展示 4 个
                return mReserveList.size() <= 4 ? mReserveList.size() : 4;
            }

            @Override
            public void onBindViewHolder(ReserveDialogItemViewHolder holder, int position) {
                // position is always below getItemCount, so at most index 3 is read.
                final SimpleGameEntity entity = mReserveList.get(position);
                holder.getBinding().setGame(entity);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the tapped game's detail page with its id and a fixed source
                        // label, then dismisses the dialog.
                        GameDetailActivity.startGameDetailActivity(mContext, entity.getId(), "(\u9884\u7ea6\u5f39\u7a97)");
                        dismissAllowingStateLoss();
                    }
                });
            }

            @Override
            public ReserveDialogItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The item view is inflated without being attached to parent, because RecyclerView
                // attaches it itself.
                DialogReserveItemBinding itemBinding = DialogReserveItemBinding.bind(mLayoutInflater.inflate(R.layout.dialog_reserve_item, parent, false));
                return new ReserveDialogItemViewHolder(itemBinding);
            }
        });
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Lets a tap outside the dialog cancel it; getDialog returns null when the fragment is
            // not being shown as a dialog.
            dialog.setCanceledOnTouchOutside(true);
        }
        return simpleListBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Function0<Unit> dismissListener = this.mDismissListener;
        if (dismissListener != null) {
            // The callback is tied to fragment destruction rather than the dialog's dismiss event,
            // so it runs whenever the fragment is destroyed, including when its activity is
            // destroyed.
            dismissListener.invoke();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public final void setOnDismissListener(Function0<Unit> dismissListener) {
        this.mDismissListener = dismissListener;
    }

    public static final ReserveDialog getInstance(List<SimpleGameEntity> list) {
        // Static entry point that delegates to Companion.getInstance.
        return Companion.getInstance(list);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ReserveDialog getInstance(List<SimpleGameEntity> list) {
            ReserveDialog reserveDialog = new ReserveDialog();
            // A fresh Bundle is set before it is read back, so the null check below always passes
            // here.
            reserveDialog.setArguments(new Bundle());
            Bundle arguments = reserveDialog.getArguments();
            if (arguments != null) {
                // The list is copied into a new ArrayList because putParcelableArrayList requires
                // that type; a null list throws NullPointerException during the copy.
                arguments.putParcelableArrayList("reserve_list", new ArrayList<>(list));
            }
            return reserveDialog;
        }
    }
}
