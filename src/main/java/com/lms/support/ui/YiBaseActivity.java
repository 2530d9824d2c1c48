package com.lms.support.ui;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.lms.support.permission.PermissionHelper;
import com.lms.support.task.TaskExecutor;

/**
 * Base of every screen: the layout, UI-thread handler and presenter holder come from the app's
 * {@link com.alronor.sanyawallet.ui.base.YiBaseActivity}; this adds the screen's task runner, which
 * drops pending results once the screen is destroyed, and hands permission results to the screen's
 * {@link PermissionHelper}.
 */
public abstract class YiBaseActivity extends com.alronor.sanyawallet.ui.base.YiBaseActivity {

    private TaskExecutor taskExecutor;

    public TaskExecutor getTaskExecutor() {
        if (taskExecutor == null) {
            taskExecutor = new TaskExecutor();
        }
        return taskExecutor;
    }

    public TaskExecutor createTask() {
        return getTaskExecutor();
    }

    public TaskExecutor newTask() {
        return getTaskExecutor();
    }

    public TaskExecutor getExecutor() {
        return getTaskExecutor();
    }

    public TaskExecutor getRequestExecutor() {
        return getTaskExecutor();
    }

    public TaskExecutor newAsyncTask() {
        return getTaskExecutor();
    }

    public TaskExecutor getTask() {
        return getTaskExecutor();
    }

    public TaskExecutor getTaskRunner() {
        return getTaskExecutor();
    }

    public Handler getUiHandler() {
        return getHandler();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.dispatchResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        if (taskExecutor != null) {
            taskExecutor.cancel(false);
        }
        super.onDestroy();
    }
}
