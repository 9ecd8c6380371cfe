/*
 * Pairs a game with a position and an index as an immutable value whose equality and hash cover
 * all three fields. index has no getter and is read only by equals, hashCode and toString. The
 * shorter constructors fill it with 0.
 */
package com.gh.gamecenter.subject2;

import com.gh.gamecenter.entity.GameEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GameAndPosition {
    private final GameEntity entity;
    private final int position;
    private final int index;

    public final GameEntity getEntity() {
        return entity;
    }

    public final int getPosition() {
        return position;
    }

    public GameAndPosition(GameEntity entity, int position, int index) {
        this.entity = entity;
        this.position = position;
        this.index = index;
    }

    /** Index 0. */
    public GameAndPosition(GameEntity entity, int position) {
        this(entity, position, 0);
    }

    // Index defaults to 0 when bit 4 of the mask is set
    public GameAndPosition(GameEntity entity, int position, int index, int mask, DefaultConstructorMarker marker) {
        this(entity, position, (mask & 4) != 0 ? 0 : index);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof GameAndPosition) {
                GameAndPosition that = (GameAndPosition)other;
                if (Intrinsics.areEqual(this.entity, that.entity) && this.position == that.position && this.index == that.index) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        GameEntity entity = this.entity;
        // A null game hashes as 0.
        int entityHash = entity != null ? entity.hashCode() : 0;
        // Example: a null game, position 2 and index 1 give (0 * 31 + 2) * 31 + 1 = 63.
        return ((entityHash * 31 + this.position) * 31) + this.index;
    }

    @Override
    public String toString() {
        return "GameAndPosition(entity=" + this.entity + ", position=" + this.position + ", index=" + this.index + ")";
    }
}
