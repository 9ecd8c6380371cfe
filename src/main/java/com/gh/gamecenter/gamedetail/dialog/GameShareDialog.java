package com.gh.gamecenter.gamedetail.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.gh.common.dialog.BaseDialog;
import com.gh.common.util.ActionTracker;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.EventTracker;
import com.gh.common.util.ShareUtils;
import com.gh.gamecenter.SuggestionActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.databinding.DialogGameDetailMoreBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SimpleGameEntity;
import com.gh.gamecenter.suggest.SuggestType;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameShareDialog extends BaseDialog {
    /**
     * This single launcher instance is how the dialog is opened, so the game entity is set before
     * the fragment is added.
     */
    public static final ShareDialogLauncher companion = new ShareDialogLauncher(null);
    private HashMap _$_findViewCache;
    /**
     * Null until onCreateView runs; every reader checks it and throws
     * UninitializedPropertyAccessException for binding when it is still null.
     */
    private DialogGameDetailMoreBinding binding;
    /**
     * May be null; each share field then falls back to an empty string, and event parameters carry
     * a null or empty name.
     */
    private GameEntity gameEntity;

    public static final class ShareDialogLauncher {
        /**
         * Only reachable through the synthetic constructor below, which the companion field calls
         * with a null marker.
         */
        private ShareDialogLauncher() {
        }

        public /* synthetic */ ShareDialogLauncher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null gameEntity makes this return without showing anything; a null activity or
         * shareCode throws first.
         */
        public final void show(AppCompatActivity activity, GameEntity gameEntity, String shareCode) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(shareCode, "shareCode");
            if (gameEntity == null) {
                return;
            }
            // The lookup uses the fully qualified class name as its tag, the same tag the new
            // dialog is shown with below.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(GameShareDialog.class.getName());
            // A fragment found under this tag but of another type is treated as absent, so a new
            // dialog is created.
            if (!(fragment instanceof GameShareDialog)) {
                fragment = null;
            }
            GameShareDialog gameShareDialog = (GameShareDialog) fragment;
            if (gameShareDialog == null) {
                GameShareDialog newDialog = new GameShareDialog();
                // Both setters run before show so the entity is in place when onViewCreated fills
                // the icon and name.
                newDialog.setGameEntity(gameEntity);
                newDialog.setShareCode(shareCode);
                // Because this tag is the one looked up above, a later call made while this dialog
                // is attached takes the reuse branch.
                newDialog.show(activity.getSupportFragmentManager(), GameShareDialog.class.getName());
                return;
            }
            // The dialog is already attached: update its game and bring it back
            gameShareDialog.setGameEntity(gameEntity);
            gameShareDialog.setShareCode(shareCode);
            // transaction.show makes the existing fragment visible again without creating a new
            // view; click handlers read getGameEntity when tapped, so they use the entity set
            // here.
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "activity.supportFragmentManager.beginTransaction()");
            transaction.show(gameShareDialog);
            transaction.commit();
        }
    }

    /**
     * Joins one of two fixed prefixes with the game id: isPublishVersion picks the release share
     * page, and otherwise the development stats page is used. For id 42 on a release build, the
     * result is the release prefix followed by 42.
     */
    public final String getShareUrl() {
        String url;
        if (CommonUtilsKt.isPublishVersion()) {
            StringBuilder builder = new StringBuilder();
            builder.append("http://m.share-portal.example/game/");
            GameEntity entity = this.gameEntity;
            builder.append(entity != null ? entity.getId() : null);
            url = builder.toString();
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("https://static-web.stats-portal.example/gamestats-dev/index.html#/game/");
            GameEntity entity = this.gameEntity;
            builder.append(entity != null ? entity.getId() : null);
            url = builder.toString();
        }
        return url;
    }

    public final GameEntity getGameEntity() {
        return this.gameEntity;
    }

    public final void setGameEntity(GameEntity gameEntity) {
        this.gameEntity = gameEntity;
    }

    /**
     * Builds a ShareUtils for the current game each time a share button is tapped, so the content
     * matches the entity held at that moment.
     */
    public final ShareUtils buildShareUtils() {
        ArrayList<String> tags;
        // The URL is computed first, from the same entity the other share fields are read from
        // below.
        String shareUrl = getShareUrl();
        ShareUtils shareUtils = ShareUtils.getInstance(requireContext());
        // The entrance starts as game, and only the tag loop below can change it.
        ShareUtils.ShareEntrance entrance = ShareUtils.ShareEntrance.game;
        GameEntity tagEntity = this.gameEntity;
        // A null entity or a null tag list is read as no tags, which leaves the entrance at game.
        if (tagEntity == null || (tags = tagEntity.getTag()) == null) {
            tags = new ArrayList<>();
        }
        // Any tag other than the official-version tag marks the game as a plugin
        for (String tag : tags) {
            // There is no break, and a matching tag never resets the entrance. Tags holding only
            // the official-version tag give game, that tag plus any other give plugin, and an
            // empty list gives game.
            if (!Intrinsics.areEqual("官方版", tag)) {
                entrance = ShareUtils.ShareEntrance.plugin;
            }
        }
        // requireActivity and requireContext throw IllegalStateException if the fragment is not
        // attached; this runs from click handlers while the dialog is on screen.
        FragmentActivity activity = requireActivity();
        GameEntity iconEntity = this.gameEntity;
        String icon;
        // Icon, name, brief and id each fall back to an empty string when the entity or the field
        // is null, so setShareContent never gets a null for these.
        if (iconEntity == null || (icon = iconEntity.getIcon()) == null) {
            icon = "";
        }
        GameEntity nameEntity = this.gameEntity;
        String name;
        if (nameEntity == null || (name = nameEntity.getName()) == null) {
            name = "";
        }
        GameEntity briefEntity = this.gameEntity;
        String brief;
        if (briefEntity == null || (brief = briefEntity.getBrief()) == null) {
            brief = "";
        }
        GameEntity idEntity = this.gameEntity;
        String id;
        if (idEntity == null || (id = idEntity.getId()) == null) {
            id = "";
        }
        // The argument order is activity, URL, icon, name, brief, entrance and id, with null for
        // the last parameter.
        shareUtils.setShareContent(activity, shareUrl, icon, name, brief, entrance, id, null);
        Intrinsics.checkNotNullExpressionValue(shareUtils, "shareUtils");
        return shareUtils;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the dialog framework adds the returned root view itself.
        DialogGameDetailMoreBinding dialogBinding = DialogGameDetailMoreBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(dialogBinding, "DialogGameDetailMoreBind…flater, container, false)");
        // The binding is stored before anything else reads it; onViewCreated and the two layout
        // getters depend on this.
        this.binding = dialogBinding;
        if (dialogBinding != null) {
            return dialogBinding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Header views are filled only when an entity is present; with a null entity they keep
        // their layout defaults while the buttons are still wired.
        GameEntity currentEntity = this.gameEntity;
        if (currentEntity != null) {
            DialogGameDetailMoreBinding iconBinding = this.binding;
            if (iconBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // displayGameIcon receives the whole entity, so the icon view reads what it needs from
            // it.
            iconBinding.gameIconView.displayGameIcon(currentEntity);
            DialogGameDetailMoreBinding nameBinding = this.binding;
            if (nameBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TextView textView = nameBinding.gameNameTv;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.gameNameTv");
            textView.setText(currentEntity.getName());
        }
        DialogGameDetailMoreBinding wechatBinding = this.binding;
        if (wechatBinding != null) {
            wechatBinding.shareWechatTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Shares first, then logs. It records a content-share event with the channel
                    // label and game name, and a share_game_detail action with the game id; either
                    // value is null when no entity is set.
                    GameShareDialog.this.buildShareUtils().shareToWechat();
                    String[] params = new String[2];
                    params[0] = "微信好友";
                    GameEntity entity = GameShareDialog.this.getGameEntity();
                    params[1] = entity != null ? entity.getName() : null;
                    EventTracker.onEvent("内容分享", params);
                    GameEntity trackedEntity = GameShareDialog.this.getGameEntity();
                    ActionTracker.track("share_game_detail", trackedEntity != null ? trackedEntity.getId() : null);
                }
            });
            DialogGameDetailMoreBinding momentsBinding = this.binding;
            if (momentsBinding != null) {
                momentsBinding.sharePyquanTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Same order as the WeChat handler: share to Moments, then the two log
                        // calls with this button's channel label.
                        GameShareDialog.this.buildShareUtils().shareToWechatMoments();
                        String[] params = new String[2];
                        params[0] = "微信朋友圈";
                        GameEntity entity = GameShareDialog.this.getGameEntity();
                        params[1] = entity != null ? entity.getName() : null;
                        EventTracker.onEvent("内容分享", params);
                        GameEntity trackedEntity = GameShareDialog.this.getGameEntity();
                        ActionTracker.track("share_game_detail", trackedEntity != null ? trackedEntity.getId() : null);
                    }
                });
                DialogGameDetailMoreBinding qqBinding = this.binding;
                if (qqBinding != null) {
                    qqBinding.shareQqTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View v) {
                            // Same share-then-log pattern, sending through shareToQQ.
                            GameShareDialog.this.buildShareUtils().shareToQQ();
                            String[] params = new String[2];
                            params[0] = "QQ好友";
                            GameEntity entity = GameShareDialog.this.getGameEntity();
                            params[1] = entity != null ? entity.getName() : null;
                            EventTracker.onEvent("内容分享", params);
                            GameEntity trackedEntity = GameShareDialog.this.getGameEntity();
                            ActionTracker.track("share_game_detail", trackedEntity != null ? trackedEntity.getId() : null);
                        }
                    });
                    DialogGameDetailMoreBinding qzoneBinding = this.binding;
                    if (qzoneBinding != null) {
                        qzoneBinding.shareQqzoneTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                // Sends through shareToQZone; logging matches the other share
                                // buttons.
                                GameShareDialog.this.buildShareUtils().shareToQZone();
                                String[] params = new String[2];
                                params[0] = "QQ空间";
                                GameEntity entity = GameShareDialog.this.getGameEntity();
                                params[1] = entity != null ? entity.getName() : null;
                                EventTracker.onEvent("内容分享", params);
                                GameEntity trackedEntity = GameShareDialog.this.getGameEntity();
                                ActionTracker.track("share_game_detail", trackedEntity != null ? trackedEntity.getId() : null);
                            }
                        });
                        DialogGameDetailMoreBinding weiboBinding = this.binding;
                        if (weiboBinding != null) {
                            weiboBinding.shareWeiboTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    // Sends through shareToWeibo, with the same event and action
                                    // logging.
                                    GameShareDialog.this.buildShareUtils().shareToWeibo();
                                    String[] params = new String[2];
                                    params[0] = "新浪微博";
                                    GameEntity entity = GameShareDialog.this.getGameEntity();
                                    params[1] = entity != null ? entity.getName() : null;
                                    EventTracker.onEvent("内容分享", params);
                                    GameEntity trackedEntity = GameShareDialog.this.getGameEntity();
                                    ActionTracker.track("share_game_detail", trackedEntity != null ? trackedEntity.getId() : null);
                                }
                            });
                            DialogGameDetailMoreBinding smsBinding = this.binding;
                            if (smsBinding != null) {
                                smsBinding.shareSmsTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View v) {
                                        // Sends through shareToSms, with the same event and action
                                        // logging.
                                        GameShareDialog.this.buildShareUtils().shareToSms();
                                        String[] params = new String[2];
                                        params[0] = "短信";
                                        GameEntity entity = GameShareDialog.this.getGameEntity();
                                        params[1] = entity != null ? entity.getName() : null;
                                        EventTracker.onEvent("内容分享", params);
                                        GameEntity trackedEntity = GameShareDialog.this.getGameEntity();
                                        ActionTracker.track("share_game_detail", trackedEntity != null ? trackedEntity.getId() : null);
                                    }
                                });
                                DialogGameDetailMoreBinding copyLinkBinding = this.binding;
                                if (copyLinkBinding != null) {
                                    copyLinkBinding.copyLinkTv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View v) {
                                            // Copies the same URL that buildShareUtils also
                                            // computes. Unlike the share buttons, this one logs
                                            // only the content-share event, with no
                                            // share_game_detail action.
                                            GameShareDialog.this.buildShareUtils().copyLink(GameShareDialog.this.getShareUrl());
                                            String[] params = new String[2];
                                            params[0] = "复制链接";
                                            GameEntity entity = GameShareDialog.this.getGameEntity();
                                            params[1] = entity != null ? entity.getName() : null;
                                            EventTracker.onEvent("内容分享", params);
                                        }
                                    });
                                    DialogGameDetailMoreBinding feedbackBinding = this.binding;
                                    if (feedbackBinding != null) {
                                        feedbackBinding.feedbackTv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public final void onClick(View v) {
                                                // Opens the suggestion screen with the game-question
                                                // type, passing the category, the name and a
                                                // SimpleGameEntity built from the current entity.
                                                Context context = GameShareDialog.this.requireContext();
                                                SuggestType gameQuestion = SuggestType.gameQuestion;
                                                GameEntity entity = GameShareDialog.this.getGameEntity();
                                                String gameName = null;
                                                // String.valueOf turns a missing entity or category
                                                // into the text null rather than an empty string.
                                                String category = String.valueOf(entity != null ? entity.getGameCategory() : null);
                                                GameEntity nameEntity = GameShareDialog.this.getGameEntity();
                                                if (nameEntity != null) {
                                                    // gameName stays null without an entity, while
                                                    // simpleName below falls back to an empty string, so
                                                    // the two arguments can differ for the same missing
                                                    // data.
                                                    gameName = nameEntity.getName();
                                                }
                                                GameEntity idEntity = GameShareDialog.this.getGameEntity();
                                                String eventName = "";
                                                String id;
                                                if (idEntity == null || (id = idEntity.getId()) == null) {
                                                    id = "";
                                                }
                                                GameEntity simpleNameEntity = GameShareDialog.this.getGameEntity();
                                                String simpleName;
                                                if (simpleNameEntity == null || (simpleName = simpleNameEntity.getName()) == null) {
                                                    simpleName = "";
                                                }
                                                // The icon is left empty.
                                                SuggestionActivity.startWithGame(context, gameQuestion, category, gameName, new SimpleGameEntity(id, simpleName, ""));
                                                // Logged under the game-detail category, not the
                                                // content-share one, with an empty name when none is
                                                // known.
                                                String[] params = new String[2];
                                                params[0] = "问题反馈按钮";
                                                GameEntity eventEntity = GameShareDialog.this.getGameEntity();
                                                if (eventEntity != null) {
                                                    String entityName = eventEntity.getName();
                                                    if (entityName != null) {
                                                        eventName = entityName;
                                                    }
                                                }
                                                params[1] = eventName;
                                                EventTracker.onEvent("游戏详情_新", params);
                                            }
                                        });
                                        DialogGameDetailMoreBinding copyrightBinding = this.binding;
                                        if (copyrightBinding != null) {
                                            copyrightBinding.copyrightTv.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View v) {
                                                    GameShareDialog.this.requireContext().startActivity(WebActivity.getCopyrightIntent(GameShareDialog.this.requireContext()));
                                                    String[] params = new String[2];
                                                    params[0] = "版权申诉按钮";
                                                    GameEntity entity = GameShareDialog.this.getGameEntity();
                                                    String name;
                                                    if (entity == null || (name = entity.getName()) == null) {
                                                        name = "";
                                                    }
                                                    params[1] = name;
                                                    EventTracker.onEvent("游戏详情_新", params);
                                                }
                                            });
                                            DialogGameDetailMoreBinding cancelBinding = this.binding;
                                            if (cancelBinding != null) {
                                                cancelBinding.cancelTv.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public final void onClick(View v) {
                                                        // dismissAllowingStateLoss does not throw when the
                                                        // host state has already been saved, which plain
                                                        // dismiss would.
                                                        GameShareDialog.this.dismissAllowingStateLoss();
                                                    }
                                                });
                                            } else {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Returns the drag-to-close handle for BaseDialog; like getRootLayout, it throws if called
     * before onCreateView has set binding.
     */
    @Override
    public View getDragCloseView() {
        DialogGameDetailMoreBinding dialogBinding = this.binding;
        if (dialogBinding != null) {
            View view = dialogBinding.dragClose;
            Intrinsics.checkNotNullExpressionValue(view, "binding.dragClose");
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Hands BaseDialog the root of the inflated layout, the same view onCreateView returned.
     */
    @Override
    public View getRootLayout() {
        DialogGameDetailMoreBinding dialogBinding = this.binding;
        if (dialogBinding != null) {
            View root = dialogBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            return root;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    // The share code is only checked, not stored
    public final void setShareCode(String shareCode) {
        // A null code throws here even though the value is then dropped.
        Intrinsics.checkNotNullParameter(shareCode, "<set-?>");
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
}
