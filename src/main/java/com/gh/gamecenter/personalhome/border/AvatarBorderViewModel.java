package com.gh.gamecenter.personalhome.border;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.v;

import com.gh.gamecenter.entity.AvatarBorderCategoryEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.ArrayList;

/**
 * Starts the category request as soon as the model is built, so observers get the list without
 * calling anything.
 */
public final class AvatarBorderViewModel extends AndroidViewModel {

    public AvatarBorderViewModel(Application application) {
        super(application);

        loadCategories();
    }

    private final v<ArrayList<AvatarBorderCategoryEntity>> categories = new v<>();
    public final v<ArrayList<AvatarBorderCategoryEntity>> getCategories() {
        return categories;
    }

    @SuppressLint("CheckResult")
    public final void loadCategories() {
        RetrofitManager.getInstance(getApplication())
                .getApi()
                .getAvatarBorderCategories()
                .s(h.a.b0.a.c())
                .o(h.a.v.c.a.a())
                .p(new BiResponse<ArrayList<AvatarBorderCategoryEntity>>() {
                    @Override
                    public void onFailure(Exception exception) {
                        super.onFailure(exception);
                        // Posting null on failure lets observers tell an error apart from a
                        // successful but empty list.
                        getCategories().l(null);
                    }

                    @Override
                    public void onSuccess(ArrayList<AvatarBorderCategoryEntity> data) {
                        // Posted rather than set because the result arrives through the callback
                        // of the scheduler chain.
                        getCategories().l(data);
                    }
                });
    }
}
