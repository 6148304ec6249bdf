/*
 * Starts the Android side of the game: onCreate puts the platform helpers into the static slots of
 * AssetLoader and Config, registers a screen on/off receiver, starts the billing SDKs and hands
 * FmGame to the libGDX backend last. The static fields let other code reach the running instance
 * and its handler. The wanted full-screen state is stored by sendStateMessage and read back by
 * applyWindowState. onDestroy releases billing and the receiver that onCreate registered.
 */
package main.fm.cs.en.cc;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.Config;
import app.bridge.AssetLoader;
import app.bridge.BridgeMessage;
import app.bridge.JsBridge;
import app.bridge.MessageSender;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import main.fm.cs.en.FmGame;
import main.fm.cs.en.R;
import main.pay.CMGC;
import main.pay.CMMM;
import main.pay.CUWo;
import main.platform.tools.AndroidTools;
import main.platform.tools.GameUnitBridge;
import main.platform.tools.ScreenBroadcastReceiver;

import org.json.JSONException;

/**
 * The launcher: it puts the platform objects where the game reads them, starts the service and
 * billing SDKs and runs FmGame.
 */
public class MainActivity extends AndroidApplication
{
	public static MainActivity activity;
	private static MessageHandler messageHandler;
	private static boolean fullScreen = true;

	private AndroidTools tools;
	private ScreenBroadcastReceiver screenReceiver;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
		// sendStateMessage posts through this handler, so it must exist before anything can call
		// that method.
		messageHandler = new MessageHandler();

		ActivityContext context = new ActivityContext(this);
		tools = new AndroidTools(context);
		GameUnitBridge bridge = new GameUnitBridge(context);
		// FmGame.create reads AssetLoader.appInfo, so these slots must be filled before initialize
		// runs at the end of this method.
		AssetLoader.appInfo = tools;
		Config.assetRegistry = tools;
		AssetLoader.gameUnitListener = bridge;
		bridge.init(Config.gameId);

		screenReceiver = new ScreenBroadcastReceiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// Each registration here needs the matching unregisterReceiver in onDestroy.
		registerReceiver(screenReceiver, filter);

		CMGC.cmgcIAP_init();
		CMGC.cmgcInitMusic();
		CUWo.initUniPay();
		// The dialog is indeterminate and cancelable, and it stays up until dismissProgressDialog
		// is called.
		progressDialog = ProgressDialog.show(this, null, getString(R.string.billing_init), true, true);
		CMMM.mmIAP_init();
		tools.initIab();

		initialize(new FmGame(), new AndroidApplicationConfiguration());
	}

	/** Asks for the window to go full screen or not; MessageHandler applies it on the UI thread. */
	public static void sendStateMessage(boolean fullScreen)
	{
		MainActivity.fullScreen = fullScreen;
		// The flag is stored before the message goes out so that applyWindowState reads the new
		// value; what is 1 for full screen and 0 otherwise.
		messageHandler.sendEmptyMessage(fullScreen ? 1 : 0);
	}

	/** Applies the last state sent by sendStateMessage. */
	public void applyWindowState()
	{
		if (fullScreen)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else
		{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/** Hides the dialog shown while the MM billing starts; nothing happens once it is gone. */
	public void dismissProgressDialog()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			// Clearing the field makes later calls do nothing.
			progressDialog = null;
		}
	}

	/**
	 * Shows a web page over the game. The page calls JsBridge.dispatch(json) and gets each answer
	 * as the argument of its own function onBridgeMessage.
	 */
	public void showWebPage(final String url)
	{
		// The WebView and its dialog must be built on the UI thread, so the work is posted there.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				final WebView view = new WebView(MainActivity.this);
				view.getSettings().setJavaScriptEnabled(true);
				view.setWebViewClient(new WebViewClient());
				view.addJavascriptInterface(new JsBridge(MainActivity.this, new MessageSender()
				{
					@Override
					public void send(BridgeMessage message) throws JSONException
					{
						// The window.onBridgeMessage&& guard skips the call when the page defines
						// no such function.
						final String script = "javascript:window.onBridgeMessage&&onBridgeMessage("
								+ message.toJson() + ")";
						// JavaScript interface calls arrive off the UI thread, so loadUrl is
						// posted to the view's own thread.
						view.post(new Runnable()
						{
							@Override
							public void run()
							{
								view.loadUrl(script);
							}
						});
					}
				}), "JsBridge");
				view.loadUrl(url);
				Dialog dialog = new Dialog(MainActivity.this, android.R.style.Theme_NoTitleBar_Fullscreen);
				dialog.setContentView(view);
				dialog.show();
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		tools.onUmengResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		tools.onUmengPause();
	}

	@Override
	protected void onDestroy()
	{
		tools.disposeIab();
		unregisterReceiver(screenReceiver);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The billing helper sees each result first; the default handling runs only when there is
		// no helper or it declines the result.
		if (AndroidTools.billingHelper == null
				|| !AndroidTools.billingHelper.handleActivityResult(requestCode, resultCode, data))
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
