/*
 * Reads and writes DownloadEntity rows, keyed by URL, through an ORMLite DAO held by one lazily
 * built instance. Every method catches exceptions, prints them, and then returns null or does
 * nothing, so a null result means either that there is no row or that the query failed. resetError
 * and updateIfExists look the row up first, so neither adds a row that was not already stored.
 */
package com.fenvifen.download;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.util.List;

public class DownloadDao {
    /**
     * Static, and set by the single constructor call that getInstance makes.
     */
    private static DownloadDatabaseHelper helper;
    private static Dao<DownloadEntity, String> dao;
    private static DownloadDao instance;

    public static DownloadDao getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadDao.class) {
                if (instance == null) {
                    instance = new DownloadDao(context);
                }
            }
        }
        return instance;
    }

    private DownloadDao(Context context) {
        try {
            helper = DownloadDatabaseHelper.getInstance(context);
            dao = helper.getDao(DownloadEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteById(String url) {
        try {
            dao.deleteById(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DownloadEntity queryById(String url) {
        try {
            return dao.queryForId(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<DownloadEntity> queryAll() {
        try {
            return dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveOrUpdate(DownloadEntity entity) {
        try {
            // A cancelled entity is deleted by URL instead of stored, so this path never writes a
            // cancel status.
            if (DownloadStatus.cancel.equals(entity.getStatus())) {
                deleteById(entity.getUrl());
            } else {
                dao.createOrUpdate(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resetError(String url) {
        DownloadEntity entity = queryById(url);
        if (entity != null) {
            entity.setError("");
            saveOrUpdate(entity);
        }
    }

    public void updateIfExists(DownloadEntity entity){
        try {
            // update overwrites every column of the matching row with this entity's values.
            DownloadEntity d = dao.queryForId(entity.getUrl());
            if(d!=null){
                dao.update(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
