/*
 * Event bus message for search whose constructor decides which fields are set: the two-argument
 * form fills type and key and leaves gameId and gameName null, while the three-argument form fills
 * the game fields and leaves key null.
 */
package com.gh.gamecenter.eventbus;

/**
 * Search event: a key to search for ("history", "invoke_search"...), or a game that was clicked
 * or searched ("click", "search").
 */
public class EBSearch {
    private String type;
    private String key;
    private String gameId;
    private String gameName;

    public EBSearch(String type, String key) {
        this.type = type;
        this.key = key;
    }

    public EBSearch(String type, String gameId, String gameName) {
        this.type = type;
        this.gameId = gameId;
        this.gameName = gameName;
    }

    public String getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }
}
