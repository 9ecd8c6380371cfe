/*
 * Holds one community post (an answer, an article or a video). Gson fills it from the JSON keys
 * given in @SerializedName, and most fields start with non-null defaults so readers can skip null
 * checks. Two converters reshape it. transformArticleEntity copies its fields into an
 * ArticleEntity and builds a CommunityEntity from bbs. transformForumVideoEntity fills a
 * ForumVideoEntity from the post's own video fields, or from its first listed video, narrowed
 * through getPassVideos when the viewer is not the author. Instances can also cross a Parcel, and
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.gh.gamecenter.qa.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.gh.common.annotation.FieldMarker;
import com.gh.common.annotation.SyncField;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.TimeUtils;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.ForumVideoEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.entity.SimpleGame;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.entity.VideoInfo;
import com.gh.gamecenter.user.UserManager;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AnswerEntity implements Parcelable {
    public static final Companion Companion = new Companion();

    /**
     * Rebuilds each instance through the Parcel constructor, which reads the fields back in the
     * order writeToParcel wrote them.
     */
    public static final Parcelable.Creator<AnswerEntity> CREATOR = new Parcelable.Creator<AnswerEntity>() {
        @Override
        public AnswerEntity createFromParcel(Parcel parcel) {
            return new AnswerEntity(parcel);
        }

        @Override
        public AnswerEntity[] newArray(int size) {
            return new AnswerEntity[size];
        }
    };

    /**
     * Empty rather than null by default; the Parcel constructor also turns a null read back into
     * an empty string.
     */
    private String primaryKey = "";

    /**
     * Bound to the JSON key community_id, while communityId below has no annotation, so it is
     * filled only from a key named communityId or by its setter.
     */
    @SerializedName("community_id")
    private String articleCommunityId = "";

    private String communityId;

    private long orderTag;

    /**
     * Filled from the JSON key _id and may stay null; both converters substitute an empty string
     * for a null id.
     */
    @SerializedName("_id")
    private String id;

    private String brief;

    @SerializedName("title")
    private String articleTitle;

    /**
     * Nested question data from the question key; transformForumVideoEntity takes its title for
     * posts whose type does not start with video.
     */
    @FieldMarker
    @SerializedName("question")
    private Questions questions = new Questions();

    private List<String> images = new ArrayList<>();

    @SerializedName("images_info")
    private List<ImageInfo> imagesInfo = new ArrayList<>();

    /**
     * Holds videos of every status; getPassVideos narrows it to those whose status is pass, and
     * transformForumVideoEntity picks between the two lists.
     */
    private List<CommunityVideoEntity> videos = new ArrayList<>();

    @SyncField(syncNames = {"ANSWER_VOTE_COUNT", "ARTICLE_VOTE_COUNT"})
    private int vote;

    @SerializedName("comment_count")
    private int commentCount;

    private UserEntity user = new UserEntity(null, null,
            null, null, null, null, null, 127, null);

    @SerializedName("community_name")
    private String communityName;

    private boolean active = true;

    private String type = "";

    /**
     * Boxed so JSON can set it to null; transformArticleEntity and writeToParcel both treat a null
     * time as 0.
     */
    private Long time = 0L;

    private boolean read = true;

    private MeEntity me = new MeEntity(false, false, false,
            false, false, false, false, false, null, false, false,
            false, false, false, false, false, false, false, false, false,
            false, false, false, false, null, false, false, false, false, null,
            false, null, null, false, -1, 3, null);

    private boolean commentable = true;

    @SyncField(syncNames = "ANSWER_COUNT")
    @SerializedName("answer_count")
    private int answerCount;

    @SerializedName("answer_id")
    private String answerId = "";

    /**
     * Starts as an empty CommunityEntity so transformArticleEntity can call bbs getters without a
     * null check, unless a setter or JSON replaces it with null.
     */
    private CommunityEntity bbs = new CommunityEntity();


    private String description = "";

    private String des = "";

    private String url = "";

    @SerializedName("video_info")
    private VideoInfo videoInfo = new VideoInfo();

    private String poster = "";

    private long length;

    private Count count = new Count();

    private String status = "";

    private String content = "";

    @SerializedName("edit_time")
    private long editTime;

    /**
     * Nested instance of this same class from the popular_answer key; writeToParcel does not write
     * it, so a copy rebuilt from a Parcel has it null.
     */
    @SerializedName("popular_answer")
    private AnswerEntity popularAnswer;

    @SerializedName("sequence_id")
    private String sequenceId;

    public AnswerEntity() {
    }

    public final String getPrimaryKey() {
        return primaryKey;
    }

    public final void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public final String getArticleCommunityId() {
        return articleCommunityId;
    }

    public final void setArticleCommunityId(String articleCommunityId) {
        this.articleCommunityId = articleCommunityId;
    }

    public final String getCommunityId() {
        return communityId;
    }

    public final void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public final long getOrderTag() {
        return orderTag;
    }

    public final void setOrderTag(long orderTag) {
        this.orderTag = orderTag;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getBrief() {
        return brief;
    }

    public final void setBrief(String brief) {
        this.brief = brief;
    }

    public final String getArticleTitle() {
        return articleTitle;
    }

    public final void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public final Questions getQuestions() {
        return questions;
    }

    public final void setQuestions(Questions questions) {
        this.questions = questions;
    }

    public final List<String> getImages() {
        return images;
    }

    public final void setImages(List<String> images) {
        this.images = images;
    }

    public final List<ImageInfo> getImagesInfo() {
        return imagesInfo;
    }

    public final void setImagesInfo(List<ImageInfo> imagesInfo) {
        this.imagesInfo = imagesInfo;
    }

    public final List<CommunityVideoEntity> getVideos() {
        return videos;
    }

    public final void setVideos(List<CommunityVideoEntity> videos) {
        this.videos = videos;
    }

    public final int getVote() {
        return vote;
    }

    public final void setVote(int vote) {
        this.vote = vote;
    }

    public final int getCommentCount() {
        return commentCount;
    }

    public final void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public final UserEntity getUser() {
        return user;
    }

    public final void setUser(UserEntity user) {
        this.user = user;
    }

    public final String getCommunityName() {
        return communityName;
    }

    public final void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public final boolean getActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final Long getTime() {
        return time;
    }

    public final void setTime(Long time) {
        this.time = time;
    }

    public final boolean getRead() {
        return read;
    }

    public final void setRead(boolean read) {
        this.read = read;
    }

    public final MeEntity getMe() {
        return me;
    }

    public final void setMe(MeEntity me) {
        this.me = me;
    }

    public final boolean getCommentable() {
        return commentable;
    }

    public final void setCommentable(boolean commentable) {
        this.commentable = commentable;
    }

    public final int getAnswerCount() {
        return answerCount;
    }

    public final void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public final String getAnswerId() {
        return answerId;
    }

    public final void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public final CommunityEntity getBbs() {
        return bbs;
    }

    public final void setBbs(CommunityEntity bbs) {
        this.bbs = bbs;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getDes() {
        return des;
    }

    public final void setDes(String des) {
        this.des = des;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public final void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public final String getPoster() {
        return poster;
    }

    public final void setPoster(String poster) {
        this.poster = poster;
    }

    public final long getLength() {
        return length;
    }

    public final void setLength(long length) {
        this.length = length;
    }

    public final Count getCount() {
        return count;
    }

    public final void setCount(Count count) {
        this.count = count;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final long getEditTime() {
        return editTime;
    }

    public final void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public final AnswerEntity getPopularAnswer() {
        return popularAnswer;
    }

    public final void setPopularAnswer(AnswerEntity popularAnswer) {
        this.popularAnswer = popularAnswer;
    }

    public final String getSequenceId() {
        return sequenceId;
    }

    public final void setSequenceId(String sequenceId) {
        this.sequenceId = sequenceId;
    }

    /**
     * Returns a new list of only the videos whose status equals pass, compared null-safely so a
     * null status is simply skipped; e.g. statuses pass, pending, pass give a two-item list, and
     * this.videos itself is not changed.
     */
    public final List<CommunityVideoEntity> getPassVideos() {
        List<CommunityVideoEntity> videos = new ArrayList<>();
        for (CommunityVideoEntity video : this.videos) {
            if (Intrinsics.areEqual(video.getStatus(), "pass")) {
                videos.add(video);
            }
        }
        return videos;
    }

    /**
     * Builds an ArticleEntity by handing this entity's lists, user, count and me objects to the
     * article's setters, replacing a null id or title with an empty string.
     */
    public final ArticleEntity transformArticleEntity() {
        ArticleEntity article = new ArticleEntity();
        article.setId(id != null ? id : "");
        // Uses brief unless it is null or empty, then description, then an empty string; e.g.
        // brief "" with description "abc" gives "abc", and both null gives "".
        article.setBrief(brief == null || brief.length() == 0 ? description != null ? description : "" : brief);
        article.setTitle(articleTitle != null ? articleTitle : "");
        article.setImages(images);
        article.setVideos(videos);
        article.setUser(user);
        Long timeValue = time;
        // Only the first TimeEntity value comes from time (0 when time is null); the other three
        // are set to 0.
        article.setTime(new TimeEntity(timeValue != null ? timeValue.longValue() : 0L, 0L, 0L, 0L));
        article.setCount(count);
        article.setActive(active);
        article.setOrderTag(orderTag);
        article.setRead(read);
        article.setMe(me);
        article.setCommentable(commentable);
        // The community is rebuilt from bbs with the fixed strings choiceness and game_bbs; icon
        // and icon subscript are null when bbs has no game.
        String bbsId = bbs.getId();
        String bbsName = bbs.getName();
        SimpleGame game = bbs.getGame();
        String icon = game != null ? game.getIcon() : null;
        game = bbs.getGame();
        String iconSubscript = game != null ? game.getIconSubscript() : null;
        SimpleGame bbsGame = bbs.getGame();
        CommunityEntity community = new CommunityEntity(bbsId, bbsName, "choiceness", icon, iconSubscript, "game_bbs", bbsGame);
        article.setCommunity(community);
        // The article's bbs is set from the community just assigned, so both carry the values
        // built from this entity's bbs.
        article.setBbs(article.getCommunity());
        article.setImagesInfo(imagesInfo);
        article.setDes(des);
        article.setUrl(url);
        article.setVideoInfo(videoInfo);
        article.setPoster(poster);
        article.setLength(length);
        article.setType(type);
        article.setCount(count);
        return article;
    }

    /**
     * Returns a ForumVideoEntity whose filled fields depend on type; anything not set below keeps
     * the constructor's null, zero or false arguments.
     */
    public final ForumVideoEntity transformForumVideoEntity() {
        ForumVideoEntity video = new ForumVideoEntity(null, null, null,
                null, null, null, null, 0
                , 0, null, null, null, null, null,
                null, null, null, 0, null, null,
                false, null, null, null, null, null,
                false, null, 268435455, null);
        // Case-sensitive prefix test: type video or video_x copies the post's own video fields,
        // while any other type, including the empty default, goes to the question branch.
        if (StringsKt.startsWith(type, "video", false)) {
            video.setId(id != null ? id : "");
            video.setTitle(articleTitle != null ? articleTitle : "");
            video.setDes(des);
            video.setUrl(url);
            video.setStatus(status);
            video.setPoster(poster);
            video.setLength(length);
            // Duration text is derived from length through TimeUtils.formatDuration, so length and
            // duration always agree in this branch.
            video.setDuration(TimeUtils.formatDuration(length));
            video.setVideoInfo(videoInfo);
            // The mute flag comes from the video_play_mute preference and is true when that
            // preference is unset; both branches read it the same way.
            video.setVideoIsMuted(PreferenceUtils.getBooleanWithDefault("video_play_mute", true));
        } else {
            // Title comes from the question rather than articleTitle, and des from brief; a null
            // in either becomes an empty string.
            video.setTitle(questions.getTitle() != null ? questions.getTitle() : "");
            video.setDes(brief != null ? brief : "");
            video.setVideoIsMuted(PreferenceUtils.getBooleanWithDefault("video_play_mute", true));
            String userId = user.getId();
            UserManager userManager = UserManager.getInstance();
            // The author sees all own videos, everyone else only approved ones
            List<CommunityVideoEntity> videos;
            // Ids are compared null-safely, so a null author id matches only a null current user
            // id.
            if (Intrinsics.areEqual(userId, userManager.getUserId())) {
                videos = this.videos;
            } else {
                videos = getPassVideos();
            }
            // Only the first video of the chosen list is used; when the list is empty, id, url,
            // poster, status, duration and video size all keep their defaults.
            if (!videos.isEmpty()) {
                video.setId(videos.get(0).getId());
                video.setUrl(videos.get(0).getUrl());
                video.setPoster(videos.get(0).getPoster());
                video.setStatus(status);
                video.setDuration(videos.get(0).getDuration());
                // Width and height go into a fresh VideoInfo built from the chosen video, not into
                // this entity's own videoInfo.
                video.setVideoInfo(new VideoInfo(videos.get(0).getWidth(), videos.get(0).getHeight()));
            }
        }
        return video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(primaryKey);
        dest.writeString(communityId);
        dest.writeString(articleCommunityId);
        dest.writeLong(orderTag);
        dest.writeString(id);
        dest.writeString(brief);
        dest.writeString(articleTitle);
        dest.writeParcelable(questions, flags);
        dest.writeStringList(images);
        dest.writeInt(vote);
        dest.writeInt(commentCount);
        dest.writeParcelable(user, flags);
        dest.writeString(communityName);
        // The boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(active ? (byte) 1 : (byte) 0);
        dest.writeString(type);
        Long timeValue = time;
        // A null time is written as 0, so a rebuilt copy has 0 rather than null.
        dest.writeLong(timeValue != null ? timeValue.longValue() : 0L);
        dest.writeString(des);
        dest.writeString(url);
        dest.writeParcelable(videoInfo, flags);
        dest.writeString(poster);
        dest.writeLong(length);
        dest.writeParcelable(count, flags);
        dest.writeString(status);
        dest.writeString(content);
    }

    /**
     * Calls this() first so fields the parcel does not carry keep their initializer values. Null
     * strings and objects read back are then replaced with empty values, except id, brief,
     * articleTitle and communityName, which may stay null.
     */
    public AnswerEntity(Parcel parcel) {
        this();
        primaryKey = parcel.readString();
        if (primaryKey == null) {
            primaryKey = "";
        }

        communityId = parcel.readString();
        if (communityId == null) {
            communityId = "";
        }

        articleCommunityId = parcel.readString();
        if (articleCommunityId == null) {
            articleCommunityId = "";
        }

        orderTag = parcel.readLong();
        id = parcel.readString();
        brief = parcel.readString();
        articleTitle = parcel.readString();
        questions = (Questions) parcel.readParcelable(Questions.class.getClassLoader());
        if (questions == null) {
            questions = new Questions();
        }

        images = parcel.createStringArrayList();
        if (images == null) {
            images = new ArrayList();
        }

        vote = parcel.readInt();
        commentCount = parcel.readInt();
        user = (UserEntity) parcel.readParcelable(UserEntity.class.getClassLoader());
        if (user == null) {
            // Same default user the field initializer builds, so a missing user reads like a
            // freshly created entity.
            user = new UserEntity(null, null, null, null, null, null, null, 127, null);
        }

        communityName = parcel.readString();
        active = parcel.readByte() != (byte) 0;
        type = parcel.readString();
        if (type == null) {
            type = "";
        }

        time = parcel.readLong();
        des = parcel.readString();
        if (des == null) {
            des = "";
        }

        url = parcel.readString();
        if (url == null) {
            url = "";
        }

        videoInfo = (VideoInfo) parcel.readParcelable(VideoInfo.class.getClassLoader());
        if (videoInfo == null) {
            videoInfo = new VideoInfo();
        }

        poster = parcel.readString();
        if (poster == null) {
            poster = "";
        }

        length = parcel.readLong();
        count = (Count) parcel.readParcelable(Count.class.getClassLoader());
        if (count == null) {
            count = new Count();
        }

        status = parcel.readString();
        if (status == null) {
            status = "";
        }

        content = parcel.readString();
        if (content == null) {
            content = "";
        }

    }

    /**
     * Empty holder with a private constructor and no members.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
