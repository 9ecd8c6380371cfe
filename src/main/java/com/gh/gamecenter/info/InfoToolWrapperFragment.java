/*
 * Hosts a search toolbar above the information-center tabs by adding a SearchToolbarFragment and
 * an InfoWrapperFragment as child fragments in one transaction once the view exists.
 */
package com.gh.gamecenter.info;

import android.os.Bundle;
import android.view.View;

import com.gh.base.fragment.BaseFragment;
import com.ghyx.game.R;
import com.gh.gamecenter.fragment.SearchToolbarFragment;

public class InfoToolWrapperFragment extends BaseFragment {

    private SearchToolbarFragment searchToolbarFragment;

    @Override
    protected int getLayoutId() {
        return com.ghyx.game.R.layout.fragment_wrapper_toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchToolbarFragment = new SearchToolbarFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both child fragments are added to the containers only when not already present.
        if (getChildFragmentManager().findFragmentById(R.id.wrapper_toolbar) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.wrapper_toolbar, searchToolbarFragment)
                    .add(R.id.wrapper_main_content, new InfoWrapperFragment())
                    .commit();
        }
    }
}
