/*
 * Claim button handler for the daily reward panel. It refuses with a toast when today's reward is
 * already taken; otherwise it plays the click sound, claims the reward, dims the claimed day icons
 * and confirms.
 */
package game.daily;

import app.GameAssets;
import app.bridge.AssetLoader;
import app.bridge.SoundPlayer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DailyClickListener extends ClickListener {
	private final DailyRewardPanel panel;
	
	DailyClickListener(DailyRewardPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		
		if(this.panel.isGotten || this.panel.state == DailyState.STATE_STYLE1_2){
			 AssetLoader.appInfo.showToast("今天已领取,明天惊喜更多哦~");
		}else{
			SoundPlayer.play(GameAssets.getInstance().clickSound);
			DailyRewardPanel.claimReward(this.panel);
			this.panel.refreshIcons();
	        AssetLoader.appInfo.showToast("领取成功！");
		}
	}

}
