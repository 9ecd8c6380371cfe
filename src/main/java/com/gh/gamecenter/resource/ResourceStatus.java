/*
 * Outcome states for Resource; its factories produce only SUCCESS and ERROR.
 */
package com.gh.gamecenter.resource;

public enum ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
