package com.gh.gamecenter.amway.search;

import com.gh.gamecenter.entity.GameEntity;

import java.util.Comparator;

// Orders games that show comments before the others
public final class ShowCommentComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        // The flags are negated, so a true showComment becomes the smaller value.
        return kotlin.comparisons.ComparisonsKt.compareValues(!((GameEntity) o1).getShowComment(), !((GameEntity) o2).getShowComment());
    }
}
