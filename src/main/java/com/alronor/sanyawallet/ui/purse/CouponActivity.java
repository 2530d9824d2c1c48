/*
 * Shows a list of concessionary records in a RecyclerView, fetched from ConcessionaryApi when
 * events are initialised and again each time the StatusView's button is pressed. initView creates
 * the backing list and its adapter. initEvent shows a loading dialog and runs the request through
 * TaskExecutor. In deliver, the result either replaces the list contents or an ApiException is
 * turned into an empty or error state. The adapter holds the same list object that deliver clears
 * and refills, so notifyDataSetChanged is enough to redraw, and loadData only wires the top bar's
 * back action and the retry button.
 */
package com.alronor.sanyawallet.ui.purse;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.purse.adapter.CouponAdapter2;

import io.swagger.client.ApiException;
import io.swagger.client.api.ConcessionaryApi;
import io.swagger.client.model.ConcessionaryModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Widget.StatusView;
import leo.work.support.Widget.TopBar;
import leo.work.support.common.RecyclerViewUtil;
import com.lms.support.task.TaskExecutor;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;

public class CouponActivity extends BaseActivity {

    @BindView(R.id.mStatusView) StatusView mStatusView;
    @BindView(R.id.mTopBar) TopBar mTopBar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    /**
     * Both are created in initView and both are used in deliver, so initView has to have run
     * before any result arrives.
     */
    private CouponAdapter2 couponAdapter ;
    private List<ConcessionaryModel> couponList;

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_coupon;
    }

    @Override
    protected void initView() {
        // The adapter keeps this exact list instance; assigning a new list later instead of
        // clearing this one would leave the adapter drawing stale rows.
        couponList = new ArrayList<>();
        couponAdapter = new CouponAdapter2(activity,context,couponList);
        RecyclerViewUtil.setLinearLayout(context,recyclerView);
        recyclerView.setAdapter(couponAdapter);
    }

    @Override
    protected void initEvent() {
        LoadingDialog.show(this);
        // load returns either the fetched list or the caught ApiException through the unchecked
        // (T) cast, so deliver has to branch on the runtime type, not on T.
        new TaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T load() {
                ConcessionaryApi api = new ConcessionaryApi();
                try{
                    // The arguments are fixed, so a retry sends exactly the same request.
                    return (T) api.getConcessionaryList(-1,0,20);
                }catch (ApiException e){
                    return (T) e;
                }
            }

            @Override
            public <T> void deliver(T t) {
                if(t instanceof List){
                    couponList.clear();
                    couponList.addAll((List) t);
                    couponAdapter.notifyDataSetChanged();
                    // The status view is set up for the empty case every time, but it is only made
                    // visible when the new list has no items.
                    mStatusView.setStatus("NullContent",context);
                    mStatusView.setTiShiText("暂无优惠券～");
                    mStatusView.setVisibility(couponList.isEmpty() ? View.VISIBLE : View.GONE);
                }else if(t instanceof ApiException){
                    ApiException e = (ApiException) t;
                    // For code 1003 the rows already on screen decide the outcome: with none, the
                    // empty hint is shown; with some, they stay and the status view is hidden. Any
                    // other code puts the exception message into the status view.
                    if(e.getCode() == 1003){
                        if(couponList.size() == 0){
                            mStatusView.setStatus("NullContent",context);
                            mStatusView.setTiShiText("暂无优惠券～");
                            mStatusView.setVisibility(View.VISIBLE);
                        }else {
                            mStatusView.setVisibility(View.GONE);
                        }
                    }else {
                        mStatusView.setStatus("NullContent",context);
                        mStatusView.setTiShiText(e.getMessage());
                        mStatusView.setVisibility(View.VISIBLE);
                    }
                }
                // Reached on every branch, including a result that is neither a List nor an
                // ApiException, so the dialog opened in initEvent is always closed.
                LoadingDialog.dismiss(context);
            }
        }));
    }

    @Override
    protected void loadData() {
        mTopBar.setOnClickListener(new TopBar.OnTopBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        //重新加载
        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                // Repeats the whole request, including showing the loading dialog again.
                initEvent();
            }
        });
    }
}
