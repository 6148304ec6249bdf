/*
 * Adapts the GameUnit library to the game's GameUnitListener, passing MainActivity.activity as the
 * context for each library call that takes one. It also acts as the GameUnitInterface callback for
 * activation-code uploads. Accepted activation results credit diamonds or unlock content in
 * GameState and report through AssetLoader.appInfo tips. applyActivationCode and leaderboard
 * queries are forwarded to the ActivityContext handler.
 */
package main.platform.tools;

import android.app.Activity;

import app.Config;
import app.GameAssets;
import app.GameState;
import app.bridge.AssetLoader;
import app.bridge.GameUnitListener;

import com.zjxl.model.Game;
import com.zjxl.util.GameUnit;
import com.zjxl.util.GameUnitInterface;

import main.fm.cs.en.cc.ActivityContext;
import main.fm.cs.en.cc.MainActivity;

public final class GameUnitBridge implements GameUnitListener,GameUnitInterface
{
    private ActivityContext handler;
    
    public GameUnitBridge(ActivityContext handler)
    {
    	this.handler = handler;
    }
    
	@Override
	public final void init(String gameId) 
	{
		GameUnit.init(MainActivity.activity,10, gameId);				
	}	
	
 	@Override
 	public final void uploadActivationCode(String gameId ,String userName) 
 	{
 		// This bridge is passed as the GameUnitInterface callback alongside the game and user
 		// identifiers.
 		GameUnit.uploadActivationCode(MainActivity.activity, this, gameId, userName);
 	}

	@Override
	public final String getUserName()
	{
		return GameUnit.getUserName();
	}

	@Override
	public final void setUserName(String userName) 
	{
		GameUnit.setUserName(userName);
	}

	@Override
	public final int openMoreGame(String gameId) 
	{
		return GameUnit.openMoreGame(MainActivity.activity, gameId);
	}

	@Override
	public final void share(String strTxt) 
	{		
		GameUnit.share(MainActivity.activity, strTxt);
	}

	@Override
	public final String getGameContent() 
	{
		Game game = GameUnit.getGame(MainActivity.activity,Config.gameId);
		// Returns null when GameUnit has no game for Config.gameId.
		return (game==null) ? null : game.getContent();
	}

	@Override
	public final void applyActivationCode(String gameId, String userId, String activationCode) 
	{
		// The code is handed to the handler first, and then message 4 is posted so the handler's
		// message processing can act on it.
		handler.applyActivationCode(gameId, userId, activationCode);
		handler.sendEmptyMessage(4);
	}

	@Override
	public final void UploadActivationCode(String state, String gameId, String activationCode)
	{
		// State "1" takes the reward branch, and the gameId picks the reward. A "money" prefix is
		// checked first, so an id such as "moneyunlock" gets diamonds rather than an unlock. A
		// "super" suffix unlocks everything and adds 10 * 100000 = 1,000,000 diamonds. Any other
		// state shows activation message 1.
		if (state.equals("1"))
		{
			if (gameId.startsWith("money"))
			{
				int speedupChips = AssetLoader.parseAmount(gameId);
				GameState.diamonds.set(GameState.diamonds.get() + speedupChips);
				// updateDiamonds receives the new total only after it has been stored in
				// GameState.diamonds.
				GameState.updateDiamonds(GameState.diamonds.get());
				AssetLoader.appInfo.notifyTipShown(GameAssets.getInstance().activationMessages[2] + speedupChips);
			}
			else if (gameId.endsWith("unlock"))
			{
				GameState.unlockAll();
			}
			else if (gameId.endsWith("super"))
			{
				GameState.unlockAll();
				int speedupChips = 10 * 100000;
				GameState.diamonds.set(GameState.diamonds.get() + speedupChips);
				GameState.updateDiamonds(GameState.diamonds.get());
				AssetLoader.appInfo.notifyTipShown(GameAssets.getInstance().activationMessages[2] + speedupChips);
			}
		}
		else
		{
			AssetLoader.appInfo.notifyTipShown(GameAssets.getInstance().activationMessages[1]);
		}
	}

	@Override
	public final void getTopScaleList(String gameId, String userId, String passWord, String pageId, String scaleType) 
	{
		Activity activity = MainActivity.activity;
		GameUnit.getTopScaleList(activity, handler, 6, gameId, userId, passWord, pageId, scaleType);
	}

	@Override
	public final String getConfig(String key) 
	{
		return GameUnit.getConfig(key);
	}

}
