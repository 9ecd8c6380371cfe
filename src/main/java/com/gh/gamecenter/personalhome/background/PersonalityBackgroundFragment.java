/*
 * Shows recommended backgrounds in a three-column grid and runs the custom-upload flow. Two view
 * models feed it: user-info emissions redraw the grid so the check marks follow the current
 * background, background-list emissions are appended to the adapter, and the loading state shows
 * or dismisses a download dialog. The upload flow chains activity results by request code: the
 * image picker (101) leads to the crop screen (100), which leads to the preview (102), which
 * closes the host activity. The adapter shares this fragment's BackgroundViewModel, so a tap on a
 * grid item drives the same loading state that is observed here.
 */
package com.gh.gamecenter.personalhome.background;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.fragment.LoadingDialogFragment;
import com.gh.common.util.Callback;
import com.gh.common.util.GlideImageEngine;
import com.gh.common.util.PermissionUtils;
import com.gh.common.view.GridSpacingItemColorDecoration;
import com.gh.gamecenter.entity.BackgroundImageEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.normal.NormalFragment;
import com.gh.gamecenter.login.Resource;
import com.gh.gamecenter.login.UserInfoViewModel;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class PersonalityBackgroundFragment extends NormalFragment {

    /**
     * Created in onViewCreated, after the observers are registered in onCreate, so every observer
     * null-checks it.
     */
    public BackgroundImageAdapter mAdapter;
    private BackgroundViewModel mViewModel;
    private UserInfoViewModel mUserViewModel;
    public LoadingDialogFragment loadingDialog;

    /**
     * Views are looked up lazily through these delegates. Each getter passes the KProperty at a
     * fixed index of viewProperties, and that index must match this delegate.
     */
    private final ReadOnlyProperty mUploadBackgroundLl$delegate = kotterknife.ButterKnifeKt.b(this, R.id.uploadBackgroundLl);
    private final ReadOnlyProperty mRecommendRv$delegate = kotterknife.ButterKnifeKt.b(this, R.id.recommendRv);

    private final LinearLayout getMUploadBackgroundLl() {
        return (LinearLayout) mUploadBackgroundLl$delegate.getValue(this, viewProperties[0]);
    }

    private final RecyclerView getMRecommendRv() {
        return (RecyclerView) mRecommendRv$delegate.getValue(this, viewProperties[1]);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personality_background_fragment;
    }

    @SuppressLint("Recycle")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // Only the first selected path is used; a null or empty selection does nothing.
            List<String> selectedPaths = com.zhihu.matisse.Matisse.f(data);

            if (!(selectedPaths == null || selectedPaths.isEmpty())) {

                BackgroundClipActivity.BackgroundClipLauncher launcher = BackgroundClipActivity.Companion;
                Context context = requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // The crop result comes back under request code 100, handled in the next branch.
                Intent intent = launcher.newIntent(context, selectedPaths.get(0), mEntrance);
                startActivityForResult(intent, 100);
            }

        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // A missing clip path becomes "" because the preview launcher rejects a null path.
            if (data != null) {
                String clipPath = data.getStringExtra("result_clip_path");
                Intent intent = BackgroundPreviewActivity.Companion.newIntent(requireContext(), clipPath != null ? clipPath : "", null);
                // Started through the host activity, with code 102 for the preview step.
                requireActivity().startActivityForResult(intent, 102);
            }
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // The preview was confirmed, so the whole background screen closes.
            requireActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final HaloApp application = HaloApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(application, "HaloApp.getInstance()");
        application.asApplication();

        // The user-info view model is built by a factory that takes the application and is scoped
        // to this fragment.
        ViewModelProvider provider = ViewModelProviders.of(this, new UserInfoViewModel.UserInfoViewModelFactory(application));
        ViewModel vm = provider.get(UserInfoViewModel.class);
        Intrinsics.checkNotNullExpressionValue(vm, "ViewModelProviders.of(th…ider).get(VM::class.java)");
        mUserViewModel = (UserInfoViewModel) vm;

        // A null factory falls back to the default one, which is enough for BackgroundViewModel.
        ViewModelProvider provider1 = ViewModelProviders.of(this, null);
        ViewModel vm1 = provider1.get(BackgroundViewModel.class);
        Intrinsics.checkNotNullExpressionValue(vm1, "ViewModelProviders.of(th…ider).get(VM::class.java)");
        mViewModel = (BackgroundViewModel) vm1;

        mUserViewModel.getUserInfoLiveData().observe(this, new Observer<Resource<UserInfoEntity>>() {
            @Override
            public final void onChanged(Resource<UserInfoEntity> entityResource) {
                // Any user-info emission redraws the grid, because the selected marks are computed
                // at bind time.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mViewModel.getBackgroundList().observe(this, new Observer<ArrayList<BackgroundImageEntity>>() {
            @Override
            public final void onChanged(ArrayList<BackgroundImageEntity> it) {
                if (mAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // Each emitted list is appended, not swapped in.
                    mAdapter.addItems(it);
                }
            }
        });

        mViewModel.getLoadingState().observe(this, new Observer<Boolean>() {

            @Override
            public final void onChanged(Boolean it) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // true opens a new dialog and stores it; false dismisses the dialog last stored.
                if (it) {
                    loadingDialog = LoadingDialogFragment.newInstance("下载图片中...");
                    if (loadingDialog != null) {
                        loadingDialog.show(getChildFragmentManager(), null);
                    }
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        // Three columns; the spacing values and white colour are passed to the item decoration.
        getMRecommendRv().setLayoutManager(new GridLayoutManager(requireContext(), 3));
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Shares mViewModel so item taps trigger downloads whose loading state this fragment
        // observes.
        mAdapter = new BackgroundImageAdapter(context, mViewModel);
        getMRecommendRv().addItemDecoration(new GridSpacingItemColorDecoration(requireContext(),
                8, 20, R.color.white));
        getMRecommendRv().setAdapter(mAdapter);

        getMUploadBackgroundLl().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                openImagePicker(requireActivity());
            }
        });
    }

    public final void openImagePicker(Activity activity) {
        // The picker is built inside the callback, so it opens only once ensureStoragePermission
        // calls back.
        PermissionUtils.ensureStoragePermission(activity, new Callback() {

            @Override
            public void onCallback() {
                com.zhihu.matisse.SelectionCreator selector = com.zhihu.matisse.Matisse.c(activity).a(com.zhihu.matisse.MimeType.ofImage());
                selector.h(true);
                selector.c(true);
                selector.b(new GlideImageEngine());
                selector.f(1);
                selector.g(1);
                selector.j(0.85f);
                selector.e(new com.zhihu.matisse.engine.impl.PicassoEngine());
                // The value 101 matches the picker branch of onActivityResult; change both
                // together.
                selector.d(101);
            }
        });
    }

    /**
     * Index 0 is the upload layout and index 1 is the recycler; the getters rely on this order.
     */
    private static final KProperty[] viewProperties;

    static {
        KProperty[] kPropertyArr = new KProperty[2];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(PersonalityBackgroundFragment.class, "mUploadBackgroundLl", "getMUploadBackgroundLl()Landroid/widget/LinearLayout;", 0);
        Reflection.property1(propertyReference1Impl);

        kPropertyArr[0] = propertyReference1Impl;
        PropertyReference1Impl propertyReference1Impl2 = new PropertyReference1Impl(PersonalityBackgroundFragment.class, "mRecommendRv", "getMRecommendRv()Landroidx/recyclerview/widget/RecyclerView;", 0);
        kPropertyArr[1] = propertyReference1Impl2;
        Reflection.property1(propertyReference1Impl2);
        viewProperties = kPropertyArr;
    }
}
