/*
 * Records analytics events either by sending them straight to the log service through LoghubUtils
 * or by storing them as rows in a local table for a later batch upload. collectData and
 * collectEvent stamp a createdOn time and choose the route; stored rows pass through saveData and
 * saveInfo into the shared instance's saveInfoToDb, which flushes the table once it holds 20 or
 * more rows when upload is requested. Flushing in uploadInfos turns each stored row's "data" array
 * into one log entry per element and deletes the row, guarded by the uploading flag. uploadPending
 * first folds click-item rows into one "click" event, then flushes everything left.
 */
package com.gh.gamecenter.manager;

import android.content.Context;

import com.gh.common.exposure.meta.MetaUtil;
import com.gh.common.loghub.LoghubUtils;
import com.gh.common.util.Installation;
import com.gh.common.util.LogUtils;
import com.gh.common.util.PackageUtils;
import com.gh.gamecenter.db.DataCollectionDao;
import com.gh.gamecenter.db.info.DataCollectionInfo;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataCollectionManager {
    private Context context;
    private DataCollectionDao dao;

    /**
     * Set while uploadInfos runs so a repeated or nested call returns at once instead of sending
     * the same rows twice.
     */
    private boolean uploading;

    private static DataCollectionManager instance;

    private DataCollectionManager(Context context) {
        this.context = context;
        dao = new DataCollectionDao(this.context);

        uploading = false;
    }

    /**
     * The caller's map is changed in place. With loghub false the event is stored without an
     * upload attempt, so it waits for the next threshold flush or uploadPending.
     */
    public static void collectData(Context context, String type, Map<String, Object> map, boolean loghub) {
        map.put("createdOn", Utils.getServerTimeSeconds(context));
        if (loghub) {
            getInstance(context).sendToLoghub(type, map);
        } else {
            String data = new JSONObject(map).toString();
            saveData(context, type, data, false);
        }
    }

    /**
     * Adds app version, installation id, device id, channel, update time and type into map before
     * it is serialised as the content string. Only news, download and search events get the extra
     * meta field; other types reach here only through collectData with loghub set.
     */
    private void sendToLoghub(String type, Map<String, Object> map) {
        String version = PackageUtils.getVersionName();
        String user = Installation.getInstallationId(context);
        String channel = HaloApp.getInstance().getChannel();

        map.put("version", version);
        map.put("user", user);
        map.put("device_id", MetaUtil.getImei());
        map.put("channel", channel);
        map.put("updateOn", Utils.getServerTimeSeconds(HaloApp.getInstance().getApplication()));

        map.put("type", type);

        Map<String, Object> result = new HashMap<>();
        if ("news".equals(type) || "download".equals(type) || "search".equals(type)) {
            result.put("meta", LogUtils.buildMetaJson().toString());
        }
        result.put("topic", type);
        result.put("content", new JSONObject(map).toString());
        result.put("time", Utils.getServerTimeSeconds(HaloApp.getInstance().getApplication()));

        LoghubUtils.addJsonLog(new JSONObject(result), "collection", true);
    }

    /**
     * The first caller's application context is kept, so the singleton does not hold on to an
     * activity; context arguments on later calls are ignored.
     */
    public static DataCollectionManager getInstance(Context context) {
        if (null == instance) {
            synchronized (DataCollectionManager.class) {
                if (null == instance) {
                    instance = new DataCollectionManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    /**
     * news, download and search go straight to the log service; every other type is stored with
     * upload set, which can trigger a batch flush.
     */
    public static void collectEvent(Context context, String type, Map<String, Object> map) {
        map.put("createdOn", Utils.getServerTimeSeconds(context));
        if ("news".equals(type) || "download".equals(type) || "search".equals(type)) {
            getInstance(context).sendToLoghub(type, map);
        } else {
            String data = new JSONObject(map).toString();
            saveData(context, type, data, true);
        }
    }

    public static void saveData(Context context, String type, String data, boolean upload) {
        // A random UUID with its dashes removed gives a 32-character hex row id.
        String id = UUID.randomUUID().toString().replaceAll("-", "");
        DataCollectionInfo info = new DataCollectionInfo();
        info.setId(id);
        info.setType(type);
        info.setData(data);

        saveInfo(context, info, upload);
    }

    public static void saveInfo(Context context, DataCollectionInfo info, boolean upload) {
        DataCollectionManager.getInstance(context).saveInfoToDb(info, upload);
    }

    public void saveInfoToDb(DataCollectionInfo info, boolean upload) {
        // Inserting first means the new row counts toward the threshold: with 19 rows stored, this
        // insert makes 20 and the whole table is uploaded.
        dao.insert(info);

        if (upload) {
            List<DataCollectionInfo> results = dao.getAll();
            if (results != null && results.size() >= 20) {
                try {
                    uploadInfos(results);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void uploadInfos(List<DataCollectionInfo> infos) throws JSONException {
        if (uploading) {
            return;
        }

        uploading = true;

        try {
            String app_version = PackageUtils.getVersionName();
            String user = Installation.getInstallationId(context);
            String channel = HaloApp.getInstance().getChannel();

            // click-item rows are not sent here but are still deleted below, so they reach the log
            // service only if uploadClickItems bundled them first.
            for (DataCollectionInfo info : infos) {
                if (!"click-item".equals(info.getType())) {
                    // Each stored row must be a JSON object with a "data" array; a row that fails
                    // to parse ends the loop with a JSONException, leaving it and all later rows
                    // in the table while earlier rows are already deleted.
                    JSONObject wholeObject = new JSONObject(info.getData());
                    JSONArray data = wholeObject.getJSONArray("data");

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject object = data.getJSONObject(i);
                        object.put("version", app_version);
                        object.put("user", user);
                        object.put("device_id", MetaUtil.getImei());
                        object.put("channel", channel);

                        JSONObject result = new JSONObject();
                        result.put("topic", info.getType());
                        result.put("content", object.toString());
                        result.put("time", Utils.getServerTimeSeconds(HaloApp.getInstance().getApplication()));

                        LoghubUtils.addJsonLog(result, "collection", true);
                    }
                }

                dao.deleteById(info.getId());
            }
        } finally {
            // Cleared in finally so an exception does not leave every later upload blocked.
            uploading = false;
        }
    }

    public void uploadPending() {
        // click items are uploaded first
        uploadClickItems();

        // upload rest of DataCollectionInfo to loghub
        List<DataCollectionInfo> results = dao.getAll();
        // getAll here already includes the "click" row just stored by uploadClickItems, so it goes
        // out in this same pass; unlike saveInfoToDb there is no 20-row minimum.
        if (results != null && !results.isEmpty()) {
            try {
                uploadInfos(results);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bundles every click-item row into a single "click" event whose "data" holds their parsed
     * JSON, stores it through collectEvent, then deletes the originals by id. An id is added
     * before its data is parsed, so if parsing fails that row is deleted without being in the
     * bundle, while rows after it stay for a later call.
     */
    public void uploadClickItems() {
        List<DataCollectionInfo> clickItems = dao.getClickItems();
        if (clickItems == null || clickItems.isEmpty()) {
            return;
        }

        List<String> ids = new ArrayList<>();
        List<JSONObject> result = new ArrayList<>();

        try {
            for (int i = 0, size = clickItems.size(); i < size; i++) {
                DataCollectionInfo info = clickItems.get(i);
                ids.add(info.getId());
                result.add(new JSONObject(info.getData()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("data", result);
        collectEvent(context, "click", map);

        dao.deleteByIds(ids);
    }
}
