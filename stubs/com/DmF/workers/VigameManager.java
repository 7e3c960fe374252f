// Stand-in for the game-service SDK's manager (outside code): the real one reads its config
// from its server and opens its user-agreement, privacy-policy and more-games pages. This one
// has no config (every value is null) and opens nothing.
package com.DmF.workers;

public class VigameManager {

    private static final VigameManager INSTANCE = new VigameManager();

    public static VigameManager getInstance() {
        return INSTANCE;
    }

    public String getConfigVigameValue(String key) {
        return null;
    }

    public void openUserAgreement() {
    }

    public void openPrivacyPolicy() {
    }

    public void openMoreGame() {
    }
}
