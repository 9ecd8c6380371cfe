package com.fenrovio.assistant.fragment.game;

import h.a.x.h_2;

import java.util.List;

/**
 * Runs on each search response before delivery, applying the fragment's news processing and
 * de-duplication.
 */
public final class NewsFilterFunction implements h_2
{
    public final GameNewsSearchResultFragment  fragment;

    public NewsFilterFunction(GameNewsSearchResultFragment gamenewssearchresultfragment)
    {
        fragment = gamenewssearchresultfragment;
    }

    @Override
    public final Object apply(Object obj)
    {
        GameNewsSearchResultFragment gamenewssearchresultfragment = fragment;
        // The same list instance is returned after it is changed in place by filterNews.
        List list = (List)obj;
        gamenewssearchresultfragment.filterNews(list);
        return list;
    }
}
