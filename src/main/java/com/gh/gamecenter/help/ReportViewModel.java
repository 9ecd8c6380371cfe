/*
 * Sends a user report about one piece of content, identified by contentId, and publishes whether
 * it succeeded. submitReport collects the message together with app and device details into a map,
 * turns the map into a request body and posts it. The outcome lands in submitResult as true or
 * false, and observers read it through getSubmitResult. The nested factory creates the view model
 * with the HaloApp application and the given id.
 */
package com.gh.gamecenter.help;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.exposure.meta.DeviceInfo;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.PackageUtils;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import java.util.HashMap;
import java.util.Map;

import com.jallenix.rom.checker.RomIdentifier;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class ReportViewModel extends AndroidViewModel {
    private final MutableLiveData<Boolean> submitResult;
    private final String contentId;

    public ReportViewModel(Application application, String contentId) {
        super(application);
        this.contentId = contentId;
        this.submitResult = new MutableLiveData<Boolean>();
    }

    public final MutableLiveData<Boolean> getSubmitResult() {
        return this.submitResult;
    }

    @SuppressLint({"CheckResult"})
    public final void submitReport(String message) {
        // This is a raw Map, so every value goes in as an Object; its keys become the field names
        // of the request body.
        final Map map = new HashMap<>();
        map.put("message", message);
        map.put("ghversion", PackageUtils.getVersionName());
        map.put("channel", HaloApp.getInstance().getChannel());
        map.put("type", Build.MODEL);
        // SDK_INT is converted to text, so 30 becomes "30"; RELEASE is already a String.
        map.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
        map.put("version", Build.VERSION.RELEASE);
        map.put("source", HaloApp.getInstance().getString(R.string.app_name));
        map.put("jnfj", DeviceInfo.getEncodedImei());
        map.put("manufacturer", Build.MANUFACTURER);
        // The detected ROM's enum name and its version name are joined by one space into a single
        // field.
        map.put("rom", RomIdentifier.getRom().name() + " " + RomIdentifier.getRom().getVersionName());
        final RequestBody requestBody = CommonUtilsKt.toRequestBodyFromAny(map);
        final RetrofitManager instance = RetrofitManager.getInstance(HaloApp.getInstance());
        // contentId is passed alongside the body. Any successful response maps to true, and every
        // failure maps to false after the base class's own failure handling.
        instance.getApi().postQaSuggestion(contentId, requestBody).compose(CommonUtilsKt.getPassThroughFunction()).subscribe(new BiResponse<ResponseBody>() {
            @Override
            public void onSuccess(final ResponseBody data) {
                ReportViewModel.this.getSubmitResult().postValue(true);
            }

            @Override
            public void onFailure(final Exception exception) {
                super.onFailure(exception);
                ReportViewModel.this.getSubmitResult().postValue(false);
            }
        });
    }

    public static final class ReportViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final String contentId;

        public ReportViewModelFactory(final String contentId) {
            super();
            this.contentId = contentId;
        }

        @Override
        public <T extends ViewModel> T create(final Class<T> clazz) {
            final HaloApp instance = HaloApp.getInstance();
            final Application application = instance.asApplication();
            return (T)new ReportViewModel(application, this.contentId);
        }
    }
}
