/*
 * Shows a list of tags as single-line rich text in a RecyclerView. setTags swaps the list and the
 * showExtra flag, and both are then read by each bind. Each bind builds colored text for the tag,
 * loads the tag's logo URL on the io scheduler, and then sets the text on the main thread. On
 * success the logo is an inline 16dp image in the leading slot. On failure the same text is set
 * without it, so each bind sets the text exactly once.
 */
package com.gh.gamecenter.gamedetail.desc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.SpanTextBuilder;
import com.gh.common.view.CenterImageSpan;
import com.gh.common.view.CustomLinkMovementMethod;
import com.gh.gamecenter.entity.TagEntity;
import com.ghyx.game.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import com.fenvifen.adapter.BaseRecyclerAdapter;

public final class GameDetailCustomColumnAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so later changes the caller makes to the list are seen here;
     * getItemCount is its size.
     */
    private ArrayList<TagEntity> tags = new ArrayList<>();
    /**
     * When true, the tag content is appended after the name.
     */
    private boolean showExtra;

    /**
     * Replaces both values together; they take effect for binds that run afterwards.
     */
    public final void setTags(ArrayList<TagEntity> tags, boolean showExtra) {
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.tags = tags;
        this.showExtra = showExtra;
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // onCreateViewHolder only ever makes this holder type, so this check always passes for
        // holders from this adapter.
        if (viewHolder instanceof GameDetailCustomViewHolderViewHolder) {
            TagEntity item = this.tags.get(position);
            String name = item.component2();
            String tagLogo = item.component3();
            String tagContent = item.component4();
            String color = item.component5();
            // The text starts with two spaces: index 0 is later replaced by the logo and index 1
            // is a gap. For example, name "Hot" gives "  Hot" (length 5), and with showExtra and
            // content "x" it gives "  Hot  x".
            String content = this.showExtra ? "  " + name + "  " + tagContent : "  " + name;
            SpanTextBuilder spanBuilder = new SpanTextBuilder(content);
            // The span runs from 2 to name length + 2, so only the name is colored. For "Hot" that
            // is [2, 5), which also holds when extra content follows. A null color falls back to
            // black.
            spanBuilder.color(2, name != null ? name.length() + 2 : 1, color != null ? color : "#000000");
            final SpannableStringBuilder spannable = spanBuilder.build();

            // The catch covers only exceptions thrown while the chain is being assembled and
            // subscribed; load errors arrive in the error consumer instead.
            try {
                // Picasso's get() blocks, so loading runs on io. Text is set only after the logo
                // loads; if loading fails, the text is set without the logo.
                Observable.just(tagLogo).map(new Function<String, Bitmap>() {
                    @Override
                    public final Bitmap apply(String it) throws IOException {
                        Intrinsics.checkNotNullParameter(it, "it");
                        // mContext comes from the base adapter; the request is raised to high
                        // priority because the text waits on it.
                        RequestCreator requestCreator = Picasso.with(mContext).load(Uri.parse(it));
                        requestCreator.priority(Picasso.Priority.HIGH);
                        return requestCreator.get();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                    @Override
                    public final void accept(Bitmap bitmap) {
                        Context context = mContext;
                        Intrinsics.checkNotNullExpressionValue(context, "mContext");
                        Resources resources = context.getResources();
                        BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                        // The logo is drawn as a fixed 16dp square regardless of the bitmap's own
                        // size.
                        drawable.setBounds(0, 0, CommonUtilsKt.dpToPxFromApp(16.0F), CommonUtilsKt.dpToPxFromApp(16.0F));
                        // The image replaces the first placeholder space.
                        spannable.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((GameDetailCustomColumnAdapter.GameDetailCustomViewHolderViewHolder) viewHolder).getContentTv().setMovementMethod(CustomLinkMovementMethod.getInstance());
                        ((GameDetailCustomColumnAdapter.GameDetailCustomViewHolderViewHolder) viewHolder).getContentTv().setText(spannable);
                    }
                }, new Consumer<Throwable>() {
                    // The fallback sets the identical spannable and movement method, so a failed
                    // logo load still shows the colored text.
                    @Override
                    public final void accept(Throwable throwable) {
                        ((GameDetailCustomColumnAdapter.GameDetailCustomViewHolderViewHolder) viewHolder).getContentTv().setMovementMethod(CustomLinkMovementMethod.getInstance());
                        ((GameDetailCustomColumnAdapter.GameDetailCustomViewHolderViewHolder) viewHolder).getContentTv().setText(spannable);
                    }
                });
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // holder views itself.
        View view = mLayoutInflater.inflate(R.layout.gamedetail_item_custom_column_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return (RecyclerView.ViewHolder)(new GameDetailCustomViewHolderViewHolder(view));
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public GameDetailCustomColumnAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * The holder's contentTv is filled by the generated binding class; getContentTv guards reads
     * made before that.
     */
    public static final class GameDetailCustomViewHolderViewHolder extends BaseViewHolder<Object> {
        @BindView(R.id.contentTv)
        public TextView contentTv;

        public GameDetailCustomViewHolderViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }

        /**
         * Throws the uninitialized-property exception if read before binding has set the field.
         */
        public final TextView getContentTv() {
            TextView contentTv = this.contentTv;
            if (contentTv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contentTv");
                throw null;
            }
            return contentTv;
        }
    }
}
