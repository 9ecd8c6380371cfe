/*
 * Binds recommended background images into a grid for the personality-background screen. The
 * fragment appends entities through addItems. Each bind loads the image and name, then shows the
 * check border and check icon only when the item's id equals the current user's background id read
 * from UserManager. A tap passes the context and entity to the shared view model's
 * downloadAndPreview. Because the marks are computed at bind time, the fragment redraws everything
 * when user info changes.
 */
package com.gh.gamecenter.personalhome.background;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.DimensUtils;
import com.gh.gamecenter.databinding.AvatarBackgroundItemBinding;
import com.gh.gamecenter.entity.BackgroundImageEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundImageAdapter extends com.fenvifen.adapter.BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Only grows: addItems appends, and this adapter never removes or clears entries.
     */
    private ArrayList<BackgroundImageEntity> mEntityList = new ArrayList<>();
    private final BackgroundViewModel mViewModel;

    public BackgroundImageAdapter(Context context, final BackgroundViewModel viewmodel) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewmodel, "mViewModel");
        mViewModel = viewmodel;
    }

    public final BackgroundViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Appends rather than replaces and then redraws every row, so passing the same list twice
     * shows its items twice.
     */
    public final void addItems(ArrayList<BackgroundImageEntity> datas) {
        Intrinsics.checkNotNullParameter(datas, "datas");
        mEntityList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mEntityList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // onCreateViewHolder always returns this holder type, so every row passes this check.
        if (holder instanceof BackgroundImageViewHolder) {
            BackgroundImageEntity image = mEntityList.get(position);
            Intrinsics.checkNotNullExpressionValue(image, "mEntityList[position]");
            BackgroundImageViewHolder h = (BackgroundImageViewHolder) holder;
            ImageUtils.loadImage(h.getBinding().image, image.getUrl());
            TextView nameTv = h.getBinding().nameTv;
            Intrinsics.checkNotNullExpressionValue(nameTv, "holder.binding.nameTv");
            nameTv.setText(image.getName());
            View checkBorderView = h.getBinding().checkBorderView;
            Intrinsics.checkNotNullExpressionValue(checkBorderView, "holder.binding.checkBorderView");
            UserManager userManager = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
            UserInfoEntity userInfoEntity = userManager.getUserInfo();
            // Compares the user's background id (null when there is no user or no background) with
            // the item id using a null-safe equality. For example, a user background id "a1" and
            // an item id "a1" show the border; no logged-in user compares null with "a1" and hides
            // it.
            DimensUtils.setVisibleIf(checkBorderView, Intrinsics.areEqual(userInfoEntity != null && userInfoEntity.getBackground() != null ? userInfoEntity.getBackground().getId() : null, image.getId()));
            ImageView checkIv = h.getBinding().checkIv;
            Intrinsics.checkNotNullExpressionValue(checkIv, "holder.binding.checkIv");
            UserManager userManager2 = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager2, "UserManager.getInstance()");
            UserInfoEntity userInfoEntity2 = userManager2.getUserInfo();
            // Runs the same test again for the check icon, so the icon and the border always
            // appear or hide together.
            DimensUtils.setVisibleIf(checkIv, Intrinsics.areEqual(userInfoEntity2 != null && userInfoEntity2.getBackground() != null ? userInfoEntity2.getBackground().getId() : null, image.getId()));

            // The listener is replaced on every bind and captures the entity bound at that moment.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    getViewModel().downloadAndPreview(mContext, image);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View view = mLayoutInflater.inflate(R.layout.avatar_background_item, parent, false);
        AvatarBackgroundItemBinding binding = AvatarBackgroundItemBinding.bind(view);
        Intrinsics.checkNotNullExpressionValue(binding, "AvatarBackgroundItemBind…und_item, parent, false))");
        return new BackgroundImageViewHolder(binding);
    }

    public static final class BackgroundImageViewHolder extends BaseViewHolder<String> {
        private final AvatarBackgroundItemBinding binding;

        public BackgroundImageViewHolder(AvatarBackgroundItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final AvatarBackgroundItemBinding getBinding() {
            return binding;
        }
    }
}
