package com.gh.common.util;

import java.io.File;

import com.github.piasy.biv.loader.ImageLoader;

/**
 * No-op ImageLoader.Callback for callers that need a listener but ignore every cache event.
 */
public class EmptyCacheListener implements ImageLoader.Callback {

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(File file) {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public void onCacheHit(int type, File file) {

    }

    @Override
    public void onCacheMiss(int type, File file) {

    }
}
