package com.lms.support.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.lms.support.task.TaskExecutor;
import com.lms.support.widget.LoadingDialog;

import app.base.core.helper.HandlerHelper;

/**
 * Base of the app's fragments: a task runner whose pending results are dropped once the fragment
 * is destroyed, and a UI-thread handler whose messages go to {@link #handleMessage(Message)}.
 */
public abstract class YiBaseFragment extends Fragment implements HandlerHelper.Callback {

    private TaskExecutor taskExecutor;
    private HandlerHelper handlerHelper;

    public TaskExecutor getTaskExecutor() {
        if (taskExecutor == null) {
            taskExecutor = new TaskExecutor();
        }
        return taskExecutor;
    }

    public TaskExecutor newTask() {
        return getTaskExecutor();
    }

    public TaskExecutor createTask() {
        return getTaskExecutor();
    }

    public TaskExecutor createTaskExecutor() {
        return getTaskExecutor();
    }

    public TaskExecutor getExecutor() {
        return getTaskExecutor();
    }

    @Override
    public Handler getHandler() {
        if (handlerHelper == null) {
            handlerHelper = new HandlerHelper(getActivity(), this);
        }
        return handlerHelper.getHandler();
    }

    /** Ignores every message; subclasses override it to act on messages sent through getHandler. */
    @Override
    public void handleMessage(Message msg) {
    }

    /** The loading dialog of the screen that hosts this fragment. */
    public LoadingDialog getLoadingDialog() {
        return LoadingDialog.of(getActivity());
    }

    @Override
    public void onDestroy() {
        if (taskExecutor != null) {
            taskExecutor.cancel(false);
        }
        super.onDestroy();
    }
}
