/*
 * Shows a page titled 安利墙 for the game passed under the "data" argument and wires three text
 * views. One opens that game's detail page, or closes the host activity when no game was passed;
 * one just closes the activity; one opens the comment rules web page. Views are found through a
 * per-id cache that fills on first use and is cleared when the view is destroyed.
 */
package com.gh.gamecenter.amway;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.normal.NormalFragment;
import com.ghyx.game.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AmwaySuccessFragment extends NormalFragment {
    /**
     * Null when there are no arguments or no "data" entry; a value of any other type fails the
     * cast in onCreate.
     */
    public GameEntity game;
    private HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        this.game = (GameEntity) (arguments != null ? arguments.get("data") : null);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setNavigationTitle("安利墙");
        ((TextView) _$_findCachedViewById(R.id.checkCommentBtn)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                if (game != null) {
                    // The detail page is opened with the same 安利墙 label used as this page's title.
                    GameDetailActivity.startWithEntity(requireContext(), game, "安利墙");
                } else {
                    requireActivity().finish();
                }
            }
        });
        ((TextView) _$_findCachedViewById(R.id.checkAmwayBtn)).setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                requireActivity().finish();
            }
        });
        TextView commentRuleTv = (TextView) _$_findCachedViewById(R.id.commentRuleTv);
        commentRuleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                startActivity(WebActivity.createCommentRulesIntent(requireContext()));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_amway_success;
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    /**
     * Looks each id up in a lazily created map. A miss searches the current root view; before the
     * view exists or after it is gone this returns null without caching. A null lookup is stored
     * too but, being null, is searched again next time.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared once the view is gone so a later view does not get views from the destroyed
        // hierarchy.
        _$_clearFindViewByIdCache();
    }
}
