/*
 * Asks the user to allow installs from unknown sources before an install or an XAPK unzip
 * continues, and runs onConfirm once that step can go ahead. Companion.show decides whether the
 * dialog is needed at all. It calls onConfirm at once on Android below API 26, when the app may
 * already request installs, or when the settings' list of applied SDK versions leaves out this
 * device. Otherwise it reuses the fragment registered under the class's simple name, or shows a
 * new one, after setting onConfirm, xapkUnzip and url. The activate button opens the system
 * settings, and onActivityResult then calls onConfirm and dismisses when the result is OK for
 * request 100.
 */
package com.gh.common.dialog;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.common.settings.SettingsManager;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.PermissionUtils;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.entity.SettingsEntity;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InstallPermissionDialog extends BaseDialog2 {
   public static final InstallPermissionDialog.Companion Companion = new InstallPermissionDialog.Companion(null);
   private HashMap _$_findViewCache;
   /**
    * Lets the caller continue its step. It is invoked from onActivityResult, and from the text
    * close button only in XAPK mode. It may be null, so every call site checks it.
    */
   private Function0<Unit> onConfirm;
   /**
    * Set in onCreateView and used by onViewCreated for every view lookup, so it must be set before
    * onViewCreated runs.
    */
   public View rootView;
   /**
    * True when the download path ends in the xapk extension. It changes the message, fixes type at
    * 1 and lets the text close button still continue.
    */
   private boolean xapkUnzip;
   /**
    * Starts as an empty string rather than null. Companion.show sets it to the download URL, and
    * it is written to preferences only in XAPK mode.
    */
   private String url = "";

   @Override
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this._$_findViewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   public final boolean isXapkUnzip() {
      return this.xapkUnzip;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK, and only that result for request code 100 counts. The preference
      // keys written by the activate button are cleared first, then onConfirm runs and the dialog
      // closes.
      if(resultCode == -1 && requestCode == 100) {
         PreferenceUtils.putString2("xapk_unzip_activity", "");
         PreferenceUtils.putString2("xapk_url", "");
         Function0<Unit> callback = this.onConfirm;
         if(callback != null) {
            callback.invoke();
         }

         this.dismiss();
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflated without a parent; the view is kept in rootView so onViewCreated can find its
      // children.
      View view = inflater.inflate(R.layout.dialog_install_permission, null, false);
      this.rootView = view;
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      TextView closeTv = (TextView)this.rootView.findViewById(R.id.closeTv);
      ImageView closeIv = (ImageView)this.rootView.findViewById(R.id.closeIv);
      TextView activateTv = (TextView)this.rootView.findViewById(R.id.activateTv);
      TextView contentTv = (TextView)this.rootView.findViewById(R.id.contentTv);
      LottieAnimationView switchLottie = (LottieAnimationView)this.rootView.findViewById(R.id.switchLottie);
      String content;
      // XAPK mode shows a warning that unzipping without the permission may fail; otherwise the
      // text is about installing and updating.
      if(this.xapkUnzip) {
         content = "未授权下解压XAPK可能导致解压失败";
      } else {
         content = "以保证游戏的安装和更新";
      }

      contentTv.setText(content);
      switchLottie.setAnimation("lottie/install_permission_switch.json");
      switchLottie.m();
      // 0 shows the text-style close button, 1 the icon-style one; picked at random unless unzipping an XAPK
      int type;
      if(this.xapkUnzip) {
         type = 1;
      } else {
         // nextInt(2) returns 0 or 1, so outside XAPK mode each showing picks one close style; the
         // same value later picks the event name logged by the activate button.
         type = kotlin.random.Random.Default.nextInt(2);
      }

      CommonUtilsKt.setGoneIf(closeTv, type == 0);
      CommonUtilsKt.setGoneIf(closeIv, type != 0);
      // In XAPK mode the text close button is relabelled to offer trying the unzip anyway, and
      // closeIv is made visible whatever the setGoneIf call above did.
      if(this.xapkUnzip) {
         closeTv.setText("暂不，尝试解压");
         closeIv.setVisibility(View.VISIBLE);
      }

      closeTv.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            TrackUtils2.logEvent(InstallPermissionDialog.this.getPageTitle(), InstallPermissionDialog.this.getPageName(), "文案样式_点击以后再说");
            // In XAPK mode, declining still lets the caller go on with the unzip, so onConfirm
            // runs before the dismiss; for plain installs this button only dismisses.
            if(InstallPermissionDialog.this.isXapkUnzip()) {
               Function0<Unit> callback = InstallPermissionDialog.this.getOnConfirm();
               if(callback != null) {
                  callback.invoke();
               }
            }

            InstallPermissionDialog.this.dismiss();
         }
      });
      closeIv.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            // The icon close never calls onConfirm, even in XAPK mode, so closing here does not
            // continue the caller's step.
            TrackUtils2.logEvent(InstallPermissionDialog.this.getPageTitle(), InstallPermissionDialog.this.getPageName(), "图标样式_点击关闭");
            InstallPermissionDialog.this.dismiss();
         }
      });
      activateTv.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View v) {
            String event;
            // type is captured from onViewCreated, so the logged name matches the close style
            // picked for this showing.
            if(type == 0) {
               event = "文案样式_点击立即开启";
            } else {
               event = "图标样式_点击立即开启";
            }

            TrackUtils2.logEvent(InstallPermissionDialog.this.getPageTitle(), InstallPermissionDialog.this.getPageName(), event);
            PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
            FragmentActivity activity = InstallPermissionDialog.this.requireActivity();
            // The dialog stays open after this; only onActivityResult or a close control dismisses
            // it.
            permissionUtils.openUnknownSourcesSettings(activity);
            // In XAPK mode the current activity's class name and the download URL are stored;
            // onActivityResult clears both keys when the flow returns OK.
            if(InstallPermissionDialog.this.isXapkUnzip()) {
               String activityName = InstallPermissionDialog.this.requireActivity().getClass().getName();
               PreferenceUtils.putString2("xapk_unzip_activity", activityName);
               PreferenceUtils.putString2("xapk_url", InstallPermissionDialog.this.getUrl());
            }

         }
      });
   }

   public final Function0<Unit> getOnConfirm() {
      return this.onConfirm;
   }

   @Override
   public String getPageName() {
      return "引导弹窗";
   }

   @Override
   public String getPageTitle() {
      return "安装引导弹窗";
   }

   public final String getUrl() {
      return this.url;
   }

   public final void setOnConfirm(Function0<Unit> onConfirm) {
      this.onConfirm = onConfirm;
   }

   public final void setUrl(String url) {
      this.url = url;
   }

   public final void setXapkUnzip(boolean xapkUnzip) {
      this.xapkUnzip = xapkUnzip;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final void show(AppCompatActivity activity, DownloadEntity downloadEntity, Function0<Unit> onConfirm) {
         // The mode comes from the text after the last dot of the download path, compared
         // case-sensitively: "game.xapk" matches, but "game.XAPK" and "game.apk" do not.
         boolean xapkUnzip = "xapk".equals(CommonUtilsKt.substringAfterLastDot(downloadEntity.getPath()));

         int sdkInt = Build.VERSION.SDK_INT;
         // Below API 26 there is no per-app unknown-sources permission to ask for, so the caller
         // continues right away.
         if(sdkInt < 26) {
            if(onConfirm != null) {
               onConfirm.invoke();
            }
            return;
         }

         // canRequestPackageInstalls needs API 26 or later, which the check above guarantees; if
         // install permission is already granted, no dialog is shown.
         if(activity.getPackageManager().canRequestPackageInstalls()) {
            if(onConfirm != null) {
               onConfirm.invoke();
            }
            return;
         }

         if(xapkUnzip) {
            SettingsEntity settings = SettingsManager.getSettings();
            ArrayList<String> xapkUnzipVersions;
            SettingsEntity.PermissionPopupAppliedVersions appliedVersions;
            // Either settings or its applied-versions object may be null, and then the list is
            // null and the dialog is shown on every version.
            if(settings != null && (appliedVersions = settings.getPermissionPopupAppliedVersions()) != null) {
               xapkUnzipVersions = appliedVersions.getXapkUnzip();
            } else {
               xapkUnzipVersions = null;
            }

            // A non-null list that lacks the device SDK as a string skips the dialog. With
            // ["29","30"], SDK 31 calls onConfirm at once, while SDK 30 shows the dialog. An empty
            // list skips it on every version.
            if(xapkUnzipVersions != null && !xapkUnzipVersions.contains(String.valueOf(sdkInt))) {
               if(onConfirm != null) {
                  onConfirm.invoke();
               }

               return;
            }
         } else {
            SettingsEntity settings = SettingsManager.getSettings();
            ArrayList<String> installVersions;
            SettingsEntity.PermissionPopupAppliedVersions appliedVersions;
            if(settings != null && (appliedVersions = settings.getPermissionPopupAppliedVersions()) != null) {
               installVersions = appliedVersions.getInstall();
            } else {
               installVersions = null;
            }

            // The same rule applies to plain installs, using the install list instead of the XAPK
            // one.
            if(installVersions != null && !installVersions.contains(String.valueOf(sdkInt))) {
               if(onConfirm != null) {
                  onConfirm.invoke();
               }

               return;
            }
         }

         // Looks up an existing instance under the same tag used when showing one, so repeated
         // calls update a single dialog instead of stacking copies.
         Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(InstallPermissionDialog.class.getSimpleName());
         InstallPermissionDialog dialog;
         if(fragment instanceof InstallPermissionDialog) {
            dialog = (InstallPermissionDialog)fragment;
         } else {
            dialog = null;
         }

         // The existing dialog gets the new callback, mode and URL, so a later confirm runs the
         // latest caller's onConfirm.
         if(dialog != null) {
            dialog.setOnConfirm(onConfirm);
            dialog.setXapkUnzip(xapkUnzip);
            String url = downloadEntity.getUrl();
            dialog.setUrl(url);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.v(dialog);
            transaction.i();
         } else {
            dialog = new InstallPermissionDialog();
            dialog.setOnConfirm(onConfirm);
            dialog.setXapkUnzip(xapkUnzip);
            String url = downloadEntity.getUrl();
            dialog.setUrl(url);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // A new dialog is shown under the class's simple name, which is the tag the lookup
            // above searches for.
            dialog.show(fragmentManager, InstallPermissionDialog.class.getSimpleName());
         }

      }
   }
}
