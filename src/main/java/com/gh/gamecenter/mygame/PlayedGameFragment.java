/*
 * Lists the games a user has played, using PlayedGameAdapter and a PlayedGameViewModel built for a
 * user id taken from the arguments, or else from the logged-in user. getAdapter creates the
 * adapter once, through the overridable createAdapter, together with an exposure scroll listener
 * that onViewCreated attaches to the list. A download observer, registered in onResume and removed
 * in onPause, lets the adapter update rows for changed downloads. Event-bus handlers reload on
 * login, redraw on install or uninstall, and pass deleted downloads to the adapter. A refresh
 * clears the adapter's stored positions before the base reload.
 */
package com.gh.gamecenter.mygame;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.gh.common.exposure.ExposureScrollListener;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.eventbus.EBPackage;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadObserver;

import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlayedGameFragment extends ListFragment<GameEntity, PlayedGameViewModel> {

   private PlayedGameAdapter adapter;
   private HashMap _$_findViewCache;
   private final DownloadObserver downloadListener = new DownloadObserver() {
      @Override
      public void onDataChanged(DownloadEntity downloadEntity) {
         // Goes through getAdapter, not the field, so the adapter and the exposure helper are
         // created here if they do not exist yet.
         PlayedGameAdapter currentAdapter = PlayedGameFragment.this.getAdapter();
         if (currentAdapter != null) {
            currentAdapter.notifyItemByDownload(downloadEntity);
         }
      }
   };
   private ExposureScrollListener exposureHelper;
   @BindView(R.id.reuse_tv_none_data)
   public TextView noDataTv;

   @Override
   public PlayedGameAdapter getAdapter() {
      PlayedGameAdapter currentAdapter = this.adapter;
      if (currentAdapter == null) {
         currentAdapter = createAdapter();
         this.adapter = currentAdapter;
         // The exposure helper is tied to this adapter; onViewCreated needs it non-null, so
         // getAdapter must run first.
         this.exposureHelper = new ExposureScrollListener(this, currentAdapter);
      }
      return currentAdapter;
   }

   /**
    * Subclasses can override this to supply their own adapter; getAdapter pairs whatever it
    * returns with a new exposure helper.
    */
   protected PlayedGameAdapter createAdapter() {
      Context context = this.requireContext();
      return new PlayedGameAdapter(context, this.viewModel, false);
   }

   protected final PlayedGameViewModel getViewModel() {
      return this.viewModel;
   }

   @Override
   protected PlayedGameViewModel createViewModel() {
      Bundle arguments = this.getArguments();
      String userId;
      // Falls back to the logged-in user when no user id was passed
      if (arguments == null || (userId = arguments.getString("user_id")) == null) {
         userId = UserManager.getInstance().getUserId();
      }
      // The user id reaches the view model only through this factory.
      PlayedGameViewModel createdViewModel = ViewModelProviders.of(this, new PlayedGameViewModel.Factory(requireActivity().getApplication(), userId))
            .get(PlayedGameViewModel.class);
      this.viewModel = createdViewModel;
      return createdViewModel;
   }

   /**
    * getAdapter builds a helper only when the adapter field is null. A subclass that sets the
    * adapter here must therefore also set the exposure helper before onViewCreated runs.
    */
   protected final void setAdapter(PlayedGameAdapter adapter) {
      this.adapter = adapter;
   }

   protected final void setExposureHelper(ExposureScrollListener exposureHelper) {
      this.exposureHelper = exposureHelper;
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public final void onEventMainThread(EBReuse changed) {
      if ("login_tag".equals(changed.getType())) {
         this.onRefresh();
      }
   }

   @Override
   public void onPause() {
      super.onPause();
      DownloadManager.getInstance(this.getContext()).removeObserver(this.downloadListener);
   }

   @Override
   public void onRefresh() {
      PlayedGameAdapter currentAdapter = this.adapter;
      if (currentAdapter != null) {
         // The adapter's positions are cleared before the base refresh runs. If no adapter exists
         // yet, there is nothing to clear.
         currentAdapter.clearPositions();
      }

      super.onRefresh();
   }

   @Override
   public void onResume() {
      // Once the fragment has paused at least once, resuming redraws every row, because downloads
      // may have changed while the observer was removed. The redraw happens before the base
      // onResume.
      if (this.isEverPause) {
         PlayedGameAdapter currentAdapter = this.adapter;
         if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
         }
      }

      super.onResume();
      // This registration is paired with the removal in onPause.
      DownloadManager.getInstance(this.getContext()).addObserver(this.downloadListener);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.mListRv.addOnScrollListener(Objects.requireNonNull(this.exposureHelper));
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public final void onEventMainThread(EBDownloadStatus status) {
      // Only delete statuses are passed to the adapter.
      if ("delete".equals(status.getStatus())) {
         PlayedGameAdapter currentAdapter = this.adapter;
         if (currentAdapter != null) {
            currentAdapter.notifyItemAndRemoveDownload(status);
         }
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public final void onEventMainThread(EBPackage busFour) {
      // Install and uninstall both redraw all rows instead of looking up the affected positions.
      if ("安装".equals(busFour.getType()) || "卸载".equals(busFour.getType())) {
         PlayedGameAdapter currentAdapter = this.adapter;
         if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
         }
      }
   }

   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }
}
