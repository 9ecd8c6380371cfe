/*
 * Feeds an endlessly looping banner pager from a list of links: the pager is told it has a huge
 * page count, and each page maps back to a link by its position modulo the list size. Each page
 * reuses a recycled item binding or inflates a new one, loads the link image, and attaches click
 * and touch handlers. getStartPosition gives the host a middle page that lines up with the first
 * link. isScrolling combines the touch flag with the index the host reports through
 * setCurrentIndex, so the host can tell when the banner is in use.
 */
package com.gh.gamecenter.qa.recommends;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.gh.common.util.AppRouter;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.articlecomment.ViewRecyclingPagerAdapter;
import com.gh.gamecenter.databinding.AskRecommendsSubjectItemBinding;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import java.util.List;

public class LinkBannerAdapter extends ViewRecyclingPagerAdapter {

    private List<LinkEntity> links;
    private Context context;

    public LinkBannerAdapter(Context context, List<LinkEntity> links) {
        this.context = context;
        this.links = links;
    }

    /**
     * Set while a finger is down or moving on a page and cleared on any other action; read only by
     * isScrolling.
     */
    private Boolean touching = false; // 是否正在触摸
    /**
     * Changed only through setCurrentIndex; any non-zero value makes isScrolling report true.
     */
    private int currentIndex = 0;


    @Override
    public int getCount() {
        // A null list gives no pages; otherwise Integer.MAX_VALUE pages, so the pager can be
        // swiped in either direction almost without end.
        return links == null ? 0 : Integer.MAX_VALUE;
    }


    private void onBannerClick(int position, LinkEntity link, View v) {
        TrackUtils2.logEvent("社区轮播图", UserManager.getInstance().getCommunity().getName(), String.valueOf(position + 1));
        AppRouter.openLinkEntity(context, link, "", "轮播图");
    }

    /**
     * Returns false so the event is not consumed and the click listener on the same view still
     * gets the tap; ACTION_UP and ACTION_CANCEL fall into the else branch and clear the flag.
     */
    private boolean onBannerTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            touching = true;
        } else {
            touching = false;
        }
        return false;
    }


    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View createView(int position, View convertView, ViewGroup container) {
        AskRecommendsSubjectItemBinding binding;
        if (convertView != null) {
            binding = (AskRecommendsSubjectItemBinding) DataBindingUtil.getBinding(convertView);
        } else {
            binding = (AskRecommendsSubjectItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ask_recommends_subject_item, null, false);
        }
        // Wraps the huge pager position onto the real list, e.g. with 4 links page 10 shows
        // links.get(2).
        LinkEntity link = links.get(position % links.size());
        ImageUtils.loadImage(binding.subjectIcon, link.getImage());
        binding.getRoot().setOnClickListener(v -> {
            onBannerClick(position, link, v);
        });
        binding.getRoot().setOnTouchListener((v, event) -> {
            return onBannerTouch(v, event);
        });
        return binding.getRoot();
    }

    public int getStartPosition() {
        if (links == null) {
            return 0;
        } else {
            // Rounds the middle page down to a multiple of the list size so the first page shown
            // is link 0, e.g. Integer.MAX_VALUE / 2 = 1073741823, and with 4 links the remainder 3
            // is subtracted to give 1073741820.
            int startPosition = getCount() / 2;
            if (startPosition % links.size() != 0) {
                startPosition -= startPosition % links.size();
            }
            return startPosition;
        }
    }

    public Boolean isScrolling() {
        return touching || currentIndex != 0;
    }
}
