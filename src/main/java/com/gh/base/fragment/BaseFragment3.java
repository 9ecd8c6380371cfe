package com.gh.base.fragment;

import android.view.View;
import android.view.ViewStub;

import com.ghyx.game.R;

import java.util.HashMap;

/**
 * Shows a stub layout and inflates the real content from getStubLayoutId() only the first time the
 * fragment becomes visible.
 */
public abstract class BaseFragment3 extends BaseFragment2 {

    private ViewStub stub;

    /**
     * The content layout inflated into the stub on first visibility; by default getLayoutId(), so a
     * subclass may give its content layout either way.
     */
    protected int getStubLayoutId() {
        return getLayoutId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stub;
    }

    /**
     * The shell with the stub is always the fragment view, whatever getLayoutId() returns.
     */
    @Override
    protected View getInflatedLayout() {
        return View.inflate(getContext(), R.layout.fragment_stub, null);
    }

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // mCachedView is the shell layout at this point; inflateStub later replaces it with the
        // inflated content.
        stub = (ViewStub) mCachedView.findViewById(R.id.stub);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        inflateStub();
        setupViews();
        // Listeners are bound only after inflation, so views found in bindViews exist by then.
        bindListeners();
    }

    /**
     * Runs once the content layout is inflated, with mCachedView being that content: the place to
     * look its views up.
     */
    protected void setupViews() {
    }

    protected void inflateStub() {
        if (stub != null) {
            stub.setLayoutResource(getStubLayoutId());
        }
        if (stub != null) {
            stub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public final void onInflate(ViewStub stub, View view) {
                    bindViews(view);
                }
            });
        }
        // A ViewStub can inflate only once; calling this again after the stub is gone sets
        // mCachedView to null.
        mCachedView = stub != null? stub.inflate() : null;
    }

    protected void bindViews(View inflatedView) {
    }

    protected void bindListeners() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view tree and must not outlive it.
        _$_clearFindViewByIdCache();
    }

    private HashMap cachedViews4;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = cachedViews4;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (cachedViews4 == null) {
            cachedViews4 = new HashMap();
        }
        View view = (View) cachedViews4.get(id);
        // A null lookup result is cached too, but it is looked up again on each call because get
        // returns null.
        if (view == null) {
            View root = getView();
            // With no root view nothing is cached, so a later call after the view is created can
            // still find it.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            cachedViews4.put(id, view);
        }
        return view;
    }
}
