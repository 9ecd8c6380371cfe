/*
 * States a Resource can carry; its factories set only SUCCESS or ERROR.
 */
package com.gh.gamecenter.mvvm;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
