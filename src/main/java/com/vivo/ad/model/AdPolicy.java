package com.vivo.ad.model;

import java.io.Serializable;

/**
 * What happened to an ad after it was served: the request count it came with, and whether the
 * user disliked it or sent feedback on it.
 */
public class AdPolicy implements Serializable {
    private String text = "";
    private int requestNum;
    private boolean disliked;
    private boolean feedbackSent;

    public String getText() {
        return text;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public boolean isFeedbackSent() {
        return feedbackSent;
    }

    public void setFeedbackSent(boolean feedbackSent) {
        this.feedbackSent = feedbackSent;
    }

    @Override
    public String toString() {
        return "AdPolicy{requestNum=" + requestNum + ", disliked=" + disliked + ", feedbackSent=" + feedbackSent + '}';
    }
}
