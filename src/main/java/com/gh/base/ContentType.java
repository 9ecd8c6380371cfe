/*
 * Enumerates the three content kinds: article, question and answer.
 */
package com.gh.base;

public enum ContentType {
    ARTICLE, QUESTION, ANSWER;
}
