// Small working replacement for the publisher SDK's game info: the game id is the app id given to
// QuatetiaSDK.init.
package esf;

public class GameInfo {
    private static final GameInfo INSTANCE = new GameInfo();
    private String gameId;

    public static GameInfo getInstance() {
        return INSTANCE;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
