/*
 * Pairs a ForumEntity with a follow flag; there are no setters, so both are fixed at construction
 * unless code in the same package writes the package-private fields.
 */
package com.gh.gamecenter.eventbus;

import com.gh.gamecenter.entity.ForumEntity;

public class EBForumFollowChange {
    ForumEntity forumEntity;
    boolean isFollow;

    public EBForumFollowChange(ForumEntity forumEntity, boolean isFollow) {
        this.forumEntity = forumEntity;
        this.isFollow = isFollow;
    }

    public ForumEntity getForumEntity() {
        return forumEntity;
    }

    public boolean isFollow() {
        return isFollow;
    }
}
