/*
 * Lists the user's ride orders so that some of them can be picked for an invoice. loadOrders
 * builds a travelQueryForInvoice request from the stored token, the date range shown in tvTime and
 * the page fields. Its callback then fills or extends the adapter, switches between the data and
 * empty panels, and advances pageIndex. Pull-to-refresh and a new date range both restart at page
 * 0, while load-more continues from the current pageIndex. The search button chains two date
 * pickers, start then end, before reloading. The select-all toggle and the next button act on the
 * adapter's items and pass the chosen order numbers and their total to WriteInvoiceActivity.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.bean.request.DriverLocationRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.TravelOrderResponseBean;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.TravelOrderResponseBean.TravelOrderItem;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.callCar.adapter.TravelQueryForInvoiceAdapter;
import com.alronor.sanyawallet.ui.dialog.DialogManager;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.widget.wheel.WheelDatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChooseInvoiceActivity extends BaseActivity {


    @BindView(R.id.back_imag)
    ImageView backImag;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.img_all)
    ImageView imgAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;

    private TravelQueryForInvoiceAdapter invoiceAdapter;
    /**
     * PICK_START and PICK_END tell showTimePicker which of the two chained pickers it is building,
     * and its date-selected callback branches on the same value.
     */
    private static int PICK_START = 1;
    private static int PICK_END = 2;
    /**
     * startTime holds the start picker's choice in year/month/day form until the end picker
     * completes. It is cleared when the range is rejected.
     */
    private String startTime, endTime;
    /**
     * Zero-based page sent with each query. Every successful response increments it, so after the
     * first page has loaded, the next load-more asks for page 1.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();
        // Initial load with neither flag set, so the callback replaces the list and chooses
        // between the data and empty panels.
        loadOrders(false, false);
    }

    private void initViews() {
        RecyclerViewLayouts mRecyclerViewLayouts = new RecyclerViewLayouts();
        mRecyclerViewLayouts.setupLinearLayout(this, recyclerView, LinearLayoutManager.VERTICAL, 0);

        refreshLayout.setRefreshHeader(new MaterialHeader(this));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Paging restarts before the request, so the first page replaces the list.
            pageIndex = 0;
            loadOrders(true, false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadOrders(false, true);
        });

        invoiceAdapter = new TravelQueryForInvoiceAdapter(this);
        recyclerView.setAdapter(invoiceAdapter);
    }

    private void loadOrders(boolean isRefresh, boolean isLoadMore) {
        String token = CallCarPrefs.getString(this, "token");

        DriverLocationRequest request = new DriverLocationRequest();

        DriverLocationRequest.TravelQueryItem item = new DriverLocationRequest.TravelQueryItem();
        List<DriverLocationRequest.TravelQueryItem> items = new ArrayList<>();
        item.setToken(token);
        // When no range has been chosen, tvTime is empty and the start and end date fields are
        // left unset.
        String time = tvTime.getText().toString();
        if (!TextUtils.isEmpty(time)) {
            // showTimePicker writes this text as start + "-" + end, with slash-separated parts, so
            // the single hyphen splits it in two. Each part, such as Y/M/D, then becomes Y-M-D for
            // the request.
            String[] split = time.split("-");
            item.setStartDate(split[0].replace("/", "-"));
            item.setEndDate(split[1].replace("/", "-"));
        }
        item.setPage(pageIndex);
        item.setPageSize(pageSize);
        items.add(item);
        request.setData(items);
        request.setDatatype("travelQueryForInvoice");
        request.setOp("transformdata");

        LoadingDialog.show(this);


        CallCarApi.travelQueryForInvoice(request, new OnSuccessFaultCallback<TravelOrderResponseBean>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismiss(ChooseInvoiceActivity.this);
                TravelOrderResponseBean response = (TravelOrderResponseBean) result;
                // Only the refresh and load-more gestures have a spinner to stop; the initial load
                // and the search load pass false for both flags.
                if (isRefresh || isLoadMore) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                if (isLoadMore) {
                    // Load-more appends results. An empty page shows a toast and turns load-more
                    // off until the next replacing load turns it back on.
                    invoiceAdapter.addItems(response.getData());
                    if (response.getData() == null || response.getData().size() == 0) {
                        ToastUtil.show(ChooseInvoiceActivity.this, "数据已加载到底", Toast.LENGTH_LONG);
                        refreshLayout.setEnableLoadMore(false);
                    }else {
                        // The list grew, so the select-all icon is put back to its normal state.
                        resetSelectAllIcon();
                    }
                } else {
                    // Replacing load: reset the select-all icon, swap in the new list and allow
                    // load-more again.
                    resetSelectAllIcon();
                    invoiceAdapter.setItems(response.getData());
                    refreshLayout.setEnableLoadMore(true);
                    if (response.getData() == null || response.getData().size() == 0) {
                        rlData.setVisibility(View.GONE);
                        rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        rlData.setVisibility(View.VISIBLE);
                        rlEmpty.setVisibility(View.GONE);
                    }
                }
                // Advances after every success, including an empty load-more page. Errors leave it
                // unchanged, so a retry asks for the same page.
                pageIndex++;

            }

            @Override
            public void onError(String message) {
                LoadingDialog.dismiss(ChooseInvoiceActivity.this);
                // As on success, any gesture spinner is stopped. pageIndex is not advanced.
                if (isRefresh || isLoadMore) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                ToastUtil.show(ChooseInvoiceActivity.this, message, Toast.LENGTH_LONG);
            }
        }));
    }


    @Override
    public boolean isLeftVisible() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_invoice;
    }

    /**
     * Butter Knife wires these four ids to this handler through the generated binding class.
     */
    @OnClick({R.id.back_imag, R.id.tv_search, R.id.tv_next, R.id.ll_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imag:
                finish();
                break;
            case R.id.tv_search:
                // Search opens the start picker first; the end picker is opened from the start
                // picker's callback.
                showTimePicker(PICK_START);
                break;
            case R.id.tv_next:
                showInvoiceDialog();
                break;
            case R.id.ll_all:
                toggleSelectAll();
                break;
        }
    }

    private void showInvoiceDialog() {
        // Both the confirm message and the intent work from this selection.
        List<TravelOrderItem> selected = invoiceAdapter.getSelectedItems();
        int num = selected.size();
        if (num == 0) {
            ToastUtil.show(ChooseInvoiceActivity.this, "", Toast.LENGTH_LONG);
            return;
        }
        // The total is the sum of each selected order's actualMoney parsed as a double. For
        // example, 12.5 and 7.5 give 20.0, shown as "2个订单，开票金额20.0" and passed on as the string
        // "20.0".
        double sum = 0;
        for (TravelOrderItem item : selected) {
            sum += Double.parseDouble(item.getActualMoney());
        }
        String message = num + "" + "个订单，开票金额" + sum + "";
        final double money = sum;
        DialogManager.getInstance().showConfirm(ChooseInvoiceActivity.this, message, "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().dismiss();
                // Confirm collects the order numbers of the same selection, in adapter order.
                // WriteInvoiceActivity is started with them under "orderList" and the total under
                // "money".
                ArrayList<String> list = new ArrayList<>();
                for (TravelOrderItem item : selected) {
                    list.add(item.getOrderNumber());
                }

                Intent intent = new Intent(ChooseInvoiceActivity.this, WriteInvoiceActivity.class);
                intent.putExtra("money", "" + money);
                intent.putStringArrayListExtra("orderList", list);
                startActivity(intent);
            }
        });
    }


    /**
     * The current checked state is read from the icon itself, by comparing its drawable's constant
     * state with the pressed icon's. The opposite state is then written to every item, and the
     * list is handed back to the adapter so the rows redraw.
     */
    private void toggleSelectAll() {
        boolean newState;
        boolean isChecked = imgAll.getDrawable().getConstantState()
                .equals(getResources().getDrawable(R.mipmap.icon_public_selection_press).getConstantState());
        if (isChecked) {
            imgAll.setImageResource(R.mipmap.icon_public_selection_normal);
            newState = false;
        } else {
            imgAll.setImageResource(R.mipmap.icon_public_selection_press);
            newState = true;
        }
        List<TravelOrderItem> items = invoiceAdapter.getItems();
        for (TravelOrderItem item : items) {
            item.setChoose(newState);
        }
        invoiceAdapter.setItems(items);
    }

    /**
     * Only switches the icon to the normal state; the items' choose flags keep their values.
     */
    public void resetSelectAllIcon() {
        boolean isChecked = imgAll.getDrawable().getConstantState()
                .equals(getResources().getDrawable(R.mipmap.icon_public_selection_press).getConstantState());
        if (isChecked) {
            imgAll.setImageResource(R.mipmap.icon_public_selection_normal);
        }
    }

    /**
     * Builds a year/month/day wheel picker that defaults to today. Its date-selected callback
     * either stores the start and opens the end picker, or checks and applies the full range.
     */
    public void showTimePicker(int PICK) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.get(Calendar.HOUR_OF_DAY);
        c.get(Calendar.MINUTE);
        int defYear = c.get(Calendar.YEAR);
        // Calendar months are zero-based, which matches the index positions in the months list of
        // 1 to 12.
        int defMonth = c.get(Calendar.MONTH) + 0;
        int defDay = c.get(Calendar.DAY_OF_MONTH);
        ArrayList<String> years = new ArrayList<>();
        // Years run from ten years ago up to the current year, 11 entries, so years.size() - 1 is
        // the current year.
        c.add(Calendar.YEAR, -10);
        years.add(c.get(Calendar.YEAR) + "");
        for (int a = 0; a < 10; a++) {
            c.add(Calendar.YEAR, 1);
            years.add(c.get(Calendar.YEAR) + "");
        }
        ArrayList<String> months = new ArrayList<>();
        for (int a = 1; a <= 12; a++) {
            months.add((a < 10 ? "" : "") + a);
        }
        ArrayList<String> days = new ArrayList<>();
        // day 0 of the following month is the last day of the current month
        c.set(defYear, defMonth + 1, 0);
        int daycount = c.get(Calendar.DAY_OF_MONTH);
        for (int a = 1; a <= daycount; a++) {
            days.add((a < 10 ? "" : "") + a);
        }
        final WheelDatePicker picker = new WheelDatePicker(ChooseInvoiceActivity.this, years, months, days);
        // The three indices are the last year entry, the zero-based month and the day minus one,
        // since the days list starts at 1.
        picker.setSelectedDate(years.size() - 1, defMonth, defDay - 1);
        picker.setCycleEnabled(true);//无限循环
        picker.setBackgroundColor(getResources().getColor(R.color.windowBackground));
        picker.setSelectedTextColor(getResources().getColor(R.color.orange));
        picker.setDividerColor(0xffbbbbbb);
        picker.setUnselectedTextColor(getResources().getColor(R.color.textDefualt3));
        picker.setCurtainColor(0xff333333);
        picker.setIndicatorColor(0xffbbbbbb);
        picker.setCurved(false);
        picker.setLineSpaceMultiplier(2.2f);
        picker.setVisibleItemCount(15);

        if (PICK == PICK_START) {
            picker.setTitleText("请选开始时间");
            picker.setLabel("");
        } else if (PICK == PICK_END) {
            picker.setTitleText("请选结束时间");
            picker.setLabel("");
        }
        picker.setSelectedTextColor(getResources().getColor(R.color.colorPrimary));
        picker.setContentPadding(10, 8);//条目上下padding
        picker.setDividerVisible(true);
        picker.show();
        // The submit button calls onSubmit before it dismisses the picker.
        picker.getSubmitButton().setOnClickListener(v -> {
            picker.onSubmit();
            picker.dismiss();
        });
        picker.setOnDateSelectedListener((yearIndex, monthIndex, dayIndex) -> {
            // pickedDate is joined as year/month/day from the selected list entries.
            String pickedDate = years.get(yearIndex) + "/" + months.get(monthIndex) + "/" + days.get(dayIndex);
            if (PICK == PICK_START) {
                startTime = pickedDate;
                showTimePicker(PICK_END);
            } else if (PICK == PICK_END) {
                // Both ends are parsed with the same slash pattern. If the start is later than the
                // end, startTime is cleared and a toast is shown, while tvTime and the list stay
                // unchanged, so the user starts again from search.
                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                try {
                    Date startDate = format.parse(startTime);
                    Date endDate = format.parse(pickedDate);
                    if (startDate.getTime() > endDate.getTime()) {
                        startTime = "";
                        ToastUtil.show(ChooseInvoiceActivity.this, "开始时间不能大于结束时间", Toast.LENGTH_LONG);
                        return;
                    }
                    endTime = pickedDate;
                    tvTime.setText(startTime + "-" + endTime);
                    // A new range restarts paging at page 0 and replaces the list.
                    pageIndex = 0;
                    loadOrders(false, false);

                } catch (ParseException e) {
                    // A parse failure is only printed, and tvTime and the list stay as they were.
                    e.printStackTrace();
                }
            }

        });
        picker.setOnWheelChangeListener(new WheelDatePicker.OnWheelChangeListener() {
            @Override
            public void onDayChanged(int index, String date) {

            }

            @Override
            public void onYearChanged(int index, String year) {

            }

            @Override
            public void onMonthChanged(int index, String month) {
                // Rebuilds the days list in place for the newly selected month. The date-selected
                // callback reads this same list, so a picked day index matches what the wheel
                // shows. This also moves the shared calendar c.
                int year = picker.getSelectedYear();
                days.clear();
                // index is the zero-based month, so index + 1 with day 0 lands on that month's
                // last day. For example, index 1 gives 28 or 29 depending on the year.
                c.set(year, index + 1, 0);
                int daycount = c.get(Calendar.DAY_OF_MONTH);
                for (int a = 1; a <= daycount; a++) {
                    // Days below ten are zero-padded here, so 5 becomes "05"; the yyyy/MM/dd parse
                    // accepts both this and the unpadded form.
                    days.add((a < 10 ? "0" : "") + a);
                }
                picker.setDays(days);
            }
        });


    }

}
