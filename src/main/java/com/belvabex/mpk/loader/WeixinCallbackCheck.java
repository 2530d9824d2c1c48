/*
 * Scans this app's declared activities for one whose class name contains ".wxapi.WXEntryActivity"
 * and logs the outcome.
 */
package com.belvabex.mpk.loader;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.apache.weex.utils.WXLogUtils;

public final class WeixinCallbackCheck {
	public static boolean hasWeixinCallbackActivity(Context ctx) throws PackageManager.NameNotFoundException
	{
		PackageManager pm = ctx.getPackageManager();
		PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
		for(ActivityInfo act : pi.activities)
		{
			// A substring match, so any package prefix before ".wxapi" is accepted.
			if(act.name.contains(".wxapi.WXEntryActivity"))
			{
				WXLogUtils.d("mpweex","check weixin callbak activity ok.");
				return true;
			}
		}
		WXLogUtils.e("mpweex","check weixin callbak activity failed.");
		return false;
	}
}
