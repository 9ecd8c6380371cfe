package com.gh.gamecenter.video.upload;

/**
 * Sizes and speed are in kilobytes of 1000 bytes, because UploadThread divides byte counts by 1000
 * before calling onProgress.
 */
public interface UploadListener {

    /**
     * 上传进度回调
     *
     * @param uploadFilePath 文件路径
     * @param progress       已上传大小, 单位kb
     * @param total          总大小, 单位kb
     * @param speed          网速，单位kb
     */
    void onProgress(String uploadFilePath, long progress, long total, long speed);

    /**
     * 上传成功回调
     *
     * @param uploadFilePath 文件路径
     * @param url            资源访问地址
     */
    void onSuccess(String uploadFilePath, String url);

    /**
     * 上传失败回调
     *
     * @param uploadFilePath 文件路径
     * @param errorMsg       错误信息
     */
    void onFailure(String uploadFilePath, String errorMsg);
}
