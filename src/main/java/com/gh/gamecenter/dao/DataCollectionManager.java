/*
 * Stores DataCollectionInfo rows through an ORMLite Dao keyed by a String id. Every method catches
 * any exception and prints it, so failures turn into no-ops or null lists that callers must
 * handle. If the constructor fails, dao stays null, and the resulting NullPointerException in each
 * later call is caught by the same catch blocks.
 */
package com.gh.gamecenter.dao;

import android.content.Context;

import com.gh.gamecenter.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import com.gh.gamecenter.db.info.DataCollectionInfo;

import java.util.List;

public class DataCollectionManager {
  private DatabaseHelper helper;
  private Dao<DataCollectionInfo, String> dao;

  public DataCollectionManager(Context context) {
    try {
      helper = DatabaseHelper.getInstance(context);
      dao = helper.getDao(DataCollectionInfo.class);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public void saveInfo(DataCollectionInfo info) {
    try {
      dao.create(info);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public void deleteById(String id) {
    try {
      dao.deleteById(id);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * The whole id list goes in a single dao.deleteIds call, so one failure drops the entire call.
   */
  public void deleteByIds(List<String> ids) {
    try {
      dao.deleteIds(ids);
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public List<DataCollectionInfo> getAllInfos() {
    try {
      return dao.queryForAll();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return null;
  }

  public List<DataCollectionInfo> getClickItems() {
    try {
      // Returns only the rows whose type column equals "click-item", or null on error.
      return dao.queryForEq("type", "click-item");
    } catch (Exception exception) {
      exception.printStackTrace();
    }
    return null;
  }
}
