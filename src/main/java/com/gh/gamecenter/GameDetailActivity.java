/*
 * Launches the game detail screen, which hosts GameDetailFragment, and sets that screen up once it
 * runs. Every static opener fills a Bundle with "gameId" and "entrance" plus optional keys such as
 * "GameEntity", "target", "libao", "openPlatformWindow", "skipGameComment" or "trace_event". It
 * turns that Bundle into an intent through createIntentWithBundle and starts it from the caller's
 * context. The openers that take an event also report a click exposure event before launching, and
 * may rewrite the caller's event payload in place. The instance methods set the layout, a
 * translucent status bar, the audio service lookup, the business id read from the fragment's
 * arguments, and a cache clean-up on destroy.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureReporter;
import com.gh.common.exposure.ExposureTraceFlattener;
import com.gh.common.exposure.EventType;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.gamedetail.GameDetailFragment;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import kotlin.Pair;

/**
 * The key strings written by the openers are shared with getBusinessId, which reads "gameId" back
 * from the current fragment's arguments, so renaming a key means changing both sides.
 */
public class GameDetailActivity extends NormalFragmentActivity {

    /**
     * Logs an analytics event with the game's name, or an empty string when the entity is null,
     * then stores both the id and the whole parcelable entity.
     */
    public static void startWithEntity(Context context, GameEntity gameEntity, String entrance) {
        AnalyticsUtils.logEvent(context, "详情页面", "游戏详情", gameEntity != null ? gameEntity.getName() : "");
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameEntity.getId());
        bundle.putString("entrance", entrance);
        bundle.putParcelable("GameEntity", gameEntity);

