/*
 * Backs a grid of avatar border items: setData replaces the whole list, and each bound row shows
 * the image, name, a status line, a worn marker and a check marker. Whether an item can be chosen
 * depends on select mode or on its expire time. The chosen id lives in the "choose_avatar_id"
 * preference, which binding reads and clicks write. A click on a usable item toggles that id and
 * reports it through clickCallback; a click on any other item opens EnergyHouseActivity.
 */
package com.gh.gamecenter.personalhome.border;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.exposure.clock.ExposureClock;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.EventTracker;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.PreferenceUtils;
import com.gh.gamecenter.databinding.AvatarItemBinding;
import com.gh.gamecenter.energy.EnergyHouseActivity;
import com.gh.gamecenter.entity.AvatarBorderEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class AvatarBorderAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    public final AvatarBorderListFragment fragment;
    public final Function2<AvatarBorderEntity, Boolean, Unit> clickCallback;
    private final boolean isSelectMode;
    private ArrayList<AvatarBorderEntity> dataList;
    /**
     * Starts true so that the first bind of the stored chosen item fires clickCallback with true
     * exactly once; setData never resets it, so this happens only once for the life of this
     * adapter.
     */
    private boolean needsAutoSelect;
    public final String categoryId;

    public AvatarBorderAdapter(
            Context context,
            AvatarBorderListFragment fragment,
            boolean isSelectMode,
            String categoryId,
            Function2<? super AvatarBorderEntity, ? super Boolean, Unit> clickCallback) {
        super(context);

        this.fragment = fragment;
        this.isSelectMode = isSelectMode;
        this.categoryId = categoryId;
        this.clickCallback = (Function2<AvatarBorderEntity, Boolean, Unit>) clickCallback;

        dataList = new ArrayList<>();
        needsAutoSelect = true;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list stay
     * hidden until setData runs again; the whole grid is then redrawn.
     */
    public final void setData(List<AvatarBorderEntity> updateData) {
        dataList.clear();
        dataList.addAll(updateData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AvatarBorderViewHolder) {
            Object item = dataList.get(position);
            AvatarBorderEntity entity = (AvatarBorderEntity) item;
            // 加载头像
            ImageUtils.loadImage(((AvatarBorderViewHolder) holder).getBinding().imageSdv, entity.getUrl());
            // 挂件是否可直接选用
            boolean isSelected;
            isSelected = false;
            // In select mode every item counts as usable and the status line is hidden, whatever
            // its expire time.
            if (isSelectMode) {
                isSelected = true;
                // 描述
                TextView view = ((AvatarBorderViewHolder) holder).getBinding().descTv;
                view.setVisibility(View.GONE);
            } else {
                // expire is compared in seconds against ExposureClock's current seconds. A null
                // expire, or a nonzero one already in the past, marks the item as not usable, and
                // the status line shows its energy cost in red.
                if (entity.getExpire() == null || (entity.getExpire() != null && entity.getExpire() != 0L && entity.getExpire() < ExposureClock.instance.currentSeconds())) {
                    isSelected = false;
                    // 描述
                    TextView view = ((AvatarBorderViewHolder) holder).getBinding().descTv;
                    view.setVisibility(View.VISIBLE);
                    view.setTextColor(CommonUtilsKt.getAppColor(R.color.text_FF4147));
                    view.setText(entity.getEnergy() + "光能");
                } else if (entity.getExpire() == 0L || entity.getExpire() > ExposureClock.instance.currentSeconds()) {
                    isSelected = true;

                    // 描述
                    TextView view = ((AvatarBorderViewHolder) holder).getBinding().descTv;
                    view.setVisibility(View.VISIBLE);
                    view.setTextColor(CommonUtilsKt.getAppColor(R.color.text_999999));

                    String desc;
                    if (entity.getExpire() == 0L) {
                        desc = "有效期9999天";
                    } else {
                        // Remaining whole days come from integer division, so 200000 seconds left
                        // gives 200000 / 86400 = 2 days.
                        desc = "有效期" + ((entity.getExpire() - ExposureClock.instance.currentSeconds()) / (24 * 60 * 60)) + "天";
                    }

                    view.setText(desc);
                }
            }
            // 名称
            AvatarItemBinding binding = ((AvatarBorderViewHolder) holder).getBinding();
            TextView nameView = binding.nameTv;
            nameView.setText(entity.getName());
            // 是否佩戴中
            ImageView wearingView = binding.wearIv;
            UserInfoEntity userInfo = UserManager.getInstance().getUserInfo();
            // The worn marker compares against the signed-in user's border id, falling back to an
            // empty string when there is no user, no border or no id.
            String currentBorderId = userInfo != null && userInfo.getIconBorder() != null ? userInfo.getIconBorder().getId() : "";
            if (currentBorderId == null) {
                currentBorderId = "";
            }
            CommonUtilsKt.setVisibleIf(wearingView, Intrinsics.areEqual(currentBorderId, entity.getId()));
            // 是否选中
            ImageView checkImage = binding.checkIv;
            CommonUtilsKt.setVisibleIf(checkImage, Intrinsics.areEqual(PreferenceUtils.getString2("choose_avatar_id"), entity.getId()));
            View checkBorder = binding.checkBorderView;
            CommonUtilsKt.setVisibleIf(checkBorder, Intrinsics.areEqual(PreferenceUtils.getString2("choose_avatar_id"), entity.getId()));

            // Binding the stored chosen item syncs the parent's visibility with whether that item
            // is usable. Only the first such bind also reports the item as selected through
            // clickCallback.
            if (Intrinsics.areEqual(PreferenceUtils.getString2("choose_avatar_id"), entity.getId())) {
                fragment.updateParentVisibility(isSelected);
                if (needsAutoSelect) {
                    clickCallback.invoke(entity, true);
                    needsAutoSelect = false;
                }
            }

            // Copied into an effectively final local so the click listener can capture it.
            final boolean selected = isSelected;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EventTracker.INSTANCE.logPendantEvent("click_pendant", "头像挂件页", entity.getId(), categoryId);
                    // Every click updates the parent's visibility before branching. For a usable
                    // item, clicking the chosen one clears the stored id to an empty string and
                    // reports false; clicking another stores its id and reports true.
                    fragment.updateParentVisibility(selected);
                    if (selected) {
                        if (Intrinsics.areEqual(PreferenceUtils.getString2("choose_avatar_id"), entity.getId())) {
                            PreferenceUtils.putString2("choose_avatar_id", "");
                            clickCallback.invoke(entity, false);
                        } else {
                            PreferenceUtils.putString2("choose_avatar_id", entity.getId());
                            clickCallback.invoke(entity, true);
                        }
                        // This row's check views update at once, and notifyDataSetChanged then
                        // rebinds the other rows so a previously chosen row loses its marks.
                        ImageView checkImage = ((AvatarBorderViewHolder) holder).getBinding().checkIv;
                        CommonUtilsKt.setGoneIf(checkImage, !Intrinsics.areEqual(PreferenceUtils.getString2("choose_avatar_id"), entity.getId()));
                        View checkBorder = ((AvatarBorderViewHolder) holder).getBinding().checkBorderView;
                        CommonUtilsKt.setGoneIf(checkBorder, !Intrinsics.areEqual(PreferenceUtils.getString2("choose_avatar_id"), entity.getId()));
                        notifyDataSetChanged();
                    } else {
                        // An item that can't be used opens EnergyHouseActivity for its category
                        // with request code 411, and the result comes back through the fragment.
                        fragment.startActivityForResult(EnergyHouseActivity.launcher.intentWithCategory(mContext, entity.getCategoryId()), 411);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.avatar_item, parent, false);
        AvatarItemBinding binding = AvatarItemBinding.bind(view);
        return new AvatarBorderViewHolder(binding);
    }

    /**
     * Keeps the row's generated view binding so bind and click code can reach its views directly.
     */
    public static final class AvatarBorderViewHolder extends BaseViewHolder<String> {
        private final AvatarItemBinding binding;

        public AvatarBorderViewHolder(AvatarItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final AvatarItemBinding getBinding() {
            return binding;
        }
    }
}
