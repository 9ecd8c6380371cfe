/*
 * Mutable holder of nullable references gathered around a subject item: subject entities in
 * several roles, games, exposure events, links, recommendations and a score. It has no constructor
 * logic or initializers, so every field starts null and each getter returns null until its setter
 * runs. Setters store the given reference as is and getters return that same reference. A list
 * changed by a caller is therefore changed here too.
 */
package com.gh.gamecenter.subject.data;

import com.gh.common.exposure.ExposureEvent;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.SubjectEntity;
import com.gh.gamecenter.entity.SubjectRecommendEntity;

import java.util.ArrayList;
import java.util.List;

public final class SubjectExposureData {
   /**
    * A boxed Float, so an unset score reads as null rather than 0.
    */
   private Float score;
   private SubjectEntity subjectTop;
   private SubjectEntity subject;
   /**
    * A single event; exposureList holds several.
    */
   private ExposureEvent exposure;
   private ArrayList<ExposureEvent> exposureList;
   private SubjectEntity subjectBottom;
   private SubjectEntity subjectSide;
   private GameEntity game;
   private SubjectEntity parentSubject;
   private SubjectEntity childSubject;
   private GameEntity relatedGame;
   private GameEntity currentGame;
   /**
    * Declared with a wildcard so setLinks accepts a list of any LinkEntity subtype.
    */
   private List<? extends LinkEntity> links;
   private List<SubjectRecommendEntity> recommendList;
   private SubjectEntity subjectBanner;

   public final Float getScore() {
      return this.score;
   }

   public final void setScore(Float score) {
      this.score = score;
   }

   public final SubjectEntity getSubjectTop() {
      return this.subjectTop;
   }

   public final void setSubjectTop(SubjectEntity subjectTop) {
      this.subjectTop = subjectTop;
   }

   public final SubjectEntity getSubject() {
      return this.subject;
   }

   public final void setSubject(SubjectEntity subject) {
      this.subject = subject;
   }

   public final ExposureEvent getExposure() {
      return this.exposure;
   }

   public final void setExposure(ExposureEvent exposure) {
      this.exposure = exposure;
   }

   public final ArrayList<ExposureEvent> getExposureList() {
      return this.exposureList;
   }

   public final void setExposureList(ArrayList<ExposureEvent> exposureList) {
      // The list is stored, not copied, so later edits by the caller show through getExposureList.
      this.exposureList = exposureList;
   }

   public final SubjectEntity getSubjectBottom() {
      return this.subjectBottom;
   }

   public final void setSubjectBottom(SubjectEntity subjectBottom) {
      this.subjectBottom = subjectBottom;
   }

   public final SubjectEntity getSubjectSide() {
      return this.subjectSide;
   }

   public final void setSubjectSide(SubjectEntity subjectSide) {
      this.subjectSide = subjectSide;
   }

   public final GameEntity getGame() {
      return this.game;
   }

   public final void setGame(GameEntity game) {
      this.game = game;
   }

   public final SubjectEntity getParentSubject() {
      return this.parentSubject;
   }

   public final void setParentSubject(SubjectEntity parentSubject) {
      this.parentSubject = parentSubject;
   }

   public final SubjectEntity getChildSubject() {
      return this.childSubject;
   }

   public final void setChildSubject(SubjectEntity childSubject) {
      this.childSubject = childSubject;
   }

   public final GameEntity getRelatedGame() {
      return this.relatedGame;
   }

   public final void setRelatedGame(GameEntity relatedGame) {
      this.relatedGame = relatedGame;
   }

   public final GameEntity getCurrentGame() {
      return this.currentGame;
   }

   public final void setCurrentGame(GameEntity currentGame) {
      this.currentGame = currentGame;
   }

   public final List<LinkEntity> getLinks() {
      // The stored list is returned as List<LinkEntity> through an unchecked cast, and no copy is
      // made.
      return (List<LinkEntity>) this.links;
   }

   /**
    * Any list whose element type extends LinkEntity fits here, and null clears the links.
    */
   public final void setLinks(List<? extends LinkEntity> links) {
      this.links = links;
   }

   public final List<SubjectRecommendEntity> getRecommendList() {
      return this.recommendList;
   }

   public final void setRecommendList(List<SubjectRecommendEntity> recommendList) {
      this.recommendList = recommendList;
   }

   public final SubjectEntity getSubjectBanner() {
      return this.subjectBanner;
   }

   public final void setSubjectBanner(SubjectEntity subjectBanner) {
      this.subjectBanner = subjectBanner;
   }
}
