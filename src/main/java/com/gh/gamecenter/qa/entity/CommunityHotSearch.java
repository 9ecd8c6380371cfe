/*
 * Immutable record of a search entry's title, introduction and keyword, all fixed in the
 * constructor and exposed only through getters, with no null checks.
 */
package com.gh.gamecenter.qa.entity;

public final class CommunityHotSearch {
   
   private final String title;
   
   private final String introduction;
   
   private final String keyword;
   
   public CommunityHotSearch(String title, String introduction, String keyword) {
      this.title = title;
      this.introduction = introduction;
      this.keyword = keyword;
   }
   
   public final String getIntroduction() {
      return this.introduction;
   }
   
   public final String getKeyword() {
      return this.keyword;
   }
   
   public final String getTitle() {
      return this.title;
   }
}
