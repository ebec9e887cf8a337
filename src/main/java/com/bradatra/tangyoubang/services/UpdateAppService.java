/*
 * Downloads an APK from the url extra into external storage and hands it to the system installer,
 * showing progress in one notification. onCreate posts that notification at 0% and starts a timer
 * that runs NetworkCheckTask after 2 s and then every second, while onHandleIntent runs the
 * download on the IntentService worker thread. Both paths end in onDownloadFinished, which stops
 * the timer. On failure it shows a message, shuts down the HTTP client, deletes the partial file
 * and stops the service; on success it removes the notification and starts installation.
 */
package com.bradatra.tangyoubang.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.TybApplication;
import com.bradatra.tangyoubang.util.StorageUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class UpdateAppService extends IntentService {
    Context context;
    private Timer timer = new Timer();
    private TimerTask timerTask = new NetworkCheckTask(this);
    HttpClient httpClient;
    File apkFile;
    NotificationManager notificationManager;
    Notification notification;
    PendingIntent pendingIntent;
    /**
     * One fixed id, so progress, failure and cancel calls all act on the same notification.
     */
    private int notificationId = 0x100;

    public UpdateAppService() {
        super("UpdateAppService");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Network polling starts 2000 ms after creation and repeats every 1000 ms until a finish
        // path cancels the timer.
        timer.schedule(timerTask, 2000, 1000);
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.tickerText = "下载更新糖友帮APP";
        notification.icon = R.drawable.app_icon;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent(context, CancelNotificationReceiver.class);
        // The notification's tap intent is a broadcast to CancelNotificationReceiver;
        // FLAG_UPDATE_CURRENT reuses any matching PendingIntent.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context, "下载更新糖友帮APP",
                "正在下载中...0%", pendingIntent);
        notification.contentIntent = pendingIntent;
        notificationManager.notify(notificationId, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        // The target folder is external storage plus the app's label string, as in
        // <storage>/<label>/, and the file inside is always tangyoubang.apk.
        String filePath = StorageUtils.getExternalStoragePath() + "/" + context.getResources().getString(context.getApplicationInfo().labelRes) + "/";
        HttpGet httpGet = new HttpGet(url);
        httpClient = new DefaultHttpClient();
        apkFile = createDownloadFile(filePath, "tangyoubang.apk");
        if (apkFile == null) {
            onDownloadFinished(false, apkFile);
            return;
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            HttpResponse response = httpClient.execute(httpGet);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity httpEntity = response.getEntity();
                is = httpEntity.getContent();
                // Content length is -1 when the server does not send it; fileSize is then not
                // positive, so no progress is published, though the download itself continues.
                int fileSize = (int) httpEntity.getContentLength();
                fos = new FileOutputStream(apkFile);
                byte[] buf = new byte[1024];
                int count = 0;
                int current = 0;
                int percent = 0;
                int progress = 0;
                while ((count = is.read(buf)) != -1) {
                    current = current + count;
                    fos.write(buf, 0, count);
                    // Example: 2048 of 8192 bytes gives (2048/8192)*100 = 25; float math keeps
                    // integer division from truncating this to 0.
                    percent = (int) ((float) current / (float) fileSize * 100);
                    Log.d("UpdateAppService", percent + "");
                    progress++;
                    // 每读取 4 块更新一次通知进度
                    if (progress == 4) {
                        // A read can return fewer than 1024 bytes, so updates come every four
                        // reads rather than at a fixed byte count.
                        if (fileSize > 0) {
                            publishProgress(percent);
                        }
                        progress = 0;
                    }
                }
                // Streams are closed before the finish call so the installer sees a fully written
                // file; closeQuietly in finally covers the exception paths.
                is.close();
                fos.close();
                onDownloadFinished(true, apkFile);
            } else {
                onDownloadFinished(false, apkFile);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            onDownloadFinished(false, apkFile);
        } catch (IOException e) {
            e.printStackTrace();
            onDownloadFinished(false, apkFile);
        } finally {
            closeQuietly(is);
            closeQuietly(fos);
        }
    }

    /**
     * Null-safe close that logs and swallows an IOException, so cleanup in finally cannot throw
     * over the original failure.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        notificationManager.cancel(notificationId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Only the first value is used, as the percent shown in the notification text.
     */
    protected void publishProgress(Integer... values) {
        notification.setLatestEventInfo(context, "下载更新糖友帮APP",
                "正在下载中..." + values[0] + "%", pendingIntent);
        notificationManager.notify(notificationId, notification);
    }

    protected void onDownloadFinished(boolean isSucess, File apkFileTemp) {
        if (!isSucess) {
            notification.setLatestEventInfo(context, "下载更新糖友帮APP",
                    "下载失败", pendingIntent);
            notificationManager.notify(notificationId, notification);
            timer.cancel();
            httpClient.getConnectionManager().shutdown();
            if (apkFileTemp != null && apkFileTemp.exists()) {
                apkFileTemp.delete();
            }
            this.stopSelf();
        } else {
            // On success the progress notification is removed and the installer is started
            // straight from the file.
            timer.cancel();
            notificationManager.cancel(notificationId);
            installApk(apkFileTemp);
        }
    }

    /**
     * A null file only shows a failure toast; otherwise an ACTION_VIEW intent with the APK MIME
     * type opens the installer, and NEW_TASK is needed because it starts from the application
     * context.
     */
    private void installApk(File file) {
        if (file == null) {
            Toast.makeText(context, "下载更新失败", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        Intent installIntent = new Intent();
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction(Intent.ACTION_VIEW);
        installIntent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        TybApplication.getInstance().startActivity(installIntent);
    }

    /**
     * Creates the folder (one level only, via mkdir), deletes any existing file of that name and
     * creates an empty one; returns null when creation throws.
     */
    public File createDownloadFile(String filePath, String FileName) {
        File downloadFile = null;
        File dir1 = new File(filePath);
        if (!dir1.exists()) {
            dir1.mkdir();
        }
        downloadFile = new File(filePath + "/" + FileName);
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
        try {
            downloadFile.createNewFile();
        } catch (IOException e1) {
            return null;
        }
        return downloadFile;
    }

    /**
     * Target of the notification's tap broadcast; removes the download notification.
     */
    private class CancelNotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            notificationManager.cancel(notificationId);
        }

    }

}
