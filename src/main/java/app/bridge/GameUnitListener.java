package app.bridge;

/** The publisher's service SDK as the game uses it; GameUnitBridge implements it. */
public interface GameUnitListener
{
    void init(String gameId);

    void uploadActivationCode(String gameId, String userName);

    String getUserName();

    void setUserName(String userName);

    int openMoreGame(String gameId);

    void share(String text);

    String getGameContent();

    void applyActivationCode(String gameId, String userId, String code);

    void getTopScaleList(String gameId, String userId, String passWord, String pageId, String scaleType);

    String getConfig(String key);
}