        Intent intent = createIntentWithBundle(context, GameDetailActivity.class, GameDetailFragment.class, bundle);
        context.startActivity(intent);
    }

    /**
     * target is stored under "target" unless it is -1, which means none; event may be null, in
     * which case no exposure work is done at all.
     */
    public static void startWithEntityTargetEvent(Context context, GameEntity gameEntity, String entrance, int target, ExposureEvent event) {
        AnalyticsUtils.logEvent(context, "详情页面", "游戏详情", gameEntity != null ? gameEntity.getName() : "");
        Bundle bundle = new Bundle();
        // The click event keeps the incoming event's source and flattened trace but is built for
        // gameEntity; it is reported at once and also stored under "trace_event".
        if (event != null) {
            java.util.List<ExposureEvent> flattenTrace = ExposureTraceFlattener.INSTANCE.flatten(event);
            ExposureEvent post = ExposureEvent.Companion.createEvent(gameEntity, event.getSource(), flattenTrace, EventType.CLICK);
            ExposureReporter.INSTANCE.report(post);
            bundle.putParcelable("trace_event", post);
        }

        // When the event was recorded for a different game than the one being opened, a fresh
        // exposure event for gameEntity is built only to take its payload, which then overwrites
        // the caller's event payload. This runs after the click event above, so the click was
        // built from the unchanged event. Example: payload game id "g1" and entity id "g2" leave
        // the caller's event holding a payload for "g2".
        if (gameEntity != null && event != null) {
            if (gameEntity.getId() != null && !gameEntity.getId().equals(event.getPayload().getGameId())) {
                java.util.List<ExposureEvent> flattenTrace = ExposureTraceFlattener.INSTANCE.flatten(event);
                ExposureEvent post = ExposureEvent.Companion.createEvent(gameEntity, event.getSource(), flattenTrace, EventType.EXPOSURE);
                event.setPayload(post.getPayload());
            }
        }

        // -1 is the value startWithEntityEvent passes; any other value, including 0, is stored.
        if (target != -1) {
            bundle.putInt("target", target);
        }
        bundle.putString("gameId", gameEntity.getId());
        bundle.putString("entrance", entrance);
        bundle.putParcelable("GameEntity", gameEntity);

        Intent intent = createIntentWithBundle(context, GameDetailActivity.class, GameDetailFragment.class, bundle);
        context.startActivity(intent);
    }

    public static void startWithEntityEvent(Context context, GameEntity gameEntity, String entrance, ExposureEvent event) {
        startWithEntityTargetEvent(context, gameEntity, entrance, -1, event);
    }

    /**
     * isLibao true adds target 1 and the "libao" flag; false leaves both keys out, giving the same
     * bundle as a plain id launch. Unlike the entity openers, nothing is logged.
     */
    public static void startWithLibaoFlag(Context context, String gameId, Boolean isLibao, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("entrance", entrance);

        if (isLibao) {
            bundle.putInt("target", 1);
            bundle.putBoolean("libao", true);
        }

        Intent intent = createIntentWithBundle(context, GameDetailActivity.class, GameDetailFragment.class, bundle);
        context.startActivity(intent);
    }

    public static void startWithGameId(Context context, String gameId, String entrance) {
        startWithLibaoFlag(context, gameId, false, entrance);
    }

    /**
     * Id-only form of startWithEntityTargetEvent: the click event uses a GameEntity made from
     * gameId and the game name in the event's payload, while the exposure event used to rewrite a
     * mismatched payload uses one made from gameId alone. No analytics event is logged and no
     * "GameEntity" key is added.
     */
    public static void startWithIdTargetEvent(Context context, String gameId, String entrance, int target, ExposureEvent event) {

        Bundle bundle = new Bundle();
        if (event != null) {
            java.util.List<ExposureEvent> flattenTrace = ExposureTraceFlattener.INSTANCE.flatten(event);
            ExposureEvent post = ExposureEvent.Companion.createEvent(new GameEntity(gameId, event.getPayload().getGameName()), event.getSource(), flattenTrace, EventType.CLICK);
            ExposureReporter.INSTANCE.report(post);
            bundle.putParcelable("trace_event", post);
        }
        if (event != null) {
            if (!gameId.equals(event.getPayload().getGameId())) {
                java.util.List<ExposureEvent> flattenTrace = ExposureTraceFlattener.INSTANCE.flatten(event);
                ExposureEvent post = ExposureEvent.Companion.createEvent(new GameEntity(gameId), event.getSource(), flattenTrace, EventType.EXPOSURE);
                event.setPayload(post.getPayload());
            }
        }

        if (target != -1) {
            bundle.putInt("target", target);
        }
        bundle.putString("gameId", gameId);
        bundle.putString("entrance", entrance);

        Intent intent = createIntentWithBundle(context, GameDetailActivity.class, GameDetailFragment.class, bundle);
        context.startActivity(intent);
    }

    public static void startWithIdEvent(Context context, String gameId, String entrance, ExposureEvent event) {
        startWithIdTargetEvent(context, gameId, entrance, -1, event);
    }

    /**
     * Adds "openPlatformWindow" on top of the plain id bundle; no target, entity or event is
     * passed.
     */
    public static void startWithPlatformWindow(Context context, String gameId, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("entrance", entrance);
        bundle.putBoolean("openPlatformWindow", true);

        Intent intent = createIntentWithBundle(context, GameDetailActivity.class, GameDetailFragment.class, bundle);
        context.startActivity(intent);
    }

    /**
     * Unlike startWithEntityTargetEvent, target is always stored, even -1, and nothing is logged
     * or reported.
     */
    public static void startWithEntityTarget(Context context, GameEntity gameEntity, int target, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("GameEntity", gameEntity);
        bundle.putString("gameId", gameEntity.getId());
        bundle.putString("entrance", entrance);
        bundle.putInt("target", target);

        Intent intent = createIntentWithBundle(context, GameDetailActivity.class, GameDetailFragment.class, bundle);
        context.startActivity(intent);
    }

    public static void startWithIdTarget(Context context, String gameId, int target, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("entrance", entrance);
        bundle.putInt("target", target);

        Intent intent = createIntentWithBundle(context, GameDetailActivity.class, GameDetailFragment.class, bundle);
        context.startActivity(intent);
    }

    /**
     * Adds "skipGameComment" on top of the plain entity bundle; unlike startWithEntity, no
     * analytics event is logged.
     */
    public static void startWithEntitySkipComment(Context context, GameEntity gameEntity, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("GameEntity", gameEntity);
        bundle.putString("gameId", gameEntity.getId());
        bundle.putString("entrance", entrance);
        bundle.putBoolean("skipGameComment", true);

        Intent intent = createIntentWithBundle(context, GameDetailActivity.class, GameDetailFragment.class, bundle);
        context.startActivity(intent);
    }

    public static void startWithIdSkipComment(Context context, String gameId, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("entrance", entrance);
        bundle.putBoolean("skipGameComment", true);

        Intent intent = createIntentWithBundle(context, GameDetailActivity.class, GameDetailFragment.class, bundle);
        context.startActivity(intent);
    }

    // Other names callers use for the same openers.
    public static void startGameDetailActivity(Context context, String gameId, String entrance) {
        startWithGameId(context, gameId, entrance);
    }

    public static void startGameDetailActivity(Context context, String gameId, String entrance, ExposureEvent event) {
        startWithIdEvent(context, gameId, entrance, event);
    }

    public static void startGameDetailActivity(Context context, GameEntity gameEntity, String entrance) {
        startWithEntity(context, gameEntity, entrance);
    }

    public static void startGameDetailActivity(Context context, GameEntity gameEntity, String entrance, ExposureEvent event) {
        startWithEntityEvent(context, gameEntity, entrance, event);
    }

    /**
     * The two start overloads differ only in the type of the second parameter, so a null literal
     * passed there needs a cast to pick one; the same holds for the startGameDetailActivity pairs.
     */
    public static void start(Context context, String gameId, String entrance, ExposureEvent event) {
        startWithIdEvent(context, gameId, entrance, event);
    }

    public static void start(Context context, GameEntity gameEntity, String entrance, ExposureEvent event) {
        startWithEntityEvent(context, gameEntity, entrance, event);
    }

    public static void startWithEntrance(Context context, String gameId, String entrance) {
        startWithGameId(context, gameId, entrance);
    }

    /** Same as startWithLibaoFlag (opens the gift tab when isLibao is true). */
    public static void a(Context context, String gameId, Boolean isLibao, String entrance) {
        startWithLibaoFlag(context, gameId, isLibao, entrance);
    }

    @Override
    protected Intent getFragmentIntent() {
        // Builds the bare host intent with no arguments; the static openers use
        // createIntentWithBundle instead to add theirs.
        return createIntent(this, GameDetailActivity.class, GameDetailFragment.class);
    }

    protected boolean useCustomLayout() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Audio service is taken from the application context instead of the activity
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                // Only AUDIO_SERVICE is redirected; every other name goes through the normal
                // lookup on the wrapped newBase.
                if (Context.AUDIO_SERVICE.equals(name)) {
                    // Inside the anonymous wrapper this call resolves to the wrapper's own
                    // getApplicationContext, which delegates to newBase.
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    @Override
    public Pair<String, String> getBusinessId() {
        // The cast relies on the current fragment being a GameDetailFragment, which is the
        // fragment class every intent built here names.
        GameDetailFragment fragment = (GameDetailFragment) getCurrentFragment();
        if (fragment.getArguments() != null) {
            // The second element is always empty; when the fragment has no arguments the method
            // returns null instead of a pair.
            return new Pair<>(fragment.getArguments().getString("gameId"), "");
        } else {
            return null;
        }

    }

    @Override
    public String getActivityNameInChinese() {
        return "游戏详情";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, once the base setup has finished.
        DensityUtils.setStatusBarTranslucent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the "game_detail_come_in" entry from HaloApp's cache after the base teardown, when
        // this screen is destroyed.
        HaloApp.removeCache("game_detail_come_in");
    }
}
