/*
 * Immutable pair of an active flag and a ResultEntity, both fixed by the constructor and read
 * through getters; nothing checks the data reference for null.
 */
package com.gh.gamecenter.qa.entity;

import com.gh.gamecenter.entity.ResultEntity;

public final class CommunityStatusEntity {
   
   private final boolean isActive;
   
   private final ResultEntity data;
   
   public CommunityStatusEntity(boolean isActive, ResultEntity data) {
      super();
      this.isActive = isActive;
      this.data = data;
   }
   
   public final ResultEntity getData() {
      return this.data;
   }
   
   public final boolean isActive() {
      return this.isActive;
   }
}
