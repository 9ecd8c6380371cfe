/*
 * Hosts one fragment, named by its class name in an Intent extra, inside a container of the
 * activity_normal layout. The static factories write the "normalFragmentName" and optional
 * "normalFragmentBundle" extras, and onCreate and onNewIntent hand an intent to loadFragment. The
 * shown fragment is kept in currentFragment, and touches, menu clicks and back presses reach it
 * first when it is a BaseFragment.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gh.base.BaseToolbarActivity;
import com.gh.base.fragment.BaseFragment;
import com.ghyx.game.R;

import java.util.List;

public class NormalFragmentActivity extends BaseToolbarActivity  {
    /**
     * Fallback source of the fragment name when the launching intent has none; it returns null
     * here, so loadFragment then shows nothing unless a subclass overrides it.
     */
    protected Intent getFragmentIntent() {
        return null;
    }

    private Fragment currentFragment;

    /**
     * The canonical class name stored here is later passed to Fragment.instantiate and also used
     * as the fragment's tag.
     */
    public static Intent createIntent(Context context,
                                      Class<? extends NormalFragmentActivity> activityClass,
                                      Class<? extends BaseFragment> fragmentClass) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("normalFragmentName", fragmentClass.getCanonicalName());
        return intent;
    }

    public static Intent createIntentWithBundle(Context context,
                                                Class<? extends NormalFragmentActivity> activityClass,
                                                Class<? extends BaseFragment> fragmentClass,
                                                Bundle bundle) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("normalFragmentName", fragmentClass.getCanonicalName());
        intent.putExtra("normalFragmentBundle", bundle);
        return intent;
    }

    public static Intent getTargetIntent(Context context,
                                         Class<? extends NormalFragmentActivity> activityClass,
                                         Class<? extends BaseFragment> fragmentClass) {
        return createIntent(context, activityClass, fragmentClass);
    }

    public static Intent getTargetIntent(Context context,
                                         Class<? extends NormalFragmentActivity> activityClass,
                                         Class<? extends BaseFragment> fragmentClass,
                                         Bundle bundle) {
        return createIntentWithBundle(context, activityClass, fragmentClass, bundle);
    }

    public int getContainerId() {
        return R.id.normal_content;
    }

    /**
     * The name and bundle come from the given intent. If the name is empty, the name comes from
     * getFragmentIntent() and, when no bundle was sent, all extras of the activity's own intent
     * become the arguments. An empty name at either step ends the method with no transaction.
     */
    private void loadFragment(Intent intent) {
        String fragmentName = intent.getStringExtra("normalFragmentName");
        Bundle bundle = intent.getBundleExtra("normalFragmentBundle");

        if (TextUtils.isEmpty(fragmentName)) {
            if (getFragmentIntent() == null) return;
            fragmentName = getFragmentIntent().getStringExtra("normalFragmentName");
            if(bundle == null){
                bundle = getIntent().getExtras();
            }
            if (TextUtils.isEmpty(fragmentName)) return;
        }
        // Looking the tag up first means that loading the same class again, for example from
        // onNewIntent, keeps the existing instance, and the new bundle is not applied to it.
        currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentName);

        if (currentFragment == null) {
            currentFragment = Fragment.instantiate(this, fragmentName, bundle);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever is in the container first; commit is asynchronous, so the
        // fragment is not yet attached when this method returns.
        fragmentTransaction.replace(getContainerId(), currentFragment, fragmentName);
        fragmentTransaction.commit();
    }

    /**
     * 启动NormalFragmentActivity,并且显示对应的fragment
     */
    public static void startFragmentActivity(Context context, Class<? extends BaseFragment> cls,
                                             Bundle bundle) {
        // These helpers host the fragment in NormalFragmentActivity itself.
        Intent intent = new Intent(context, NormalFragmentActivity.class);
        intent.putExtra("normalFragmentName", cls.getCanonicalName());
        intent.putExtra("normalFragmentBundle", bundle);
        context.startActivity(intent);
    }

    /**
     * 以一个全新的Task栈来启动一个NormalFragmentActivity
     */
    public static void startFragmentActivityInNewTask(Context context, Class<? extends BaseFragment> cls, Bundle bundle) {
        Intent intent = new Intent(context, NormalFragmentActivity.class);
        intent.putExtra("normalFragmentName", cls.getCanonicalName());
        intent.putExtra("normalFragmentBundle", bundle);
        // setFlags replaces any other flags with FLAG_ACTIVITY_NEW_TASK, which Android requires
        // when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Whatever the fragment does with the event, normal dispatch still runs and its result is
        // returned.
        if (currentFragment instanceof BaseFragment) {
            ((BaseFragment) currentFragment).onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // 只有已添加的BaseFragment未处理返回键时才交给Activity处理
        boolean isShouldBack = true;
        if (currentFragment instanceof BaseFragment) {
            if (currentFragment.isAdded()) {
                isShouldBack = ((BaseFragment) currentFragment).onBackPressed();
            }
        }
        // super runs only when an added BaseFragment returned false; in every other case the back
        // press is consumed here.
        if (!isShouldBack) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) return;
        // After recreation the FragmentManager restores the fragments itself, so only the
        // currentFragment reference is recovered.
        if (savedInstanceState == null) {
            loadFragment(getIntent());
        } else {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            // The loop does not break, so the last BaseFragment in the list wins: for [A, B, C]
            // where A and C are BaseFragments, currentFragment becomes C.
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment) {
                    currentFragment = fragment;
                }
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (currentFragment instanceof BaseFragment) {
            ((BaseFragment) currentFragment).onMenuItemClick(item);
        }
        return super.onMenuItemClick(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the original intent here, so when loadFragment falls back to
        // getFragmentIntent() the bundle comes from that original intent's extras.
        if (getIntent() == null) return;
        loadFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal;
    }
}
