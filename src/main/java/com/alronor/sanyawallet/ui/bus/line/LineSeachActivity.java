/*
 * Searches bus lines by a numeric keyword for the session's city. On opening it lists the lines
 * stored in BusLineStore with the adapter in edit mode. Tapping search checks for input and
 * network, then runs BusApi.searchLine on the task executor; the results replace the list in place
 * and leave edit mode, and a failure shows a toast. Cancel closes the screen.
 */
package com.alronor.sanyawallet.ui.bus.line;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.NetworkUtil;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.lms.support.widget.YiEditText;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.storage.BusLineStore;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.bus.line.adapter.LineSearchAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import io.swagger.client.ApiException;
import io.swagger.client.api.BusApi;
import io.swagger.client.model.BusLineModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends BaseActivity and supplies its layout id and a hidden left button.
 */
public class LineSeachActivity extends BaseActivity {

    @BindView(R.id.searchExt)
    YiEditText searchExt;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    List<BusLineModel> lines;

    LineSearchAdapter adapter;

    BusLineStore lineCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // setStatusBarColor is available only from Lollipop on, so older devices keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor
                    (R.color.colorPrimary2));
        }
        RecyclerViewLayouts viewLayouts = new RecyclerViewLayouts();
        viewLayouts.setupLinearLayout(this, recyclerView, RecyclerView.VERTICAL);
        // The keyboard is limited to digits, matching the line-number hint.
        searchExt.setInputType(InputType.TYPE_CLASS_NUMBER);
        searchExt.setHint(R.string.hint_line_name);

        lines = new ArrayList<>();
        lineCache = new BusLineStore();
        // A null or empty store result leaves the list empty.
        List<BusLineModel> tmp = lineCache.loadAll();
        if (tmp != null && tmp.size() > 0) {
            lines.addAll(tmp);
        }
        // The adapter shares the lines list, so later clear and addAll calls followed by a notify
        // update it.
        adapter = new LineSearchAdapter(this, lines);

        // Edit mode applies to the stored lines; a successful search turns it off.
        adapter.setEditMode(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean isLeftVisible() {
        // Hides the base activity's left button; the cancel text closes this screen instead.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_line_search;
    }

    @OnClick({R.id.cancelTxt, R.id.searchTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchTxt:
                final String keyword = searchExt.getText().toString();
                // An empty keyword re-shows the hint as a toast, and nothing is sent.
                if (StringUtils.isEmpty(keyword)) {
                    ToastUtil.show(this, R.string.hint_line_name);
                    return;
                }

                // Without a network the search stops here, before the loading dialog is shown.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastUtil.show(this, R.string.no_network);
                    return;
                }

                LoadingDialog.show(this);
                // call returns either the result list or the ApiException; onResult tells them
                // apart with instanceof.
                getTaskExecutor().execute(new TaskRequest(new TaskCallable() {

                                                              @Override
                                                              public <T> T call() {
                                                                  BusApi busApi = new BusApi();
                                                                  try {
                                                                      List<BusLineModel> models =
                                                                              busApi.searchLine(
                                                                                      Integer.valueOf(UserSession.getInstance().getCityId()),
                                                                                      keyword);
                                                                      return (T) models;
                                                                  } catch (ApiException e) {
                                                                      e.printStackTrace();
                                                                      return (T) e;
                                                                  }
                                                              }

                                                              @Override
                                                              public <T> void onResult(T result) {
                                                                  LoadingDialog.hide(LineSeachActivity.this);
                                                                  if (result instanceof List) {
                                                                      List<BusLineModel> models = (List<BusLineModel>) result;
                                                                      // Search results replace the stored lines on screen
                                                                      // only; BusLineStore is not written here.
                                                                      lines.clear();
                                                                      lines.addAll(models);
                                                                      adapter.setEditMode(false);
                                                                      adapter.notifyDataSetChanged();
                                                                  } else {
                                                                      // On failure the result is the ApiException, which
                                                                      // ResponseCodes maps to a message.
                                                                      ToastUtil.show(LineSeachActivity.this,
                                                                              ResponseCodes.responseCode(result));
                                                                  }
                                                              }
                                                          }
                ));
                break;
            case R.id.cancelTxt:
                // Cancel closes the screen without searching.
                finish();
                break;
        }
    }
}
