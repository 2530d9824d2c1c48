/*
 * Drives an in-app update from an AppVersionModel: a prompt dialog leads to a download dialog,
 * which at once starts a background thread that streams the APK from the model's URL into the
 * app's external downloads folder. The worker thread never touches views. It writes the shared
 * progress field and posts message codes to handler, which updates the bar, installs the file or
 * reports the failure on the main thread. The cancelled flag is the only way the UI stops the
 * worker. When getForcedupdate is not 0, the dismiss and cancel buttons are left out and a failed
 * download brings the prompt back.
 */
package com.alronor.sanyawallet.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;

import io.swagger.client.model.AppVersionModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdater {

    /**
     * Message codes the worker posts with sendEmptyMessage; each one maps to one case in
     * handleMessage, so the messages carry no data of their own.
     */
    private static final  int MSG_PROGRESS = 1;
    private static final int MSG_INSTALL = 2;
    private static final int MSG_NETWORK_ERROR = 3;

    private Context context;
    private Activity activity;

    private AppVersionModel versionInfo;
    private AlertDialog promptDialog;

    private AlertDialog downloadDialog;

    private ProgressBar progressBar;

    /**
     * Written by the download thread and read by handler on MSG_PROGRESS; because the message has
     * no payload, the bar shows whatever value is current when the message is handled.
     */
    private int progress;
    /**
     * Set by the Cancel button and tested after each written chunk; once true the loop exits
     * without posting MSG_INSTALL, so nothing is installed.
     */
    private boolean cancelled = false;

    private File downloadDir;
    private String apkFileName;

    public AppUpdater(Context context, Activity activity, AppVersionModel version) {
        this.context = context;
        this.activity = activity;
        // startDownload and the MSG_INSTALL case each build the path from downloadDir and
        // apkFileName, so the two must agree for the installer to find the file.
        downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        apkFileName =  "tyx.apk";

        versionInfo = version;

    }

    public void showUpdatePrompt() {
        // prompt dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("发现新版本 ：" + versionInfo.getVersion());

        builder.setMessage(versionInfo.getLog());
        builder.setPositiveButton("现在更新",new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showDownloadDialog();
            }
        });

        // The "later" button exists only for optional updates; a forced prompt offers only the
        // update button.
        if (versionInfo.getForcedupdate() == 0) {

            builder.setNegativeButton("待会更新",new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                }
            });
        }

        promptDialog = builder.create();
        // With cancelable off, the back key and outside taps do nothing, so under a forced update
        // the user can only proceed to download.
        promptDialog.setCancelable(false);
        promptDialog.show();

    }

    /**
     * Keeps the inflated progress bar in a field for handler, then starts the download straight
     * away, before the user presses any button.
     */
    public void showDownloadDialog(){
        // download dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("正在下载更新");
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null);
        progressBar = view.findViewById(R.id.mProgressbar);
        builder.setView(view);

        // A forced update gets a dialog with no buttons, which closes only through MSG_INSTALL or
        // MSG_NETWORK_ERROR.
        if (versionInfo.getForcedupdate() == 0) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    cancelled = true;
                }
            });

            // Only dismisses the dialog; the worker keeps running, and MSG_INSTALL still fires
            // when the stream ends.
            builder.setPositiveButton("后台下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    cancelled = false;
                }
            });
        }
        downloadDialog = builder.create();
        downloadDialog.setCancelable(false);
        downloadDialog.show();

        startDownload();
    }

    public void startDownload() {

        // The new FileOutputStream truncates any earlier file of the same name, so each run starts
        // from an empty file.
        Thread downloadThread =  new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream inputStream = null;
                FileOutputStream outputStream = null;
                try{
                    URL url = new URL(versionInfo.getUrl());

                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();

                    int length = conn.getContentLength();
                    inputStream = conn.getInputStream();

                    File apkFile = new File(downloadDir, apkFileName);
                    outputStream = new FileOutputStream(apkFile);

                    int count  = 0;
                    byte[] buffer = new byte[1024];

                    // Each pass reads up to 1024 bytes and posts progress before checking for the
                    // end; for example, after 512000 of 1024000 bytes progress is 50.
                    do {
                        int numread = inputStream.read(buffer);
                        count += numread;
                        progress = (int)(((float)count / length) * 100);
                        handler.sendEmptyMessage(MSG_PROGRESS);

                        // read returns -1 at end of stream, and this is the only path that posts
                        // MSG_INSTALL; the cancelled test runs only after a chunk is written.
                        if(numread <= 0){
                            handler.sendEmptyMessage(MSG_INSTALL);
                            break;
                        }

                        outputStream.write(buffer,0,numread);
                    } while (!cancelled);


                    outputStream.close();
                    inputStream.close();

                } catch (Exception e) {

                    // Any exception from the URL, the connection, the read or the file write ends
                    // up here.
                    handler.sendEmptyMessage(MSG_NETWORK_ERROR);

                    e.printStackTrace();
                } finally {
                    // Each close has its own try, so a failing close does not skip the rest of the
                    // cleanup or the disconnect.
                    try {
                        if (outputStream != null) outputStream.close();
                    } catch (Exception ignored) {
                    }
                    try {
                        if (inputStream != null) inputStream.close();
                    } catch (Exception ignored) {
                    }
                    if (conn != null) conn.disconnect();
                }
            }});

        downloadThread.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs AppUpdater, so
     * construction must happen on the main thread for these cases to touch dialogs and toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what){
                case MSG_PROGRESS:
                    // Relies on showDownloadDialog having set progressBar before startDownload
                    // ran.
                    progressBar.setProgress(progress);
                    break;

                case MSG_INSTALL:
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }

                    // If the installer throws, a toast is shown and ApkInstaller opens the same
                    // download URL instead.
                    try {
                        File apkFile = new File(downloadDir, apkFileName);
                        ApkInstaller.install(context, apkFile.toString());
                    } catch (Exception e) {
                        ToastUtil.show(context, "安装Apk出现异常，请在网页中进行下载更新操作！");
                        ApkInstaller.openDownloadPage(context, activity, versionInfo.getUrl());
                    }
                    break;

                case MSG_NETWORK_ERROR:
                    if (downloadDialog != null) {
                        downloadDialog.dismiss();
                    }
                    Toast.makeText(context, "网络断开，请稍候再试", Toast.LENGTH_LONG).show();
                    if (versionInfo.getForcedupdate() != 0) {
                        showUpdatePrompt(); // 强制更新：回到更新提示，不放行旧版本
                    }
                    break;
            }
        }
    };
}
