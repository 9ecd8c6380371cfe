/*
 * Supplies pages for a looping banner carousel. With two or more links it reports
 * Integer.MAX_VALUE pages and maps each page index back onto a link by modulo. The pager can then
 * start near the middle and scroll either way for a long time. Each page shows its link's icon; a
 * click reports an event and opens the link. A touch listener records whether a finger is down
 * without consuming the event.
 */
package com.gh.gamecenter.forum.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.gh.common.util.DirectUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MtaHelper;
import com.gh.gamecenter.adapter.RecyclingPagerAdapter;
import com.gh.gamecenter.databinding.AskRecommendsSubjectItemBinding;
import com.gh.gamecenter.entity.LinkEntity;
import com.ghyx.game.R;

import java.util.List;

public class ForumBannerPageAdapter extends RecyclingPagerAdapter {

    private List<LinkEntity> links;
    private Context context;
    private Boolean touching = false;
    private int currentPosition = 0;

    public ForumBannerPageAdapter(Context context, List<LinkEntity> links) {
        this.context = context;
        this.links = links;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View getView(int position, View convertView, ViewGroup container) {
        AskRecommendsSubjectItemBinding binding;
        // A recycled view is rebound through data binding instead of being inflated again.
        if (convertView != null) {
            binding = DataBindingUtil.bind(convertView);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ask_recommends_subject_item, null, false);
        }

        // Modulo wraps the virtual page index onto the real links; an empty list has no pages, so
        // this is never reached with zero links.
        final LinkEntity entity = links.get(position % links.size());
        ImageUtils.display(binding.subjectIcon, entity.getIcon());

        binding.getRoot().setOnClickListener(view -> onBannerClick(entity, view));

        binding.getRoot().setOnTouchListener((view, event) -> onTouch(view, event));
        return binding.getRoot();
    }

    private void onBannerClick(LinkEntity entity, View view) {
        MtaHelper.reportEvent("论坛首页", new String[]{"轮播图", entity.getText()});
        DirectUtils.openLink(context, entity, "论坛首页", "轮播图");
    }

    /**
     * Returning false leaves the event to the view, so the click listener set in getView still
     * fires.
     */
    private boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            touching = true;
        } else {
            touching = false;
        }
        return false;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int getCount() {
        // One link gives a single page with no looping; null or empty gives no pages.
        if (links == null || links.isEmpty()) {
            return 0;
        } else if (links.size() == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Picks a start in the middle that lands on the first link. With 4 links, Integer.MAX_VALUE /
     * 2 = 1073741823 and 1073741823 % 4 = 3, so it returns 1073741820, which maps to link 0. With
     * one link the count is 1, so it returns 0.
     */
    public int getStartPosition() {
        if (links == null || links.isEmpty()) {
            return 0;
        } else {
            int startPosition = getCount() / 2;
            if (startPosition % links.size() != 0) {
                startPosition -= startPosition % links.size();
            }
            return startPosition;
        }
    }

}
