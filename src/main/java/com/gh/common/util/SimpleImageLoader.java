package com.gh.common.util;

/**
 * Big-image loading callbacks with empty bodies; screens override the ones they need (see
 * {@link EmptyCacheListener}).
 */
public class SimpleImageLoader extends EmptyCacheListener {
}
