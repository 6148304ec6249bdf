/*
 * Android Handler that receives purchase-SDK callback messages on the thread whose Looper it was
 * created on. For INIT_FINISH it dismisses the owning MainActivity's progress dialog. showDialog
 * separately builds a one-button alert with the app icon.
 */
package main.pay.mmiap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import main.fm.cs.en.R;
import main.fm.cs.en.cc.MainActivity;

public class IAPHandler extends Handler
{
	/**
	 * These are message codes that the listener tags messages with; only INIT_FINISH has a case in
	 * handleMessage, so a message with any other code has no effect beyond the base class.
	 */
	public static final int INIT_FINISH=10000;
	public static final int BILL_FINISH=10001;
	public static final int QUERY_FINISH=10002;
	public static final int UNSUB_FINISH=10003;
	
	private MainActivity context;
	
	public IAPHandler(Activity context)
	{
		// The cast throws ClassCastException unless the activity passed in is a MainActivity.
		this.context=(MainActivity)context;
	}
	
	private void initShow(String msg)
	{
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		
		switch(msg.what)
		{		
			case INIT_FINISH:
				context.dismissProgressDialog (); 
				break;
		}
	}
	
	public void showDialog(String title,String msg)
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setIcon(context.getResources().getDrawable(R.drawable.icon));
		// A null message is replaced so the dialog always shows some text.
		if(msg==null)
		{
			msg="Undefined error";
		}
		builder.setMessage(msg);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				
			}
			
		});
		builder.create().show();
	}

}
