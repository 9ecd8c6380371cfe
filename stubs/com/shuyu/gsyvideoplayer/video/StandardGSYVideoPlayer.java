// Stand-in for GSYVideoPlayer (com.shuyu:gsyVideoPlayer, jcenter only, not served).
// The standard player view: the controls of getLayoutId() found by the usual ids (start, thumb,
// layout_top, layout_bottom, progress, current, total, bottom_progressbar, loading, fullscreen,
// back, title, surface_container), shown per play state, tap and double-tap handling, the seek bar,
// and a full-screen copy of the view laid over the activity. Playback itself is as in GSYVideoView.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ghyx.game.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class StandardGSYVideoPlayer extends GSYVideoView
        implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    private static final int TOUCH_THRESHOLD = 80;
    private static final String FULLSCREEN_TAG = "gsy_full_screen";

    // Set in init(), which runs from the super constructor: no initialisers here.
    protected View mStartButton;
    protected View mThumbImageViewLayout;
    protected View mTopContainer;
    protected View mBottomContainer;
    protected ViewGroup mTextureViewContainer;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected View mLoadingProgressBar;
    protected View mFullscreenButton;
    protected View mBackButton;
    protected TextView mTitleTextView;
    /** Double taps on the picture: the player's own detector calls touchDoubleUp; subclasses may replace it. */
    protected GestureDetector gestureDetector;
    /** Set by players that turn the screen for full screen. */
    protected OrientationUtils mOrientationUtils;

    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mIsTouchWiget = true;
    protected boolean mIsTouchWigetFull = true;
    protected boolean mRotateViewAuto = true;
    /**
     * mRotateViewAuto and mShowFullAnimation are only stored here; the library uses them to turn
     * the screen and to animate into full screen.
     */
    protected boolean mShowFullAnimation = true;
    /**
     * Only stored here; the library scales the seek distance of a sideways drag by this ratio.
     */
    protected float mSeekRatio = 1f;
    /**
     * The enlarge and shrink images are only kept and copied to the full-screen player here; the
     * library sets them on the fullscreen button.
     */
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;
    protected final Runnable mCheckoutTask = () -> setStateAndUi(mCurrentState);
    private View.OnClickListener mBackFromFullScreenListener;
    private StandardGSYVideoPlayer mSmallPlayer;
    private float mDownX;
    private float mDownY;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findViewById(R.id.start);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mTextureViewContainer = findViewById(R.id.surface_container);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mLoadingProgressBar = findViewById(R.id.loading);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mBackButton = findViewById(R.id.back);
        mTitleTextView = findViewById(R.id.title);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(this);
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnClickListener(this);
        }
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(this);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnClickListener(this);
            mTextureViewContainer.setOnTouchListener(this);
        }
        gestureDetector = new GestureDetector(context.getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return super.onDoubleTap(e);
            }
        });
    }

    public View getStartButton() {
        return mStartButton;
    }

    /** The shared manager; players with a manager of their own override this. */
    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public int getEnlargeImageRes() {
        return mEnlargeImageRes;
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
    }

    public int getShrinkImageRes() {
        return mShrinkImageRes;
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        mIsTouchWigetFull = isTouchWigetFull;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setSeekRatio(float seekRatio) {
        mSeekRatio = seekRatio;
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean set = super.setUp(url, cacheWithPlay, title);
        if (mTitleTextView != null) {
            mTitleTextView.setText(mTitle);
        }
        return set;
    }

    @Override
    public void setStateAndUi(int state) {
        super.setStateAndUi(state);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    public void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Controls shown here stay until the next tap; the library hides them again after a delay
     * while playing.
     */
    private void showControls(int start, int loading, int thumb, boolean bars) {
        setViewShowState(mTopContainer, bars ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, bars ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomProgressBar, bars ? INVISIBLE : VISIBLE);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        updateStartImage();
    }

    public void changeUiToNormal() {
        showControls(VISIBLE, INVISIBLE, VISIBLE, true);
    }

    public void changeUiToPreparingShow() {
        showControls(INVISIBLE, VISIBLE, INVISIBLE, true);
    }

    public void changeUiToPlayingShow() {
        showControls(VISIBLE, INVISIBLE, INVISIBLE, true);
    }

    public void changeUiToPauseShow() {
        showControls(VISIBLE, INVISIBLE, INVISIBLE, true);
    }

    public void changeUiToPlayingBufferingShow() {
        showControls(INVISIBLE, VISIBLE, INVISIBLE, true);
    }

    public void changeUiToCompleteShow() {
        showControls(VISIBLE, INVISIBLE, VISIBLE, true);
    }

    public void changeUiToError() {
        showControls(VISIBLE, INVISIBLE, INVISIBLE, true);
    }

    public void changeUiToClear() {
        hideAllWidget();
    }

    public void changeUiToPrepareingClear() {
        showControls(INVISIBLE, VISIBLE, INVISIBLE, false);
    }

    public void changeUiToPlayingClear() {
        showControls(INVISIBLE, INVISIBLE, INVISIBLE, false);
    }

    public void changeUiToPlayingBufferingClear() {
        showControls(INVISIBLE, VISIBLE, INVISIBLE, false);
    }

    public void changeUiToCompleteClear() {
        showControls(VISIBLE, INVISIBLE, VISIBLE, false);
    }

    public void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /** Marks the start button as "playing" while the state is playing. */
    public void updateStartImage() {
        if (mStartButton != null) {
            mStartButton.setActivated(mCurrentState == CURRENT_STATE_PLAYING);
        }
    }

    /** A tap on the picture: shows the controls when hidden, hides them when shown. */
    public void onClickUiToggle(MotionEvent e) {
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                if (shown) {
                    changeUiToPlayingClear();
                } else {
                    changeUiToPlayingShow();
                }
                break;
            case CURRENT_STATE_PREPAREING:
                if (shown) {
                    changeUiToPrepareingClear();
                } else {
                    changeUiToPreparingShow();
                }
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (shown) {
                    changeUiToPlayingBufferingClear();
                } else {
                    changeUiToPlayingBufferingShow();
                }
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
                break;
            default:
                if (shown) {
                    hideAllWidget();
                } else {
                    setStateAndUi(mCurrentState);
                }
                break;
        }
    }

    /** A double tap: play/pause. */
    public void touchDoubleUp(MotionEvent e) {
        clickStartIcon();
    }

    /** A drag on the picture: a sideways drag seeks, an upright one sets the volume or brightness. */
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Only the flags are set here, so a drag seeks nothing and changes no volume or
        // brightness; the library then does so and shows a dialog for it.
        if (absDeltaX >= TOUCH_THRESHOLD && absDeltaX > absDeltaY) {
            mChangePosition = mCurrentState != CURRENT_STATE_ERROR;
        } else if (absDeltaY >= TOUCH_THRESHOLD) {
            if (mDownX < getWidth() / 2f) {
                mBrightness = true;
            } else {
                mChangeVolume = true;
            }
        }
    }

    public void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        if (mProgressBar != null && (forceChange || !mChangePosition)) {
            mProgressBar.setProgress(progress);
            mProgressBar.setSecondaryProgress(secProgress);
        }
        if (mBottomProgressBar != null) {
            mBottomProgressBar.setProgress(progress);
            mBottomProgressBar.setSecondaryProgress(secProgress);
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(currentTime));
        }
        if (mTotalTimeTextView != null && totalTime > 0) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(totalTime));
        }
    }

    public void resetProgressAndTime() {
        setProgressAndTime(0, 0, 0, 0, true);
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(CommonUtil.stringForTime(0));
        }
    }

    /** Re-applies the UI of the current state a moment later. */
    public void checkoutState() {
        removeCallbacks(mCheckoutTask);
        postDelayed(mCheckoutTask, 500);
    }

    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
                }
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
                }
                if (isShowNetConfirm()) {
                    showWifiDialog();
                } else {
                    startPlayLogic();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mStartButton) {
            clickStartIcon();
        } else if (v == mThumbImageViewLayout) {
            if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == -1 || mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                clickStartIcon();
            }
        } else if (v == mFullscreenButton) {
            if (mIfCurrentIsFullscreen) {
                if (mBackFromFullScreenListener != null) {
                    mBackFromFullScreenListener.onClick(v);
                }
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        } else if (v == mTextureViewContainer && mVideoAllCallBack != null) {
            mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        boolean touchWidget = mIfCurrentIsFullscreen ? mIsTouchWigetFull : mIsTouchWiget;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchWidget && !mChangePosition && !mChangeVolume && !mBrightness) {
                    touchSurfaceMoveFullLogic(Math.abs(event.getX() - mDownX), Math.abs(event.getY() - mDownY));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    onClickUiToggle(event);
                }
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar != null && isInPlayingState()) {
            long position = (long) seekBar.getProgress() * getDuration() / 100;
            seekTo(position);
        }
    }

    public void setBackFromFullScreenListener(View.OnClickListener listener) {
        mBackFromFullScreenListener = listener;
    }

    /**
     * Lays a new player of the same class over the activity's content, set up with this one's video
     * and state, marked full screen; its back and fullscreen buttons come back through
     * clearFullscreenLayout(). @return the full-screen player, or null without an activity
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored and nothing turns or animates here; the library
        // hides the bars they name and keeps the same playback going in the new player.
        Activity activity = findActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        StandardGSYVideoPlayer full;
        try {
            // The library builds the copy through a (Context, Boolean) constructor; here a
            // subclass needs a public constructor taking only a Context, else null is returned.
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            return null;
        }
        full.setTag(FULLSCREEN_TAG);
        full.mIfCurrentIsFullscreen = true;
        full.mSmallPlayer = this;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mEnlargeImageRes = mEnlargeImageRes;
        full.mShrinkImageRes = mShrinkImageRes;
        full.setUp(mOriginUrl, mCache, mTitle);
        full.mCurrentPosition = mCurrentPosition;
        full.setStateAndUi(mCurrentState < 0 ? CURRENT_STATE_NORMAL : mCurrentState);
        View.OnClickListener back = v -> clearFullscreenLayout();
        full.setBackFromFullScreenListener(back);
        if (full.mBackButton != null) {
            full.mBackButton.setOnClickListener(back);
        }
        content.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        }
        return full;
    }

    /** Takes the full-screen player (of this view, or this one if it is it) off the activity. */
    public void clearFullscreenLayout() {
        // The screen is not turned back to portrait here; the library's return from full screen
        // does that through its OrientationUtils.
        StandardGSYVideoPlayer small = mSmallPlayer != null ? mSmallPlayer : this;
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View full = content == null ? null : content.findViewWithTag(FULLSCREEN_TAG);
        if (full instanceof StandardGSYVideoPlayer) {
            StandardGSYVideoPlayer fullPlayer = (StandardGSYVideoPlayer) full;
            small.mCurrentPosition = fullPlayer.mCurrentPosition;
            content.removeView(full);
            small.setStateAndUi(fullPlayer.mCurrentState);
            if (small.mVideoAllCallBack != null) {
                small.mVideoAllCallBack.onQuitFullscreen(small.mOriginUrl, small.mTitle, small);
            }
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
