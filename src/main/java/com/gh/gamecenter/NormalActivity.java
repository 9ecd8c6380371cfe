/*
 * Hosts a single fragment whose class is chosen at run time from intent extras. The static helpers
 * store the fragment's canonical class name under "normalFragmentName" and its arguments under
 * "normalFragmentBundle"; loadFragment reads these back, reuses a fragment already tagged with
 * that name or instantiates a new one, and puts it into the container returned by
 * resetLoginDialogFlag(). currentFragment is the shared state: menu clicks, back presses and every
 * touch event are forwarded to it whenever it is a NormalFragment. After the activity is
 * recreated, the fragment manager restores the fragments itself, and onCreate only points
 * currentFragment at them again.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.gh.base.BaseToolbarActivity;
import com.ghyx.game.R;
import com.gh.gamecenter.normal.NormalFragment;

public class NormalActivity extends BaseToolbarActivity {
    private Fragment currentFragment;//当前处于顶部的fragment

    /**
     * Only builds the intent and leaves starting it to the caller; the me parameter lets a
     * subclass of NormalActivity be the target.
     */
    public static Intent getTargetIntent(Context context, Class<? extends NormalActivity> me, Class<? extends Fragment> clazz, Bundle bundle) {
        Intent intent = new Intent(context, me);

        intent.putExtra("normalFragmentName", clazz.getCanonicalName());
        intent.putExtra("normalFragmentBundle", bundle);
        return intent;
    }

    /**
     * Carries no bundle, so loadFragment passes null arguments unless a parent intent supplies
     * extras.
     */
    public static Intent getTargetIntent(Context context, Class<? extends NormalActivity> me, Class<? extends Fragment> clazz) {
        Intent intent = new Intent(context, me);

        intent.putExtra("normalFragmentName", clazz.getCanonicalName());
        return intent;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the start from a context that is not an Activity; setFlags
     * replaces any flags already set on the intent.
     */
    public static void startNormalActivityWithFlags(Context context, Class<? extends NormalFragment> clazz, Bundle bundle) {
        Intent intent = new Intent(context, NormalActivity.class);

        intent.putExtra("normalFragmentName", clazz.getCanonicalName());
        intent.putExtra("normalFragmentBundle", bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * clazz must name a Fragment subclass with a public no-argument constructor, because
     * loadFragment creates it by name through Fragment.instantiate.
     */
    public static void startFragment(Context context, Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(context, NormalActivity.class);

        intent.putExtra("normalFragmentName", clazz.getCanonicalName());
        intent.putExtra("normalFragmentBundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // On first creation the fragment is built from the intent; after recreation the
            // restored fragment is only re-referenced, and if several NormalFragments are restored
            // the last one in the list wins.
            if (savedInstanceState == null) {
                loadFragment(getIntent());
            } else {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof NormalFragment) {
                        currentFragment = fragment;
                    }
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The fragment is loaded from the new intent; getIntent() still returns the original
        // intent, because setIntent is not called here.
        if (getIntent() != null) {
            loadFragment(intent);
        }
    }

    /**
     * 加载fragment
     *
     * @param intent 需要传递对应的NormalFragment类名的extra，对应的key为 "normalFragmentName"，
     *               和对应的bundle，对应的key为 "normalFragmentBundle"。
     *               类名为空时改用 {@link #getParentIntent()} 中的类名
     */
    private void loadFragment(Intent intent) {
        String fragmentClassName = intent.getStringExtra("normalFragmentName");
        Bundle fragmentBundle = intent.getBundleExtra("normalFragmentBundle");

        if (TextUtils.isEmpty(fragmentClassName)) {// 没有类名时从 getParentIntent() 读取
            if (getParentIntent() == null) {
                return;
            } else {
                fragmentClassName = getParentIntent().getStringExtra("normalFragmentName");
                // When the intent has no bundle, all extras of the activity's own intent become
                // the fragment's arguments.
                fragmentBundle = (fragmentBundle == null) ? getIntent().getExtras() : fragmentBundle;
                if (TextUtils.isEmpty(fragmentClassName)) {
                    return;
                }
            }
        }

        // The class name doubles as the transaction tag, so loading the same class a second time
        // reuses that instance, and the new bundle is not applied to it.
        currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentClassName);

        if (currentFragment == null) {
            currentFragment = Fragment.instantiate(this, fragmentClassName, fragmentBundle);
        }

        // replace removes whatever is in the container; commit is asynchronous, so the fragment is
        // attached only when the transaction runs.
        getSupportFragmentManager().beginTransaction()
                .replace(resetLoginDialogFlag(), currentFragment, fragmentClassName)
                .commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }

    /**
     * 承载fragment的容器id
     */
    public int resetLoginDialogFlag() {
        return R.id.normal_content;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The fragment sees the item first, and super then handles it in every case.
        if (currentFragment instanceof NormalFragment) {
            ((NormalFragment) currentFragment).onMenuItemSelected(item);
        }

        return super.onMenuItemClick(item);
    }

    @Override
    public void onBackPressed() {
        // The fragment is consulted only while it is attached; when isBackIntercepted() returns
        // true, the activity does nothing more.
        if (currentFragment instanceof NormalFragment && currentFragment.isAdded()) {
            if (!((NormalFragment) currentFragment).isBackIntercepted()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch event reaches the fragment before normal view dispatch, and the fragment
        // cannot stop that dispatch.
        if (currentFragment instanceof NormalFragment) {
            ((NormalFragment) currentFragment).onTouchEventReceived(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns null here; subclasses can override it to supply a fallback class name when the
     * launching intent has none.
     */
    protected Intent getParentIntent() {
        return null;
    }
}
