/*
 * Holds one score as a String, exposed read-only.
 */
package com.rennomex.yunxiao.db.beannew;

public class ScoreModel {

    private String score;

    public String getScore() {
        return score;
    }
}
