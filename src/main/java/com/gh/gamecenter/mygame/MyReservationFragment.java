/*
 * Shows the user's reserved games through AppointmentAdapter and MyReservationViewModel, and keeps
 * the rows in step with downloads and package changes. getAdapter creates the adapter on first
 * use, together with an exposure scroll listener that onViewCreated then attaches to the list.
 * While the fragment is resumed, a download observer writes each changed download into the
 * matching games and refreshes their rows. Event-bus handlers reload on login, redraw on install
 * or uninstall, and pass deleted downloads to the adapter. onStart picks the empty-view text from
 * the login state, and tapping that text starts login only while it shows the login hint.
 */
package com.gh.gamecenter.mygame;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.common.exposure.ExposureScrollListener;
import com.gh.common.util.CommonUtilsKt;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.eventbus.EBDownloadStatus;
import com.gh.gamecenter.eventbus.EBPackage;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.subject2.GameAndPosition;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MyReservationFragment extends ListFragment<GameEntity, MyReservationViewModel> {

   /**
    * Created lazily in getAdapter and reused, so the exposure helper always wraps this same
    * adapter.
    */
   public AppointmentAdapter adapter;
   private HashMap _$_findViewCache;
   // Puts the changed download into the matching games and refreshes their rows
   private final DownloadObserver downloadListener = new DownloadObserver() {
      @Override
      public void onDataChanged(DownloadEntity downloadEntity) {
         AppointmentAdapter currentAdapter = MyReservationFragment.this.adapter;
         List<GameAndPosition> gameAndPositions = null;
         if (currentAdapter != null) {
            // Games are looked up by package name. A null adapter and a null result both become an
            // empty list, so the loop then does nothing.
            gameAndPositions = currentAdapter.getGameEntityByPackage(downloadEntity.getPackageName());
         }
         if (gameAndPositions == null) {
            gameAndPositions = new ArrayList<>();
         }

         for (GameAndPosition gameAndPosition : gameAndPositions) {
            // The download is stored under its entry key only in games whose name equals the
            // download's name.
            if (gameAndPosition.getEntity() != null
                  && Objects.equals(gameAndPosition.getEntity().getName(), downloadEntity.getName())) {
               gameAndPosition.getEntity().getEntryMap().put(downloadEntity.getEntryKey(), downloadEntity);
            }
            // Every position returned by the lookup is refreshed, whether or not the name check
            // matched.
            AppointmentAdapter listAdapter = MyReservationFragment.this.adapter;
            if (listAdapter != null) {
               listAdapter.notifyItemChanged(gameAndPosition.getPosition());
            }
         }
      }
   };
   private ExposureScrollListener exposureHelper;
   @BindView(R.id.reuse_tv_none_data)
   public TextView noDataTv;

   @Override
   public BaseListAdapter<GameEntity> getAdapter() {
      AppointmentAdapter currentAdapter = this.adapter;
      if (currentAdapter == null) {
         Context context = this.requireContext();
         currentAdapter = new AppointmentAdapter(context, this.viewModel);
         this.adapter = currentAdapter;
         // The exposure helper is built with the adapter, so onViewCreated relies on getAdapter
         // having run first; otherwise requireNonNull throws.
         this.exposureHelper = new ExposureScrollListener(this, currentAdapter);
      }
      return currentAdapter;
   }

   @Override
   protected MyReservationViewModel createViewModel() {
      // Stores the view model in the field that getAdapter later passes to AppointmentAdapter.
      MyReservationViewModel createdViewModel = ViewModelProviders.of(this, null).get(MyReservationViewModel.class);
      this.viewModel = createdViewModel;
      return createdViewModel;
   }

   @Override
   @OnClick
   public void onClick(View v) {
      // Only the empty-data text reacts. It starts login only while it shows the login hint that
      // onStart sets for a logged-out user; with the empty-list text, a tap does nothing.
      if (v.getId() == R.id.reuse_tv_none_data) {
         String loginHint = this.getString(R.string.login_hint);
         if (loginHint.equals(this.noDataTv.getText().toString())) {
            CommonUtilsKt.runIfLoginInFragment(this, "(我的预约)", null);
         }
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public final void onEventMainThread(EBReuse changed) {
      // Only the login tag reloads the list; other reuse events are ignored.
      if ("login_tag".equals(changed.getType())) {
         this.onRefresh();
      }
   }

   @Override
   public void onPause() {
      super.onPause();
      // The observer is removed here and added again in onResume, so download changes refresh rows
      // only while the fragment is in the foreground.
      DownloadManager.getInstance(this.getContext()).removeObserver(this.downloadListener);
   }

   @Override
   public void onResume() {
      super.onResume();
      DownloadManager.getInstance(this.getContext()).addObserver(this.downloadListener);
   }

   @Override
   public void onStart() {
      super.onStart();
      // A null or empty user id counts as logged out.
      if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
         this.noDataTv.setText(this.getString(R.string.login_hint));
         this.noDataTv.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.theme_font));
      } else {
         this.noDataTv.setText(this.getString(R.string.game_empty));
         this.noDataTv.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.c7c7c7));
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.mListRv.addOnScrollListener(Objects.requireNonNull(this.exposureHelper));
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public final void onEventMainThread(EBPackage busFour) {
      // Install and uninstall both redraw all rows instead of looking up the affected positions.
      if ("安装".equals(busFour.getType()) || "卸载".equals(busFour.getType())) {
         AppointmentAdapter currentAdapter = this.adapter;
         if (currentAdapter != null) {
            currentAdapter.notifyDataSetChanged();
         }
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public final void onEventMainThread(EBDownloadStatus status) {
      // Only delete statuses reach the adapter; all other statuses are ignored.
      if ("delete".equals(status.getStatus())) {
         AppointmentAdapter currentAdapter = this.adapter;
         if (currentAdapter != null) {
            currentAdapter.notifyItemAndRemoveDownload(status);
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
