/*
 * Asks the user to confirm quitting: the constructor immediately builds and shows an AlertDialog.
 * Confirming clears MenuActivity's static instance and finishes the given activity, while
 * cancelling only closes the prompt.
 */
package com.cd.co.cdandroidemployee.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.cd.co.cdandroidemployee.view.activity.menu.MenuActivity;

public class ExitDialog extends Dialog {
	public ExitDialog(Activity activity) {
		super(activity);
		final Activity act = activity;
		new AlertDialog.Builder(activity).setTitle("退出").setMessage("确定退出程序么？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
				// Reset before finishing, so any later read of menu_instance sees null.
				MenuActivity.menu_instance = null;
				
				act.finish();
			}
		})
		.setNegativeButton("取消", null).show();
	}
}
