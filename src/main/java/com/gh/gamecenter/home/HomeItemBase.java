package com.gh.gamecenter.home;

import com.gh.common.exposure.ExposureEvent;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectEntity;
import com.gh.gamecenter.entity.SubjectRecommendEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Shared base for home list items. Each item type fills only the fields it needs.
 */
public class HomeItemBase {
    private int position;
    private ExposureEvent exposureEvent;
    private ArrayList<ExposureEvent> exposureEvents;
    private GameEntity game;
    private SubjectEntity subject;
    private List<GameEntity> games;
    private List<SubjectRecommendEntity> subjectRecommends;
    private Float dividerHeight;
    private SubjectEntity subjectTwo;
    private SubjectEntity subjectThree;
    private SubjectEntity subjectFour;
    private SubjectEntity subjectFive;
    private SubjectEntity subjectSix;
    private SubjectEntity subjectSeven;
    private GameEntity secondGame;
    private GameEntity thirdGame;

    /**
     * 65535 sets all 16 mask bits, so the defaults apply: position -1, an empty exposureEvents
     * list, and everything else null.
     */
    public HomeItemBase() {
        this(0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535, null);
    }

    /**
     * The parameter order does not follow field order. subjectTwo is the sixth argument and
     * secondGame the eighth, so match arguments by type with care.
     */
    public HomeItemBase(int i, ExposureEvent exposureEvent, ArrayList<ExposureEvent> arrayList, GameEntity gameEntity, SubjectEntity subjectEntity, SubjectEntity subjectEntity2, List<SubjectRecommendEntity> list, GameEntity gameEntity2, List<GameEntity> list2, SubjectEntity subjectEntity3, SubjectEntity subjectEntity4, SubjectEntity subjectEntity5, SubjectEntity subjectEntity6, GameEntity gameEntity3, SubjectEntity subjectEntity7, Float f) {
        position = i;
        this.exposureEvent = exposureEvent;
        exposureEvents = arrayList;
        game = gameEntity;
        subject = subjectEntity;
        subjectTwo = subjectEntity2;
        subjectRecommends = list;
        secondGame = gameEntity2;
        games = list2;
        subjectThree = subjectEntity3;
        subjectFour = subjectEntity4;
        subjectFive = subjectEntity5;
        subjectSix = subjectEntity6;
        thirdGame = gameEntity3;
        subjectSeven = subjectEntity7;
        dividerHeight = f;
    }

    /**
     * Default-argument bridge. Bit n of i2 replaces the nth argument. Bit 1 makes position -1, and
     * bit 4 gives a new empty list rather than null.
     */
    public HomeItemBase(int i, ExposureEvent exposureEvent, ArrayList arrayList, GameEntity gameEntity, SubjectEntity subjectEntity, SubjectEntity subjectEntity2, List list, GameEntity gameEntity2, List list2, SubjectEntity subjectEntity3, SubjectEntity subjectEntity4, SubjectEntity subjectEntity5, SubjectEntity subjectEntity6, GameEntity gameEntity3, SubjectEntity subjectEntity7, Float f, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this((i2 & 1) != 0 ? -1 : i, (i2 & 2) != 0 ? null : exposureEvent, (i2 & 4) != 0 ? new ArrayList() : arrayList, (i2 & 8) != 0 ? null : gameEntity, (i2 & 16) != 0 ? null : subjectEntity, (i2 & 32) != 0 ? null : subjectEntity2, (i2 & 64) != 0 ? null : list, (i2 & 128) != 0 ? null : gameEntity2, (i2 & 256) != 0 ? null : list2, (i2 & 512) != 0 ? null : subjectEntity3, (i2 & 1024) != 0 ? null : subjectEntity4, (i2 & 2048) != 0 ? null : subjectEntity5, (i2 & 4096) != 0 ? null : subjectEntity6, (i2 & 8192) != 0 ? null : gameEntity3, (i2 & 16384) != 0 ? null : subjectEntity7, (i2 & 32768) != 0 ? null : f);
    }

    public final Float getDividerHeight() {
        return this.dividerHeight;
    }

    public final int getPosition() {
        return this.position;
    }

    public final SubjectEntity getSubjectSeven() {
        return this.subjectSeven;
    }

    public final SubjectEntity getSubject() {
        return this.subject;
    }

    public final ExposureEvent getExposureEvent() {
        return this.exposureEvent;
    }

    public final ArrayList<ExposureEvent> getExposureEvents() {
        return this.exposureEvents;
    }

    public final SubjectEntity getSubjectFive() {
        return this.subjectFive;
    }

    public final SubjectEntity getSubjectSix() {
        return this.subjectSix;
    }

    public final GameEntity getGame() {
        return this.game;
    }

    public final SubjectEntity getSubjectTwo() {
        return this.subjectTwo;
    }

    public final SubjectEntity getSubjectFour() {
        return this.subjectFour;
    }

    public final GameEntity getSecondGame() {
        return this.secondGame;
    }

    public final GameEntity getThirdGame() {
        return this.thirdGame;
    }

    public final List<GameEntity> getGames() {
        return this.games;
    }

    public final SubjectEntity getSubjectThree() {
        return this.subjectThree;
    }

    public final void setSecondGame(GameEntity gameEntity) {
        this.secondGame = gameEntity;
    }

    public final void setThirdGame(GameEntity gameEntity) {
        this.thirdGame = gameEntity;
    }

    public final void setGames(List<GameEntity> list) {
        this.games = list;
    }

    public final void setSubjectThree(SubjectEntity subjectEntity) {
        this.subjectThree = subjectEntity;
    }

    public final void setDividerHeight(Float f) {
        this.dividerHeight = f;
    }

    public final void setPosition(int i) {
        this.position = i;
    }

    public final void setSubjectSeven(SubjectEntity subjectEntity) {
        this.subjectSeven = subjectEntity;
    }

    public final void setSubject(SubjectEntity subjectEntity) {
        this.subject = subjectEntity;
    }

    public final void setExposureEvent(ExposureEvent exposureEvent) {
        this.exposureEvent = exposureEvent;
    }

    public final void setExposureEvents(ArrayList<ExposureEvent> arrayList) {
        this.exposureEvents = arrayList;
    }

    public final void setSubjectFive(SubjectEntity subjectEntity) {
        this.subjectFive = subjectEntity;
    }

    public final void setSubjectSix(SubjectEntity subjectEntity) {
        this.subjectSix = subjectEntity;
    }

    public final void setGame(GameEntity gameEntity) {
        this.game = gameEntity;
    }

    public final void setSubjectTwo(SubjectEntity subjectEntity) {
        this.subjectTwo = subjectEntity;
    }

    public final void setSubjectFour(SubjectEntity subjectEntity) {
        this.subjectFour = subjectEntity;
    }
}
