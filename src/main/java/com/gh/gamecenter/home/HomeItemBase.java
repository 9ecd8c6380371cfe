/*
 * Holds the data for one row of the home list as a set of nullable slots: a list position,
 * exposure tracking events, up to three single games plus a list of games, up to seven subjects,
 * subject recommendations and a divider height. Which slots are filled is up to the caller; the
 * class only stores them and offers getters and setters, with no checks between fields. The
 * no-argument constructor routes through the mask constructor with every bit set, so a fresh
 * instance has position -1, an empty exposureEvents list and every other slot null.
 */
package com.gh.gamecenter.home;

import com.gh.common.exposure.ExposureEvent;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SubjectEntity;
import com.gh.gamecenter.entity.SubjectRecommendEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class HomeItemBase {
    /**
     * When built through the no-argument constructor this is -1, not 0, so a position that was
     * never set reads as -1.
     */
    private int position;
    private ExposureEvent exposureEvent;
    /**
     * The only collection slot given a non-null default; games and subjectRecommends start null,
     * so callers must null-check those but can add to this one directly.
     */
    private ArrayList<ExposureEvent> exposureEvents;
    private GameEntity game;
    private SubjectEntity subject;
    private List<GameEntity> games;
    private List<SubjectRecommendEntity> subjectRecommends;
    /**
     * Boxed Float so that null can stand for no height, distinct from 0f.
     */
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
     * Mask 65535 has all sixteen low bits set, one per argument, so every argument passed here is
     * replaced by its default; the trailing null is the marker argument.
     */
    public HomeItemBase() {
        this(0, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65535, null);
    }

    /**
     * Argument order differs from field declaration order: subjectTwo comes right after subject,
     * and secondGame sits between subjectRecommends and games, so positional calls must follow
     * this signature.
     */
    public HomeItemBase(int position, ExposureEvent exposureEvent, ArrayList<ExposureEvent> exposureEvents, GameEntity game, SubjectEntity subject, SubjectEntity subjectTwo, List<SubjectRecommendEntity> subjectRecommends, GameEntity secondGame, List<GameEntity> games, SubjectEntity subjectThree, SubjectEntity subjectFour, SubjectEntity subjectFive, SubjectEntity subjectSix, GameEntity thirdGame, SubjectEntity subjectSeven, Float dividerHeight) {
        this.position = position;
        this.exposureEvent = exposureEvent;
        this.exposureEvents = exposureEvents;
        this.game = game;
        this.subject = subject;
        this.subjectTwo = subjectTwo;
        this.subjectRecommends = subjectRecommends;
        this.secondGame = secondGame;
        this.games = games;
        this.subjectThree = subjectThree;
        this.subjectFour = subjectFour;
        this.subjectFive = subjectFive;
        this.subjectSix = subjectSix;
        this.thirdGame = thirdGame;
        this.subjectSeven = subjectSeven;
        this.dividerHeight = dividerHeight;
    }

    /**
     * Default-argument bridge. Bit n of defaultMask replaces the nth argument. Bit 1 makes
     * position -1, and bit 4 gives a new empty list rather than null.
     */
    public HomeItemBase(int position, ExposureEvent exposureEvent, ArrayList exposureEvents, GameEntity game, SubjectEntity subject, SubjectEntity subjectTwo, List subjectRecommends, GameEntity secondGame, List games, SubjectEntity subjectThree, SubjectEntity subjectFour, SubjectEntity subjectFive, SubjectEntity subjectSix, GameEntity thirdGame, SubjectEntity subjectSeven, Float dividerHeight, int defaultMask, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, mask 4 | 8 = 12 keeps the given position and exposureEvent but puts a fresh
        // empty list in exposureEvents and null in game; each call with bit 4 builds its own list,
        // so instances never share one.
        this((defaultMask & 1) != 0 ? -1 : position, (defaultMask & 2) != 0 ? null : exposureEvent, (defaultMask & 4) != 0 ? new ArrayList() : exposureEvents, (defaultMask & 8) != 0 ? null : game, (defaultMask & 16) != 0 ? null : subject, (defaultMask & 32) != 0 ? null : subjectTwo, (defaultMask & 64) != 0 ? null : subjectRecommends, (defaultMask & 128) != 0 ? null : secondGame, (defaultMask & 256) != 0 ? null : games, (defaultMask & 512) != 0 ? null : subjectThree, (defaultMask & 1024) != 0 ? null : subjectFour, (defaultMask & 2048) != 0 ? null : subjectFive, (defaultMask & 4096) != 0 ? null : subjectSix, (defaultMask & 8192) != 0 ? null : thirdGame, (defaultMask & 16384) != 0 ? null : subjectSeven, (defaultMask & 32768) != 0 ? null : dividerHeight);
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

    /**
     * Returns the stored list itself, so additions made through the result change this item.
     */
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

    public final void setGames(List<GameEntity> games) {
        this.games = games;
    }

    public final void setSubjectThree(SubjectEntity subjectEntity) {
        this.subjectThree = subjectEntity;
    }

    /**
     * Passing null clears the height.
     */
    public final void setDividerHeight(Float dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    /**
     * The value is stored unchecked, so negative positions, including the default -1, are kept as
     * given.
     */
    public final void setPosition(int position) {
        this.position = position;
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

    /**
     * Accepts null, which replaces the empty default, so readers of getExposureEvents cannot count
     * on a list after this call.
     */
    public final void setExposureEvents(ArrayList<ExposureEvent> exposureEvents) {
        this.exposureEvents = exposureEvents;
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
