/*
 * A plain holder with one getter and setter per field and no checks, so callers decide which
 * values are valid. Only the lifecycle step and card are set up front; the view, both second
 * counters and both flags start at null, 0 and false. release is the one method that acts on
 * anything beyond these fields.
 */
package com.vivo.mobilead.smallcard;

/**
 * What SmallCardController keeps for one activity: its card, the card's view, lifecycle step,
 * the seconds counted against the card's delay, and whether it was shown or closed.
 */
public class SmallCardState {
    private int lifecycleState;
    private NativeCardHolder card;
    private SmallCardView cardView;
    /**
     * Counted up by callers and compared with delaySeconds; nothing here resets it or keeps it
     * below the delay.
     */
    private int elapsedSeconds;
    private int delaySeconds;
    private boolean displayed;
    private boolean closed;

    public SmallCardState(int lifecycleState, NativeCardHolder card) {
        this.lifecycleState = lifecycleState;
        this.card = card;
    }

    public int getLifecycleState() {
        return lifecycleState;
    }

    public void setLifecycleState(int lifecycleState) {
        this.lifecycleState = lifecycleState;
    }

    public NativeCardHolder getCard() {
        return card;
    }

    public void setCard(NativeCardHolder card) {
        this.card = card;
    }

    public SmallCardView getCardView() {
        return cardView;
    }

    public void setCardView(SmallCardView cardView) {
        this.cardView = cardView;
    }

    public int getElapsedSeconds() {
        return elapsedSeconds;
    }

    public void setElapsedSeconds(int elapsedSeconds) {
        this.elapsedSeconds = elapsedSeconds;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }

    public void setDelaySeconds(int delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    /**
     * Destroys the card before dropping both references; a second call does nothing more, as card
     * is then null. Nothing here removes the view from its parent.
     */
    public void release() {
        if (card != null) {
            card.destroy();
        }
        card = null;
        cardView = null;
    }
}
