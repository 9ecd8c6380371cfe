/*
 * Shows the help categories for one QA collection and switches between the loading, empty,
 * no-connection and list states as results arrive. onCreate reads the collection id from the
 * arguments, builds the view model through its factory and observes its category LiveData.
 * getInflatedLayout and onViewCreated create the binding, the category adapter and the retry
 * handler, which the observer relies on later. Each emitted Resource first hides the loading view,
 * then either feeds the adapter or decodes the HTTP error body to choose between a deleted-content
 * message and the retry view. Tapping the retry view shows loading again and asks the view model
 * to reload.
 */
package com.gh.gamecenter.help;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DimensUtils;
import com.gh.common.util.GsonUtils;
import com.gh.common.view.divider.HorizontalDividerItemDecoration;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.databinding.FragmentQaCategoryBinding;
import com.gh.gamecenter.entity.ErrorEntity;
import com.gh.gamecenter.entity.HelpCategoryEntity;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.resource.ResourceStatus;
import com.ghyx.game.R;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public final class HelpCategoryFragment extends BaseFragment {
    /**
     * Set in getInflatedLayout. The observer and both click handlers read it, so it must exist
     * before any result is delivered.
     */
    public FragmentQaCategoryBinding binding;
    public HelpCategoryAdapter2 categoryAdapter;
    private String qaCollectionId = "";
    public HelpCategoryViewModel viewModel;

    private HashMap viewCache;

    @Override
    protected View getInflatedLayout() {
        // Inflates with no parent and attachToRoot false. The base fragment receives the root
        // view, and the binding is kept for onViewCreated and the observer.
        ViewDataBinding inflated = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_qa_category, null, false);
        FragmentQaCategoryBinding fragmentBinding = (FragmentQaCategoryBinding) inflated;
        this.binding = fragmentBinding;
        return fragmentBinding.getRoot();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qa_category;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        String string = "";
        // A missing bundle and a missing key both fall back to an empty id, so the factory and the
        // adapter never get null. HelpCategoryAdapter2 reads an empty id as the plain help screen.
        if (arguments == null || (string = arguments.getString("qaCollectionId")) == null) {
            string = "";
        }
        this.qaCollectionId = string;
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            arguments2.getString("qaId");
        }
        // The factory hands the collection id to the view model. ViewModelProviders returns the
        // same instance for this fragment across configuration changes, so the observed LiveData
        // survives rotation.
        HelpCategoryViewModel.HelpCategoryViewModelFactory factory = new HelpCategoryViewModel.HelpCategoryViewModelFactory(this.qaCollectionId);
        ViewModel createdViewModel = ViewModelProviders.of(this, factory).get(HelpCategoryViewModel.class);
        HelpCategoryViewModel viewModel = (HelpCategoryViewModel) createdViewModel;
        this.viewModel = viewModel;
        if (viewModel != null) {
            LiveData<Resource<List<HelpCategoryEntity>>> liveData = viewModel.getCategories();
            if (liveData != null) {
                // With the fragment as lifecycle owner, delivery waits until the fragment is
                // started. That happens after onViewCreated, which builds the binding and adapter
                // used here.
                liveData.observe(this, new Observer<Resource<List<HelpCategoryEntity>>>() {
                    @Override
                    public final void onChanged(Resource<List<HelpCategoryEntity>> resource) {
                        View loadingView = binding.includeLoading;
                        // Any result, success or failure, hides the loading view first.
                        loadingView.setVisibility(View.GONE);
                        if (resource.status == ResourceStatus.SUCCESS) {
                            List<HelpCategoryEntity> list = resource.data;
                            // A successful response with a null or empty list shows the empty-data
                            // view with the generic empty text, and the adapter is not touched.
                            if (list == null || list.isEmpty()) {
                                TextView textView = (TextView) binding.includeNoneData.findViewById(R.id.reuse_tv_none_data);
                                textView.setText(R.string.game_empty);
                                View noneDataView = binding.includeNoneData;
                                noneDataView.setVisibility(View.VISIBLE);
                            } else {
                                View noneDataView = binding.includeNoneData;
                                noneDataView.setVisibility(View.GONE);
                                HelpCategoryAdapter2 adapter = categoryAdapter;
                                // The adapter is null only if a result arrives before
                                // onViewCreated; in that case the data is dropped, not queued.
                                if (adapter != null) {
                                    adapter.updateData(resource.data);
                                }
                            }
                            View noConnectionView = binding.includeNoConnection;
                            noConnectionView.setVisibility(View.GONE);
                        } else {
                            // On failure, the error body is read as text and parsed into an
                            // ErrorEntity to get the server's error code. If the exception,
                            // response or body is missing, the code stays null and the flow falls
                            // through to the retry view.
                            HttpException httpException = resource.exception;
                            ErrorEntity errorEntity = null;
                            Integer code = null;
                            if (httpException != null) {
                                Response<?> response = httpException.response();
                                if (response != null) {
                                    ResponseBody errorBody = response.errorBody();
                                    if (errorBody != null) {
                                        String string;
                                        try {
                                            string = errorBody.string();
                                        } catch (IOException e) {
                                            // An I/O failure while reading the body is rethrown as
                                            // a RuntimeException instead of being handled here.
                                            throw new RuntimeException(e);
                                        }
                                        if (string != null) {
                                            try {
                                                // Malformed JSON is only logged. errorEntity then
                                                // stays null, so the generic retry view is shown.
                                                errorEntity = GsonUtils.getGson().fromJson(string, new TypeToken<ErrorEntity>() {}.getType());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                            if (errorEntity != null) {
                                code = errorEntity.getCode();
                            }
                            // 403083: the requested content has been deleted
                            if (code != null && code.intValue() == 403083) {
                                View noneDataView = binding.includeNoneData;
                                noneDataView.setVisibility(View.VISIBLE);
                                View noConnectionView = binding.includeNoConnection;
                                noConnectionView.setVisibility(View.GONE);
                                ((TextView) binding.includeNoneData.findViewById(R.id.reuse_tv_none_data)).setText(R.string.content_delete_hint);
                                HelpCategoryFragment.this.toast(R.string.comment_failed_unable);
                            } else {
                                View noneDataView = binding.includeNoneData;
                                noneDataView.setVisibility(View.GONE);
                                View noConnectionView = binding.includeNoConnection;
                                noConnectionView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = this.binding.listRecyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Adds an 8dp divider between category rows. This runs once per created view, so
        // decorations don't stack on this list.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(requireContext()).size(DimensUtils.dpToPxFromApp(8.0f)).color(ContextCompat.getColor(requireContext(), R.color.text_f5f5f5)).build());
        Context requireContext = requireContext();
        // The adapter gets the collection id that onCreate already resolved, because onCreate runs
        // before onViewCreated.
        HelpCategoryAdapter2 adapter = new HelpCategoryAdapter2(requireContext, this.qaCollectionId);
        recyclerView.setAdapter(adapter);
        this.categoryAdapter = adapter;
        View noConnectionBinding = this.binding.includeNoConnection;
        noConnectionBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The loading view is shown before the reload so the user sees progress. The next
                // emitted result hides it again and decides which state view appears.
                View loadingView = binding.includeLoading;
                loadingView.setVisibility(View.VISIBLE);
                View noConnectionView = binding.includeNoConnection;
                noConnectionView.setVisibility(View.GONE);
                HelpCategoryViewModel viewModel = HelpCategoryFragment.this.viewModel;
                if (viewModel != null) {
                    viewModel.loadCategories();
                }
            }
        });
    }
}
