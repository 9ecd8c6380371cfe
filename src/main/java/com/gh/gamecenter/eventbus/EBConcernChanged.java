/*
 * Signals a concern change, either for one game with its new state or, through the no-argument
 * constructor, with no game at all.
 */
package com.gh.gamecenter.eventbus;

public class EBConcernChanged {
    private String gameId;
    private boolean isConcern;
    private boolean isSingle;

    public EBConcernChanged(String gameId, boolean isConcern) {
        this.gameId = gameId;
        this.isConcern = isConcern;
        isSingle = true;
    }

    public String getGameId() {
        return gameId;
    }

    public boolean isConcern() {
        return isConcern;
    }

    public boolean isSingle() {
        return isSingle;
    }

    /**
     * Here gameId stays null and isConcern false, so listeners should check isSingle before
     * reading them.
     */
    public EBConcernChanged() {
        isSingle = false;
    }
}
