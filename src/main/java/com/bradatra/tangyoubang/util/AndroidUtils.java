/*
 * Static helpers that query the running system through a Context: display metrics for dp-to-pixel
 * conversion and screen width, ActivityManager for the foreground task and running services, and
 * ConnectivityManager for network state. No state is kept between calls, and each method fetches
 * the system service it needs every time it runs.
 */
package com.bradatra.tangyoubang.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.List;

public class AndroidUtils {

    /**
     * Converts a dp value to pixels
     *
     * @param context activity context
     * @param dp dp value
     * @return value expressed in pixels
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px; a plain cast would truncate instead.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Get the window width value in pixels
     *
     * @param context activity context
     * @return window's width in pixels
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * 判断cmpNameTemp是否为top activit
     * @param cmpNameTemp ： 是包名+类名
     */
    public static boolean isTopActivity(Context context, String cmpNameTemp){
        ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the most recent task is requested, and only its top activity's fully qualified
        // class name is compared. So cmpNameTemp must be that full class name, matched exactly.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = mActivityManager.getRunningTasks(1);
        String cmpNameTemp1 = null;

        if(null != runningTaskInfos && !runningTaskInfos.isEmpty()){
            cmpNameTemp1 = runningTaskInfos.get(0).topActivity.getClassName().toString();
            Log.e("cmpname", cmpNameTemp1);
        }
        // A null or empty task list leaves the name null, which counts as not on top.
        if(null == cmpNameTemp1)
            return false;

        return cmpNameTemp1.equals(cmpNameTemp);
    }

    /**
     * 检测Service是否已经运行
     *
     * @param serviceName   Service的全名
     *
     * @return true 运行   false 未运行
     */
    public static boolean isServiceRunning(Context context, String serviceName)
    {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no cap on how many running services are listed. The loop stops at
        // the first class name equal to serviceName, which must be non-null whenever the list has
        // entries.
        List<ActivityManager.RunningServiceInfo> serviceList  = activityManager.getRunningServices(Integer.MAX_VALUE);

        if (!(serviceList.size()>0))
        {
            return false;
        }

        for (int i=0; i<serviceList.size(); i++)
        {
            String cmpnameTemp = serviceList.get(i).service.getClassName().toString();
            Log.d("CommonUtils", cmpnameTemp);
            if( serviceName.equals(cmpnameTemp))
            {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


    /**
     * 判断是否网络连接
     * @return true 连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connectivity
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connectivity
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
        // With no active network, the mobile and Wi-Fi entries are checked one after the other;
        // either being connected or connecting counts as available.
        if (activeNetInfo == null) {
            if (mobNetInfo != null && (mobNetInfo.isConnected() || mobNetInfo.isConnectedOrConnecting())) {
                return true;
            }
            if (wifiNetInfo != null && (wifiNetInfo.isConnected() || wifiNetInfo.isConnectedOrConnecting())) {
                return true;
            }
        } else {
            // Once the active network is connected or connecting, the result is true whichever way
            // the mobile check inside turns out.
            if (activeNetInfo.isConnected() || activeNetInfo.isConnectedOrConnecting()) {
                if (mobNetInfo != null && (mobNetInfo.isConnected() || mobNetInfo.isConnectedOrConnecting())) {
                    return true;
                }
                return true;
            }
        }
        return false;
    }

}
