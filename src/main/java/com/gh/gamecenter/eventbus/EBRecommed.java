/*
 * Field-less event bus message: posting it is the whole signal.
 */
package com.gh.gamecenter.eventbus;

public class EBRecommed {
}
