/*
 * An RxJava map step that passes each page of search results to
 * GameNewsSearchResultFragment.filterNews, which removes entries from that list in place, and then
 * passes the same list on downstream.
 */
package com.fenrovio.assistant.fragment.game;

import com.gh.gamecenter.entity.NewsEntity;

import io.reactivex.functions.Function;

import java.util.List;

public final class NewsFilterFunction implements Function<List<NewsEntity>, List<NewsEntity>>
{
    public final GameNewsSearchResultFragment  fragment;

    public NewsFilterFunction(GameNewsSearchResultFragment searchFragment)
    {
        fragment = searchFragment;
    }

    @Override
    public final List<NewsEntity> apply(List<NewsEntity> newsList)
    {
        // Runs on whatever thread map executes on, which is the io scheduler in loadNews; the
        // return value is not needed because the same list was changed in place.
        fragment.filterNews(newsList);
        return newsList;
    }
}
