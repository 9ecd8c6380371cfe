/*
 * Shows a list of permission groups, one row per Permission, where each row carries an icon, the
 * group name and a column of text views built in code for its details. onCreateViewHolder inflates
 * the item layout and wraps its binding in a PermissionViewHolder. onBindViewHolder reads the
 * entry at the given position, clears the row's detail column and refills it with a title view and
 * an intro view for each detail. The passed list is kept as given, and its size is the item count.
 */
package com.gh.gamecenter.gamedetail.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.gamecenter.databinding.GamePermissionItemBinding;
import com.gh.gamecenter.gamedetail.entity.Permission;
import com.ghyx.game.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import com.fenvifen.adapter.BaseRecyclerAdapter;

public final class GamePermissionAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Read by position in onBindViewHolder; getItemCount reports its size, so an empty list shows
     * no rows.
     */
    private final List<Permission> permissions;

    public static final class PermissionViewHolder extends BaseViewHolder<Object> {

        /**
         * Exposed through getBinding so the adapter can reach the icon, name and detail column of
         * an inflated row.
         */
        private final GamePermissionItemBinding binding;

        public PermissionViewHolder(GamePermissionItemBinding gamePermissionItemBinding) {
            super(gamePermissionItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(gamePermissionItemBinding, "binding");
            this.binding = gamePermissionItemBinding;
        }

        public final GamePermissionItemBinding getBinding() {
            return this.binding;
        }
    }

    public GamePermissionAdapter(Context context, List<Permission> list) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "permissions");
        this.permissions = list;
    }

    /**
     * Builds the grey 12sp text under a detail title. Its 6dp top margin is smaller than the 10dp
     * above each title, so an intro sits closer to its own title than to the previous detail.
     */
    private final View createIntroView(String intro) {
        TextView textView = new TextView(this.mContext);
        // The intro is as wide as the list and as high as its text.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = CommonUtilsKt.dpToPxFromApp(6.0f);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(12.0f);
        textView.setTextColor(ContextCompat.getColor(this.mContext, R.color.text_999999));
        textView.setText(intro);
        return textView;
    }

    /**
     * Bold 14sp heading for one detail; the dp margin is converted before it is set because
     * LayoutParams margins are in pixels.
     */
    private final View createTitleView(String title) {
        TextView textView = new TextView(this.mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = CommonUtilsKt.dpToPxFromApp(10.0f);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(14.0f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(ContextCompat.getColor(this.mContext, R.color.text_333333));
        textView.setText(title);
        return textView;
    }

    @Override
    public int getItemCount() {
        return this.permissions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // onCreateViewHolder only ever returns PermissionViewHolder, so this check passes for
        // every row this adapter creates.
        if (holder instanceof PermissionViewHolder) {
            Permission permission = this.permissions.get(position);
            // With three permissions, row 0 gets the sensitive icon and rows 1 and 2 get the
            // standard one; the choice depends only on position, not on the Permission's data.
            PermissionViewHolder permissionViewHolder = (PermissionViewHolder) holder;
            // The first entry is the sensitive permission group
            permissionViewHolder.getBinding().iconImage.setImageResource(position == 0 ? R.drawable.ic_sensitive_permission : R.drawable.ic_standard_permission);
            TextView textView = permissionViewHolder.getBinding().permissionNameTV;
            Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.permissionNameTV");
            textView.setText(permission.getName());
            // Rows are recycled, so without this the detail views from a previously bound
            // permission would stay and the new ones would be appended after them.
            permissionViewHolder.getBinding().itemLayout.removeAllViews();
            Iterable<Permission.PermissionDetail> details = permission.getDetail();
            // A permission with null details keeps an empty column and shows only its name.
            if (details != null) {
                for (Permission.PermissionDetail permissionDetail : details) {
                    LinearLayout linearLayout = permissionViewHolder.getBinding().itemLayout;
                    String title = permissionDetail.getTitle();
                    // Null titles and intros become empty strings, so each detail still adds both
                    // views and the column holds exactly two children per detail, title before
                    // intro.
                    if (title == null) {
                        title = "";
                    }
                    linearLayout.addView(createTitleView(title));
                    LinearLayout linearLayout2 = permissionViewHolder.getBinding().itemLayout;
                    String intro = permissionDetail.getIntro();
                    if (intro == null) {
                        intro = "";
                    }
                    linearLayout2.addView(createIntroView(intro));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        GamePermissionItemBinding itemBinding = GamePermissionItemBinding.bind(LayoutInflater.from(this.mContext).inflate(R.layout.game_permission_item, parent, false));
        Intrinsics.checkNotNullExpressionValue(itemBinding, "GamePermissionItemBindin…ion_item, parent, false))");
        return new PermissionViewHolder(itemBinding);
    }
}
