/*
 * Gson model for one message: the envelope holds its id, time, type string, read flag and sender,
 * plus one nested object for each kind of subject (article, comment, dialogue, question, answer,
 * game, video, reply, activity). Every subject field except fold starts as an empty instance, so
 * when the JSON omits a key the getter still returns an object, whose own fields are then null or
 * empty. Gson fills fields by reflection, so the null checks in the setters guard only calls from
 * code, not parsing. Article and Answer also implement Parcelable, so they can be put into Android
 * bundles and intents.
 */
package com.gh.gamecenter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MessageEntity {
    /**
     * Gson reads either "_id" or "message_id" into this field and always writes it back as "_id".
     */
    @SerializedName(alternate = {"message_id"}, value = "_id")
    private String id = "";

    private long time;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        // checkParameterIsNotNull throws on null, so a setter call can never store a null id;
        // every setter below that has this check follows the same rule.
        Intrinsics.checkParameterIsNotNull(id, "<set-?>");
        this.id = id;
    }

    public final long getTime() {
        return this.time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    /**
     * Subject objects start out as empty instances. Because Gson uses the implicit no-arg
     * constructor, a key missing from the JSON leaves this default in place, and callers can read
     * fields without checking the object itself for null.
     */
    private Article article = new Article();

    private Comment comment = new Comment();

    private Dialogue dialogue = new Dialogue();

    private Question question = new Question();

    private Answer answer = new Answer();

    /**
     * Starts empty; no code here gives the type string any meaning.
     */
    private String type = "";

    /**
     * Defaults to true, so a message whose JSON has no "read" key is treated as already read.
     */
    private boolean read = true;

    /**
     * Stored under the JSON key "user". The last argument, 127, has its seven low bits set, one
     * for each of the seven leading null arguments.
     */
    @SerializedName("user")
    private UserEntity userEntity = new UserEntity(null, null, null, null, null, null, null, 127, null);

    private SimpleGame game = new SimpleGame();

    private Video video = new Video();

    private Reply reply = new Reply();

    private Activity activity = new Activity();

    /**
     * Unlike the other subject fields, fold has no default, so getFold returns null unless the
     * JSON carries a fold object; callers must check for null.
     */
    private Fold fold;

    public final Fold getFold() {
        return this.fold;
    }

    public final void setFold(Fold fold) {
        this.fold = fold;
    }

    public final Article getArticle() {
        return this.article;
    }

    public final void setArticle(Article article) {
        Intrinsics.checkParameterIsNotNull(article, "<set-?>");
        this.article = article;
    }

    public final Comment getComment() {
        return this.comment;
    }

    public final void setComment(Comment comment) {
        Intrinsics.checkParameterIsNotNull(comment, "<set-?>");
        this.comment = comment;
    }

    public final Dialogue getDialogue() {
        return this.dialogue;
    }

    public final void setDialogue(Dialogue dialogue) {
        Intrinsics.checkParameterIsNotNull(dialogue, "<set-?>");
        this.dialogue = dialogue;
    }

    public final Question getQuestion() {
        return this.question;
    }

    public final void setQuestion(Question question) {
        Intrinsics.checkParameterIsNotNull(question, "<set-?>");
        this.question = question;
    }

    public final Answer getAnswer() {
        return this.answer;
    }

    public final void setAnswer(Answer answer) {
        Intrinsics.checkParameterIsNotNull(answer, "<set-?>");
        this.answer = answer;
    }

    public final boolean getRead() {
        return this.read;
    }

    public final void setRead(boolean read) {
        this.read = read;
    }

    public final UserEntity getUserEntity() {
        return this.userEntity;
    }

    public final void setUserEntity(UserEntity userEntity) {
        Intrinsics.checkParameterIsNotNull(userEntity, "<set-?>");
        this.userEntity = userEntity;
    }

    public final SimpleGame getGame() {
        return this.game;
    }

    public final void setGame(SimpleGame game) {
        Intrinsics.checkParameterIsNotNull(game, "<set-?>");
        this.game = game;
    }

    public final Video getVideo() {
        return this.video;
    }

    public final void setVideo(Video video) {
        Intrinsics.checkParameterIsNotNull(video, "<set-?>");
        this.video = video;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        Intrinsics.checkParameterIsNotNull(type, "<set-?>");
        this.type = type;
    }

    public final Reply getReply() {
        return this.reply;
    }

    public final void setReply(Reply reply) {
        Intrinsics.checkParameterIsNotNull(reply, "<set-?>");
        this.reply = reply;
    }

    public final Activity getActivity() {
        return this.activity;
    }

    public final void setActivity(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "<set-?>");
        this.activity = activity;
    }

    /**
     * Plain Gson holder with no defaults; every field stays null when its key is absent.
     */
    public static final class Activity {
        @SerializedName("_id")
        private String id;

        @SerializedName("image_url")
        private String imageUrl;

        private String title;

        /**
         * Read from "url_comment", separately from the plain url field below.
         */
        @SerializedName("url_comment")
        private String urlComment;

        private String url;

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getImageUrl() {
            return this.imageUrl;
        }

        public final void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getUrl() {
            return this.url;
        }

        public final void setUrl(String url) {
            this.url = url;
        }

        public final String getUrlComment() {
            return this.urlComment;
        }

        public final void setUrlComment(String urlComment) {
            this.urlComment = urlComment;
        }
    }

    /**
     * Carries its own "_id" as well as a "comment_id" key; both are plain nullable strings.
     */
    public static final class Reply {
        @SerializedName("comment_id")
        private String commentId;

        private String content;

        @SerializedName("_id")
        private String id;

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getContent() {
            return this.content;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public final String getCommentId() {
            return this.commentId;
        }

        public final void setCommentId(String commentId) {
            this.commentId = commentId;
        }
    }

    public static final class Video {
        @SerializedName("_id")
        private String id;

        private String poster;

        private String title;

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getPoster() {
            return this.poster;
        }

        public final void setPoster(String poster) {
            this.poster = poster;
        }
    }

    /**
     * Gson model that can also be written to a Parcel. The write order and the read order must
     * match, because a Parcel stores values by position, not by name.
     */
    public static final class Answer implements Parcelable {
        public static final Companion Companion = new Companion(null);

        /**
         * Android finds this static field named CREATOR when it rebuilds an Answer from a Parcel.
         * newArray only allocates an array filled with nulls.
         */
        public static final Parcelable.Creator<Answer> CREATOR = new Parcelable.Creator<Answer>() {
            @Override
            public Answer createFromParcel(Parcel parcel) {
                Intrinsics.checkParameterIsNotNull(parcel, "parcel");
                return new Answer(parcel);
            }

            @Override
            public Answer[] newArray(int i) {
                return new Answer[i];
            }
        };

        private String content;

        @SerializedName("_id")
        private String id;

        /**
         * Starts as an empty mutable list, so getImages is non-null unless Gson meets an explicit
         * JSON null.
         */
        private List<String> images = new ArrayList();

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final List<String> getImages() {
            return this.images;
        }

        public final void setImages(List<String> images) {
            Intrinsics.checkParameterIsNotNull(images, "<set-?>");
            this.images = images;
        }

        public final String getContent() {
            return this.content;
        }

        public final void setContent(String content) {
            this.content = content;
        }

        public Answer() {
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * Write order is id, content, images. Answer(Parcel) must read in exactly this order;
         * swapping two writeString calls would silently put the content into id.
         */
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            parcel.writeString(this.id);
            parcel.writeString(this.content);
            parcel.writeStringList(this.images);
        }

        public Answer(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            this.id = parcel.readString();
            this.content = parcel.readString();
            // createStringArrayList returns null when the written list was null. For example, an
            // Answer with images = null comes back with a new empty list instead, so images is
            // never null after unparcelling.
            ArrayList createStringArrayList = parcel.createStringArrayList();
            this.images = createStringArrayList == null ? new ArrayList() : createStringArrayList;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * Same shape as Answer, plus a title, but read only through Gson; it is not Parcelable.
     */
    public static final class Question {
        @SerializedName("_id")
        private String id;

        private List<String> images = new ArrayList();

        private String title;

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final List<String> getImages() {
            return this.images;
        }

        public final void setImages(List<String> images) {
            Intrinsics.checkParameterIsNotNull(images, "<set-?>");
            this.images = images;
        }
    }

    /**
     * Pairs a From and a To, both created empty, so getFrom and getTo return objects even when the
     * JSON omits them.
     */
    public static final class Dialogue {
        private From from = new From();

        private To to = new To();

        public final From getFrom() {
            return this.from;
        }

        public final void setFrom(From from) {
            Intrinsics.checkParameterIsNotNull(from, "<set-?>");
            this.from = from;
        }

        public final To getTo() {
            return this.to;
        }

        public final void setTo(To to) {
            Intrinsics.checkParameterIsNotNull(to, "<set-?>");
            this.to = to;
        }
    }

    /**
     * Holds content, "_id" and "top_id", the same fields as Comment; From below lacks top_id.
     */
    public static final class To {
        private String content;

        @SerializedName("_id")
        private String id;

        @SerializedName("top_id")
        private String topId;

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getTopId() {
            return this.topId;
        }

        public final void setTopId(String topId) {
            this.topId = topId;
        }

        public final String getContent() {
            return this.content;
        }

        public final void setContent(String content) {
            this.content = content;
        }
    }

    public static final class From {
        private String content;

        @SerializedName("_id")
        private String id;

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getContent() {
            return this.content;
        }

        public final void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Fields are nullable strings with no defaults, so an empty Comment from the parent's
     * initializer has all three set to null.
     */
    public static final class Comment {
        private String content;

        @SerializedName("_id")
        private String id;

        @SerializedName("top_id")
        private String topId;

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getTopId() {
            return this.topId;
        }

        public final void setTopId(String topId) {
            this.topId = topId;
        }

        public final String getContent() {
            return this.content;
        }

        public final void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Parcelable Gson model. Its five fields go through writeToParcel and the Parcel constructor
     * in one fixed order.
     */
    public static final class Article implements Parcelable {
        public static final Companion Companion = new Companion(null);

        /**
         * Android rebuilds an Article from a Parcel through this CREATOR field, using the Parcel
         * constructor below.
         */
        public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
            @Override
            public Article createFromParcel(Parcel parcel) {
                Intrinsics.checkParameterIsNotNull(parcel, "parcel");
                return new Article(parcel);
            }

            @Override
            public Article[] newArray(int i) {
                return new Article[i];
            }
        };

        /**
         * Read from "community_id"; it is the fourth value in the Parcel layout.
         */
        @SerializedName("community_id")
        private String communityId;

        @SerializedName("_id")
        private String id;

        private List<String> images = new ArrayList();

        private String thumb;

        private String title;

        public final String getId() {
            return this.id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final List<String> getImages() {
            return this.images;
        }

        public final void setImages(List<String> images) {
            Intrinsics.checkParameterIsNotNull(images, "<set-?>");
            this.images = images;
        }

        public final String getThumb() {
            return this.thumb;
        }

        public final void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public final String getTitle() {
            return this.title;
        }

        public final void setTitle(String title) {
            this.title = title;
        }

        public final String getCommunityId() {
            return this.communityId;
        }

        public final void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public Article() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Order is id, title, thumb, communityId, images. Article(Parcel) reads in this same
         * sequence, so any new field must be added at the same position in both methods.
         */
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            parcel.writeString(this.id);
            parcel.writeString(this.title);
            parcel.writeString(this.thumb);
            parcel.writeString(this.communityId);
            parcel.writeStringList(this.images);
        }

        public Article(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            this.id = parcel.readString();
            this.title = parcel.readString();
            this.thumb = parcel.readString();
            this.communityId = parcel.readString();
            // A null list written by writeStringList comes back as null and is replaced by an
            // empty list, so images holds zero entries rather than null.
            ArrayList createStringArrayList = parcel.createStringArrayList();
            this.images = createStringArrayList == null ? new ArrayList() : createStringArrayList;
        }

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }

    /**
     * Unlike the other subjects, Fold is not created by default. When present, number defaults to
     * 0 and resourceId to an empty string.
     */
    public static final class Fold {
        private int number;

        @SerializedName("resource_id")
        private String resourceId = "";

        public final int getNumber() {
            return this.number;
        }

        public final void setNumber(int number) {
            this.number = number;
        }

        public final String getResourceId() {
            return this.resourceId;
        }

        public final void setResourceId(String resourceId) {
            Intrinsics.checkParameterIsNotNull(resourceId, "<set-?>");
            this.resourceId = resourceId;
        }
    }
}
