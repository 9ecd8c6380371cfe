/*
 * Supplies pages for an endlessly looping image carousel of links. getCount reports
 * Integer.MAX_VALUE whenever links is non-null, each position maps to a link modulo the list size,
 * and getStartPosition gives a middle page that maps to the first link, so the pager can scroll
 * either way. Each page opens its link on click and reports the community name and page number. A
 * touch flag and the selected position together feed isUserInteracting.
 */
package com.gh.gamecenter.qa.recommends;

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
import com.gh.gamecenter.manager.UserManager;
import com.ghyx.game.R;

import java.util.List;

public class AskRecommendsSubjectPageAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<LinkEntity> links;
    private Boolean touching = false;
    private int selectedPosition = 0;

    public AskRecommendsSubjectPageAdapter(Context context, List<LinkEntity> links) {
        this.context = context;
        this.links = links;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        AskRecommendsSubjectItemBinding binding;
        // A recycled page already carries its binding, so it is fetched instead of inflating the
        // layout again.
        if (convertView != null) {
            binding = DataBindingUtil.getBinding(convertView);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ask_recommends_subject_item, null, false);
        }

        // With three links, position 7 maps to link 1.
        final LinkEntity entity = links.get(position % links.size());

        ImageUtils.display(binding.subjectIcon, entity.getImage());

        binding.getRoot().setOnClickListener(v -> {
            // The reported number is the virtual pager position plus one, not the link index.
            MtaHelper.reportEvent("社区轮播图", new String[]{UserManager.getInstance().getCommunity().getName(), String.valueOf(position + 1)});
            DirectUtils.openLink(context, entity, "", "轮播图");
        });

        // Returning false leaves the event unconsumed, so the click listener still fires. Any
        // action other than down or move clears the flag.
        binding.getRoot().setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                touching = true;
            } else {
                touching = false;
            }
            return false;
        });

        return binding.getRoot();
    }

    /**
     * True while a page is being touched, or whenever the selected position is not 0.
     */
    public Boolean isUserInteracting() {
        return touching || selectedPosition != 0;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        if (links == null) {
            return 0;
        } else {
            // 主要目的就是要设置Integer类型的最大值
            // 确保无限循环
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Integer.MAX_VALUE / 2 is 1073741823. This is rounded down to a multiple of the link count so
     * the start page shows link 0; with two links it becomes 1073741822.
     */
    public int getStartPosition() {
        if (links == null) {
            return 0;
        } else {
            // getCount() 的返回值是int的最大值，取其中间位置
            int center = getCount() / 2;
            // 这里还需要确定这个起始位置整除 图像数量个数
            if ((center % links.size()) == 0) {
                return center;
            } else {
                // 其作用就是减去除法的余数，
                return (center - center % links.size());
            }
        }
    }
}
