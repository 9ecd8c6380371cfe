/*
 * RxJava Function that turns an image URL string into a Bitmap by loading it through Picasso at
 * high priority.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class RatingAvatarBitmapLoader<T, R> implements Function<String, Bitmap> {
    final Context context;

    RatingAvatarBitmapLoader(Context context) {
        this.context = context;
    }

    @Override
    public final Bitmap apply(String it) throws Exception {
        Intrinsics.checkParameterIsNotNull(it, "it");
        RequestCreator requestCreator$iv = Picasso.with(this.context).load(Uri.parse(it));
        requestCreator$iv.priority(Picasso.Priority.HIGH);
        // Picasso's get loads synchronously and blocks the caller, so this mapping has to run on a
        // background scheduler; a failed load surfaces as an exception from apply.
        return requestCreator$iv.get();
    }
}
