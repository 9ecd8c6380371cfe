/*
 * Feeds a carousel of link images to a recycling pager and records exposure events for the links
 * shown. Links come from a GameItemData. In loop mode the pager reports Integer.MAX_VALUE pages,
 * and each page index is folded onto a link by taking it modulo realCount. getView loads the
 * image, builds an event for game links, attaches a click handler and appends the event to the
 * item data's exposure list. A click logs and reports the slide, then opens the link with that
 * event.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.exposure.EventType;
import com.gh.common.util.DataLogUtils;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.game.data.GameItemData;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends RecyclingPagerAdapter {

    private Context context;
    private List<LinkEntity> links;
    private boolean loop;
    /**
     * Cached link count used for the modulo in toRealPosition; it is updated together with links.
     */
    private int realCount;
    private String pageName;
    private GameItemData itemData;

    /**
     * Source chain attached to every exposure event: the caller's source first, then a fixed
     * carousel source.
     */
    private ArrayList<ExposureSource> exposureSources;

    public ImagePagerAdapter(Context context, GameItemData gameItemData, boolean loop, ExposureSource source,
                             String pageName) {
        this.context = context;
        this.links = gameItemData.getLinkList();
        this.realCount = countLinks(gameItemData.getLinkList());
        this.loop = loop;
        this.pageName = pageName;
        this.itemData = gameItemData;
        // Starts a fresh exposure list on the passed item data; getView appends to it.
        itemData.setExposureEvents(new ArrayList<>());

        exposureSources = new ArrayList<>();
        exposureSources.add(source);
        exposureSources.add(new ExposureSource("轮播图", ""));
    }

    public int countLinks(List<LinkEntity> links) {
        return links == null ? 0 : links.size();
    }

    @Override
    public int getCount() {
        // In loop mode the huge count lets the pager keep paging, and toRealPosition maps each
        // index back onto the links.
        return loop ? Integer.MAX_VALUE : countLinks(links);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as stale on notifyDataSetChanged, so
        // setItemData rebuilds all pages.
        return POSITION_NONE;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        if (view == null) {
            SimpleDraweeView imageView = new SimpleDraweeView(context);
            view = imageView;
        }
        // For example, with loop on and realCount 3, position 7 maps to 1, the second link.
        int realPosition = toRealPosition(position);
        // Guards against an index beyond the list, for example in a non-loop pager whose list
        // shrank. The view is then returned with no image or click handler.
        if (realPosition >= links.size()) {
            return view;
        }
        LinkEntity link = links.get(realPosition);
        ImageUtils.loadWithRadius(context.getResources(), (SimpleDraweeView) view, link.getImage(), R.drawable.preload);
        ExposureEvent event = null;
        // Only links of type game produce an exposure event. For any other type the event stays
        // null, and that null is still appended below.
        if ("game".equals(link.getType())) {
            GameEntity game = new GameEntity();
            game.setId(link.getLink());
            game.setName(link.getText());
            event = ExposureEvent.createEvent(game, exposureSources, null, EventType.EXPOSURE);
        }
        final ExposureEvent finalEvent = event;
        view.setOnClickListener(v -> onItemClick(link, position, finalEvent, v));
        itemData.getExposureEvents().add(finalEvent);
        return view;
    }

    private void onItemClick(LinkEntity link, int position, ExposureEvent event, View v) {
        int size = links.size();
        if (size == 0) {
            return;
        }

        if (context instanceof MainActivity) {
            // Inside MainActivity the slide is logged under a fixed page label instead of
            // pageName. The logged position is 1-based, so real index 1 gives "2".
            DataLogUtils.logSlide(context, link.getType(), link.getText(), "", String.valueOf(toRealPosition(position) % size + 1), "游戏库");
        } else {
            DataLogUtils.logSlide(context, link.getType(), link.getText(), "", String.valueOf(toRealPosition(position) % size + 1), pageName);
        }

        // The same 1-based index is reused for the tracking path, the event report and the link
        // opening.
        String positionStr = String.valueOf(toRealPosition(position) % size + 1);
        String path = StringUtils.concat("(", pageName, "-轮播图[", link.getText(), "=", link.getType(), "=", positionStr, "])");
        MtaHelper.reportEvent("轮播图", new String[]{pageName, positionStr});
        DirectUtils.INSTANCE.openLinkWithEvent(context, link, path, "轮播图[" + link.getText()
                + "=" + link.getType() + "=" + positionStr + "]", event);
    }

    private int toRealPosition(int position) {
        return loop ? position % realCount : position;
    }

    public int getDataCount() {
        return links == null ? 0 : links.size();
    }

    public void setItemData(GameItemData itemData) {
        // This is a reference comparison: only a different list object replaces links and
        // recomputes realCount.
        if(links != itemData.getLinkList()) {
            this.links = itemData.getLinkList();
            this.realCount = countLinks(itemData.getLinkList());
        }

        // The old exposure list is cleared and the new item data adopted with a fresh list only
        // when the current item data has a list. Otherwise the previous itemData is kept.
        if(this.itemData.getExposureEvents() != null) {
            this.itemData.getExposureEvents().clear();
            this.itemData = itemData;
            this.itemData.setExposureEvents(new ArrayList<>());
        }

        notifyDataSetChanged();
    }
}
