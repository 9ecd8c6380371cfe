/*
 * Adapts a list of BigEvent entries to RecyclerView rows, each showing a formatted time and the
 * event text. When an event carries a link, binding appends the link's value to the text and makes
 * only that appended part a clickable, underlined span that opens the link through AppRouter with
 * the adapter's entrance. The list is held by reference and read on each getItemCount and bind
 * call.
 */
package com.gh.gamecenter.gamedetail.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.AppRouter;
import com.gh.common.util.TimeUtils;
import com.gh.gamecenter.databinding.ItemGameDetailBigEventBinding;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.gamedetail.entity.BigEvent;
import com.ghyx.game.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BigEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as given, so a change to the caller's list shows up on the next bind; the adapter
     * issues no notify call of its own.
     */
    private final List<BigEvent> bigEvents;
    private final Context context;
    private final String entrance;

    public static final class BigEventViewHolder extends RecyclerView.ViewHolder {

        private ItemGameDetailBigEventBinding binding;

        public BigEventViewHolder(ItemGameDetailBigEventBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ItemGameDetailBigEventBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * All four arguments must be non-null; the Intrinsics checks throw otherwise.
     */
    public BigEventAdapter(Context context, List<BigEvent> bigEvents, String gameName, String mEntrance) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bigEvents, "bigEvents");
        Intrinsics.checkNotNullParameter(gameName, "gameName");
        Intrinsics.checkNotNullParameter(mEntrance, "mEntrance");
        this.context = context;
        this.bigEvents = bigEvents;
        this.entrance = mEntrance;
    }

    public final String getEntrance() {
        return this.entrance;
    }

    public final Context getContext() {
        return this.context;
    }

    @Override
    public int getItemCount() {
        return this.bigEvents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The event is read before the holder type check, so position must be a valid index even
        // for a holder this adapter does not fill.
        final BigEvent bigEvent = this.bigEvents.get(position);
        if (holder instanceof BigEventViewHolder) {
            BigEventViewHolder bigEventViewHolder = (BigEventViewHolder) holder;
            TextView textView = bigEventViewHolder.getBinding().timeTv;
            Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.timeTv");
            textView.setText(TimeUtils.formatTime(bigEvent.getTime(), null, 2, null));
            // Without a link the row shows the plain content and returns before any span work.
            if (bigEvent.getLink() == null) {
                TextView contentTv = bigEventViewHolder.getBinding().contentTv;
                Intrinsics.checkNotNullExpressionValue(contentTv, "holder.binding.contentTv");
                contentTv.setText(bigEvent.getContent());
                return;
            }
            // Builds content, a space, then the link value: content "abc" with link value "xy"
            // gives "abc xy", and the span below runs from 3 + 1 = 4 to 6, covering exactly "xy"
            // and not the separating space.
            StringBuilder sb = new StringBuilder();
            sb.append(bigEvent.getContent());
            sb.append(' ');
            LinkEntity link = bigEvent.getLink();
            sb.append(link != null ? link.getValue() : null);
            String text = sb.toString();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intrinsics.checkNotNullParameter(widget, "widget");
                    Context context = BigEventAdapter.this.getContext();
                    LinkEntity eventLink = bigEvent.getLink();
                    // The click reads the link again from the event at tap time and asserts it is
                    // non-null, relying on the event still having the link it had when it was
                    // bound.
                    Intrinsics.checkNotNull(eventLink);
                    AppRouter.openLinkEntity(context, eventLink, BigEventAdapter.this.getEntrance(), "\u6e38\u620f\u5927\u4e8b\u4ef6\u5f39\u7a97");
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    Intrinsics.checkNotNullParameter(ds, "ds");
                    // Colors the link text with theme_font and underlines it, independent of the
                    // rest of the row's text style.
                    ds.setColor(ContextCompat.getColor(BigEventAdapter.this.getContext(), R.color.theme_font));
                    ds.setUnderlineText(true);
                }
            }, bigEvent.getContent().length() + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView contentTv = bigEventViewHolder.getBinding().contentTv;
            Intrinsics.checkNotNullExpressionValue(contentTv, "holder.binding.contentTv");
            // A ClickableSpan receives taps only when its TextView has a movement method such as
            // LinkMovementMethod; without it the link would look styled but not respond.
            contentTv.setMovementMethod(new LinkMovementMethod());
            TextView textView4 = bigEventViewHolder.getBinding().contentTv;
            Intrinsics.checkNotNullExpressionValue(textView4, "holder.binding.contentTv");
            textView4.setText(spannableStringBuilder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.item_game_detail_big_event, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "DataBindingUtil.inflate(…big_event, parent, false)");
        return new BigEventViewHolder((ItemGameDetailBigEventBinding) inflatedBinding);
    }
}
