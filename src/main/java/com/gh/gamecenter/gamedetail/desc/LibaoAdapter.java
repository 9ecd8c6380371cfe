/*
 * Shows a game's gift packs in a RecyclerView. When there are more than three packs, only three
 * show until the footer is tapped, and then all of them show with the footer after them. Each row
 * shows the name and HTML content, then either a remaining-stock bar with a percentage or a gift
 * code line. Which of the two appears depends on the pack's universal flag, its status string and
 * whether the user is logged in. A claimed pack shows the code from the user's last claim and
 * copies it on tap. Row and receive-button taps go to the ListClickListener given in the
 * constructor. The footer flips the expanded flag, logs an event when opening, and redraws the
 * list.
 */
package com.gh.gamecenter.gamedetail.desc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.ListClickListener;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.GameUtils;
import com.gh.common.util.SpanTextBuilder;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.databinding.ItemGameDetailMoreBinding;
import com.gh.gamecenter.databinding.ItemGameLibaoBinding;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.UserDataLibaoEntity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

public final class LibaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Bound by index, so pack positions and list indices match; the footer row sits at index limit
     * or at size().
     */
    private final ArrayList<LibaoEntity> libaos;
    private final String gameName;
    private final ListClickListener listener;
    /**
     * Number of packs shown while collapsed; a footer row exists only when there are more packs
     * than this.
     */
    private final int limit = 3;
    /**
     * Read by getItemCount, getItemViewType and the footer arrow.
     */
    private boolean expanded;

    public LibaoAdapter(Context context, ArrayList<LibaoEntity> libaos, String gameName, ListClickListener listener) {
        super();

        this.context = context;
        this.libaos = libaos;
        this.gameName = gameName;
        this.listener = listener;

    }

    /**
     * Writes the remaining share as a whole percent to both the label and the progress bar.
     * Example: 37 of 40 left is 92.5 and is truncated to 92; 3 of 500 is 0.6 and shows as 1; none
     * left shows 0. A total of 0 skips both writes, so the views keep whatever they showed before.
     */
    private final void updateProgress(LibaoEntity entity, LibaoViewHolder libaoHolder) {
        int total = entity.getTotal();
        int available = entity.getAvailable();

        if (total != 0) {
            // Both sides are cast to float; integer division would give 0 for any partly used
            // stock.
            float percent = ((float) available / (float) total) * 100;
            int result;

            // Anything left but below 1% still shows as 1%
            if (percent >= 1) {
                result = (int) percent;
            } else if (percent == 0f) {
                result = 0;
            } else {
                result = 1;
            }

            libaoHolder.getBinding().remainingTv.setText("剩余" + result + "%");
            libaoHolder.getBinding().libaoSchedulePb.setProgress(result);
        }
    }

    public final String getGameName() {
        return gameName;
    }

    public final ListClickListener getListener() {
        return listener;
    }

    @Override
    public int getItemCount() {
        // Example: with 5 packs there are 4 rows while collapsed (3 packs plus the footer) and 6
        // while expanded; with 3 or fewer packs there is one row per pack and no footer.
        return libaos.size() > limit ? (expanded ? libaos.size() + 1 : limit + 1) : libaos.size();
    }

    // 0 is the expand/collapse footer, 1 a libao item
    @Override
    public int getItemViewType(int position) {
        // The footer sits right after the last pack shown: at index limit while collapsed and at
        // libaos.size() while expanded.
        return libaos.size() > limit ? ((expanded ? position == libaos.size() : position == limit) ? 0 : 1) : 1;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    /**
     * Changes only the flag; callers must refresh the adapter for the row count and arrow to
     * follow.
     */
    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LibaoViewHolder) {
            // The footer is always last and never reaches this branch, so the position equals the
            // pack index.
            LibaoEntity libao = libaos.get(position);

            final LibaoEntity entity = libao;
            LibaoViewHolder libaoHolder = (LibaoViewHolder) holder;

            libaoHolder.getBinding().libaoNameTv.setText(entity.getName());

            TextView contentTv = libaoHolder.getBinding().contentTv;

            String content = entity.getContent();
            // A null content sets null text, so a recycled row does not keep the previous pack's
            // content.
            contentTv.setText(content != null ? CommonUtilsKt.fromHtml(content) : null);

            boolean isUniversal = entity.getUniversal();
            // Universal packs and packs with status check show the code line instead of the stock
            // bar; the text on that line then depends on login state and status.
            if (isUniversal || "check".equals(entity.getStatus())) {
                libaoHolder.getBinding().libaoSchedulePb.setVisibility(View.GONE);
                libaoHolder.getBinding().remainingTv.setVisibility(View.GONE);
                libaoHolder.getBinding().libaoCodeTv.setVisibility(View.VISIBLE);

                UserManager userManager = UserManager.getInstance();

                // Logged-out users see a dash instead of a code.
                if (!userManager.isLoggedIn()) {
                    libaoHolder.getBinding().libaoCodeTv.setText("礼包码：-");
                } else {
                    String status = entity.getStatus();
                    if (status != null) {
                        // Statuses are matched by hashCode and then equals; any text that fails
                        // the equals check, and any other status, ends in the dash.
                        switch (status.hashCode()) {
                            case -1102670059: {
                                // Claimed: the user's code is shown in the theme color and copied
                                // on tap.
                                if (status.equals("linged")) {
                                    MeEntity me = entity.getMe();
                                    List<UserDataLibaoEntity> userDataLibaoList = me != null ? me.getUserDataLibaoList() : null;
                                    final int meCount = userDataLibaoList != null ? userDataLibaoList.size() : 0;
                                    // The last claimed entry's code is the one shown. An empty
                                    // list leaves the code empty.
                                    UserDataLibaoEntity userDataLibao = meCount > 0 ? userDataLibaoList.get(meCount - 1) : null;
                                    final String code = userDataLibao != null && userDataLibao.getCode() != null ? userDataLibao.getCode() : "";
                                    final String codeText = "礼包码：" + code;
                                    TextView codeTv = libaoHolder.getBinding().libaoCodeTv;

                                    SpanTextBuilder spanTextBuilder = new SpanTextBuilder(codeText);
                                    // Starting at 4 skips the four-character prefix, so only the
                                    // code itself is colored; an empty code leaves an empty span.
                                    spanTextBuilder.color(4, codeText.length(), R.color.theme_font);
                                    codeTv.setText(spanTextBuilder.build());
                                    libaoHolder.getBinding().libaoCodeTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View it) {

                                            // The copied text is the bare code, without the
                                            // prefix.
                                            CommonUtilsKt.copyTextAndToast(code, code + " 复制成功");
                                        }
                                    });
                                    break;
                                }

                                libaoHolder.getBinding().libaoCodeTv.setText("礼包码：-");
                                break;
                            }
                            case 3321846: {
                                if (status.equals("ling")) {
                                    libaoHolder.getBinding().libaoCodeTv.setText("礼包码：-");
                                    break;
                                }

                                libaoHolder.getBinding().libaoCodeTv.setText("礼包码：-");
                                break;
                            }
                            default: {
                                libaoHolder.getBinding().libaoCodeTv.setText("礼包码：-");
                                break;
                            }
                        }

                    } else {
                        libaoHolder.getBinding().libaoCodeTv.setText("礼包码：-");
                    }
                }
            } else {
                // Non-universal packs show the stock bar to logged-out users and to users who can
                // still claim, a code line after a claim, and a dash for any other status.
                UserManager userManager = UserManager.getInstance();

                if (!userManager.isLoggedIn()) {
                    // Every branch sets all three visibilities, because a recycled row may arrive
                    // showing the other layout.
                    libaoHolder.getBinding().libaoSchedulePb.setVisibility(View.VISIBLE);
                    libaoHolder.getBinding().remainingTv.setVisibility(View.VISIBLE);
                    libaoHolder.getBinding().libaoCodeTv.setVisibility(View.GONE);
                    updateProgress(entity, libaoHolder);
                } else {
                    String status = entity.getStatus();
                    if (status != null) {
                        switch (status.hashCode()) {
                            case -1102670059: {
                                // Claimed: same code display and copy-on-tap as in the universal
                                // branch, after switching from the bar to the code line.
                                if (status.equals("linged")) {
                                    libaoHolder.getBinding().libaoSchedulePb.setVisibility(View.GONE);
                                    libaoHolder.getBinding().remainingTv.setVisibility(View.GONE);
                                    libaoHolder.getBinding().libaoCodeTv.setVisibility(View.VISIBLE);

                                    MeEntity me = entity.getMe();
                                    List<UserDataLibaoEntity> userDataLibaoList = me != null ? me.getUserDataLibaoList() : null;
                                    final int meCount = userDataLibaoList != null ? userDataLibaoList.size() : 0;
                                    UserDataLibaoEntity userDataLibao = meCount > 0 ? userDataLibaoList.get(meCount - 1) : null;
                                    final String code = userDataLibao != null && userDataLibao.getCode() != null ? userDataLibao.getCode() : "";

                                    final String codeText = "礼包码：" + code;

                                    TextView codeTv = libaoHolder.getBinding().libaoCodeTv;

                                    SpanTextBuilder spanTextBuilder = new SpanTextBuilder(codeText);
                                    spanTextBuilder.color(4, codeText.length(), R.color.theme_font);
                                    codeTv.setText(spanTextBuilder.build());
                                    libaoHolder.getBinding().libaoCodeTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View it) {

                                            CommonUtilsKt.copyTextAndToast(code, code + " 复制成功");
                                        }
                                    });
                                    break;
                                }

                                libaoHolder.getBinding().libaoSchedulePb.setVisibility(View.GONE);
                                libaoHolder.getBinding().remainingTv.setVisibility(View.GONE);
                                libaoHolder.getBinding().libaoCodeTv.setVisibility(View.VISIBLE);
                                libaoHolder.getBinding().libaoCodeTv.setText("礼包码：-");
                                break;
                            }
                            case 3321846: {
                                // Still claimable: show the stock bar, as for logged-out users.
                                if (status.equals("ling")) {
                                    libaoHolder.getBinding().libaoSchedulePb.setVisibility(View.VISIBLE);
                                    libaoHolder.getBinding().remainingTv.setVisibility(View.VISIBLE);
                                    libaoHolder.getBinding().libaoCodeTv.setVisibility(View.GONE);
                                    updateProgress(entity, libaoHolder);
                                    break;
                                }

                                // Any other status, and a null status below, shows a dash in the
                                // code line.
                                libaoHolder.getBinding().libaoSchedulePb.setVisibility(View.GONE);
                                libaoHolder.getBinding().remainingTv.setVisibility(View.GONE);
                                libaoHolder.getBinding().libaoCodeTv.setVisibility(View.VISIBLE);
                                libaoHolder.getBinding().libaoCodeTv.setText("礼包码：-");
                                break;
                            }
                            default: {
                                libaoHolder.getBinding().libaoSchedulePb.setVisibility(View.GONE);
                                libaoHolder.getBinding().remainingTv.setVisibility(View.GONE);
                                libaoHolder.getBinding().libaoCodeTv.setVisibility(View.VISIBLE);
                                libaoHolder.getBinding().libaoCodeTv.setText("礼包码：-");
                                break;
                            }
                        }

                    } else {
                        libaoHolder.getBinding().libaoSchedulePb.setVisibility(View.GONE);
                        libaoHolder.getBinding().remainingTv.setVisibility(View.GONE);
                        libaoHolder.getBinding().libaoCodeTv.setVisibility(View.VISIBLE);
                        libaoHolder.getBinding().libaoCodeTv.setText("礼包码：-");
                    }
                }
            }

            // The receive button's look and text come from GameUtils.setLibaoButtonStatus for this
            // pack.
            GameUtils.setLibaoButtonStatus(libaoHolder.getBinding().receiveTv, entity, true, context);
            // Row taps and receive-button taps both report this position and pack; the view
            // argument tells them apart, since it is the row itself here and the button below. A
            // null listener makes the tap do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ListClickListener listener = LibaoAdapter.this.getListener();
                    if (listener != null) {
                        listener.onListClick(it, position, entity);
                    }
                }
            });
            libaoHolder.getBinding().receiveTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ListClickListener listener = LibaoAdapter.this.getListener();
                    if (listener != null) {
                        listener.onListClick(it, position, entity);
                    }
                }
            });
        } else if (holder instanceof LibaoMoreViewHolder) {
            ImageView arrowIv = ((LibaoMoreViewHolder) holder).getBinding().arrowIv;

            // The arrow is turned upside down while the list is expanded.
            arrowIv.setRotation(expanded ? 180f : 0f);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The flag is checked before it flips, so the event is logged only when
                    // expanding, not when collapsing.
                    if (!isExpanded()) {
                        TrackUtils2.logEvent("游戏详情_新", "游戏礼包_展开", getGameName());
                    }
                    setExpanded(!isExpanded());
                    // Both the row count and the footer position change, so the whole list is
                    // redrawn.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 1 builds a pack row; any other value builds the footer.
        if (viewType == 1) {
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_game_libao, parent, false);

            ItemGameLibaoBinding progressCardBinding = (ItemGameLibaoBinding) binding;
            viewHolder = new LibaoViewHolder(progressCardBinding);
        } else {
            ItemGameDetailMoreBinding moreBinding = ItemGameDetailMoreBinding.inflate(LayoutInflater.from(context), parent, false);
            viewHolder = new LibaoMoreViewHolder(moreBinding);
        }

        return viewHolder;
    }

    public static final class LibaoViewHolder extends RecyclerView.ViewHolder {
        private ItemGameLibaoBinding binding;

        public LibaoViewHolder(ItemGameLibaoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemGameLibaoBinding getBinding() {
            return binding;
        }
    }

    public static final class LibaoMoreViewHolder extends RecyclerView.ViewHolder {
        private ItemGameDetailMoreBinding binding;

        public LibaoMoreViewHolder(ItemGameDetailMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final ItemGameDetailMoreBinding getBinding() {
            return binding;
        }
    }
}
