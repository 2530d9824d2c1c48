/*
 * Shows a pass ticket's price breakdown, lets the user pick a validity period and a payment
 * channel, then starts payment. The TicketModel comes from the host activity's intent when the
 * view is created. showSelectTimeDialog fills ticketDateTime, PayWayActivity's result fills
 * payCompany, and submit only goes on once both are set. PaymentHelper hands the new order id back
 * into orderId. A later PayResultEvent is re-posted on EventBus as a PayResult2Event carrying the
 * cent total, that order id and the channel.
 */
package com.alronor.sanyawallet.ui.mine.numpass.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.log.AppLogger;
import com.lms.support.util.StringUtils;
import com.lms.support.util.TimeUtils;
import com.lms.support.widget.ChoiceDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.util.PaymentHelper;
import com.alronor.sanyawallet.model.PayResult2Event;
import com.alronor.sanyawallet.model.PayResultEvent;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.recharge.PayWayActivity;
import com.alronor.sanyawallet.widget.IconTextView;

import io.swagger.client.model.PayConfigModel;
import io.swagger.client.model.TicketModel;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Ticket type 1 to 4 drives every branch: the label, the prompt text, and which period picker
 * appears. A type outside that range skips all of those branches.
 */
public class PayConfirmFragment extends BaseFragment {

    /**
     * ButterKnife.bind in onCreateView fills these views and unbind clears them, so they can be
     * used only while the fragment's view exists.
     */
    @BindView(R.id.avatarImg)
    ImageView avatarImg;
    @BindView(R.id.busCompanyTxt)
    TextView busCompanyTxt;
    @BindView(R.id.balanceTxt)
    TextView balanceTxt;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.priceTxt)
    TextView priceTxt;
    @BindView(R.id.selectTipTxt)
    TextView selectTipTxt;
    @BindView(R.id.selectTimeTxt)
    TextView selectTimeTxt;
    @BindView(R.id.distanceTimeTxt)
    TextView distanceTimeTxt;
    @BindView(R.id.secureLinear)
    LinearLayout secureLinear;
    @BindView(R.id.secureCostTxt)
    TextView secureCostTxt;
    @BindView(R.id.secureNameTxt)
    TextView secureNameTxt;
    @BindView(R.id.payWayTxt)
    IconTextView payWayTxt;

    /**
     * Used by both ways of opening PayWayActivity and checked again in onActivityResult.
     */
    static final int payWayRequestCode = 1;
    /**
     * Chosen payment channel. It stays null until PayWayActivity returns RESULT_OK, and submit
     * will not pay while it is null.
     */
    PayConfigModel payCompany;
    TicketModel ticket;
    /**
     * Written only by the picker callbacks. It holds Y-MM for month and season tickets, Y for year
     * tickets, and Y-MM-D for count tickets. While it is null or empty, submit is blocked.
     */
    String ticketDateTime;
    /**
     * Order id handed back by PaymentHelper's callback, read when a PayResultEvent arrives.
     */
    String orderId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_numpass_pay_confirm, container, false);
        // Binding must come before showTicketInfo, which writes into the bound views.
        ButterKnife.bind(this,rootView);

        showTicketInfo();
        return rootView;
    }


    /**
     * Also registers with EventBus, paired with the unregister in onDestroyView, so it must run
     * once per created view.
     */
    public void showTicketInfo(){

        EventBus.getDefault().register(this);

        // Read from the intent extra "ticketModel". onClick, getTotalMoney and the picker all read
        // this field afterwards.
        ticket = (TicketModel) getActivity().getIntent().getSerializableExtra("ticketModel");

        ImageLoader2.display(getActivity(), OssManager.getInstance().getUrl(ticket.getLogo()),avatarImg);

        busCompanyTxt.setText(ticket.getCartoonname());
        // Amounts are in cents: price 5000 plus securemoney 200 gives 5200, shown as yuan through
        // centsToYuan. This is the same sum getTotalMoney returns.
        int totalMoney = ticket.getSecuremoney()+ticket.getPrice();
        balanceTxt.setText(getString(R.string.yuan, TextFormatter.centsToYuan(totalMoney)));
        priceTxt.setText(getString(R.string.yuan, TextFormatter.centsToYuan(ticket.getPrice())));


        String ticketName = null;
        // The type picks the ticket label and the period prompt. Any other type leaves ticketName
        // null and the prompt as the layout set it.
        switch (ticket.getType()) {
            case 1:
                ticketName = getString(R.string.numpass_month);
                selectTipTxt.setText(R.string.numpass_pay_item3_1);
                break;
            case 2:
                ticketName = getString(R.string.numpass_season);
                selectTipTxt.setText(R.string.numpass_pay_item3_2);
                break;
            case 3:
                ticketName = getString(R.string.numpass_year);
                selectTipTxt.setText(R.string.numpass_pay_item3_3);
                break;
            case 4:
                ticketName = getString(R.string.numpass_count);
                selectTipTxt.setText(R.string.numpass_pay_item3_4);
                break;
        }
        // A validcount of exactly 9999 shows only the label. Any other count is appended after a
        // tab, e.g. the label, a tab, then 30.
        if(ticket.getValidcount()==9999) {
            nameTxt.setText(ticketName + "");
        }else{
            nameTxt.setText(ticketName + "\t" + ticket.getValidcount() + "");
        }

        // The insurance row is made visible only for a positive securemoney; otherwise it keeps
        // the visibility the layout gives it.
        if(ticket.getSecuremoney()>0){
            secureLinear.setVisibility(View.VISIBLE);
            secureCostTxt.setText(getString(R.string.yuan,TextFormatter.centsToYuan(ticket.getSecuremoney())));
            secureNameTxt.setText(ticket.getSecurecompany());
        }

    }

    /**
     * Single handler for the three clickable areas; the binding class routes each of their clicks
     * here.
     */
    @OnClick({R.id.submitBtn,R.id.payWayGridLayout,R.id.selectTimeGridLayout})
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.selectTimeGridLayout:
                showSelectTimeDialog();
                break;
            case R.id.submitBtn:

                // Submit checks in order: first a period must be picked, then a payment channel.
                // Each failing check shows a dialog and returns without paying.
                if(StringUtils.isEmpty(ticketDateTime)){

                    // The message is the please text followed by the same prompt shown in
                    // selectTipTxt for this type.
                    String msg = null;
                    switch (ticket.getType()) {
                        case 1:
                            msg = "";
                            msg+=getString(R.string.please)+getString(R.string.numpass_pay_item3_1);
                            break;
                        case 2:
                            msg = "";
                            msg+=getString(R.string.please)+getString(R.string.numpass_pay_item3_2);
                            break;
                        case 3:
                            msg = "";
                            msg+=getString(R.string.please)+getString(R.string.numpass_pay_item3_3);
                            break;
                        case 4:
                            msg = "";
                            msg+=getString(R.string.please)+getString(R.string.numpass_pay_item3_4);
                            break;
                    }

                    ChoiceDialog.show(getActivity(),msg);
                    return;
                }

                // Confirming opens PayWayActivity with the same request code the pay-way row uses;
                // cancelling does nothing and the user stays on this screen.
                if(payCompany==null){
                    ChoiceDialog.show(getActivity(), getString(R.string.select_pay_way), new ChoiceDialog.PayWayDialogListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(getActivity(), PayWayActivity.class);
                            startActivityForResult(intent,payWayRequestCode);

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    return;
                }

                // The order carries the cent total, category 2, the ticket id, the chosen period
                // and the ticket name as currently displayed in nameTxt.
                PaymentHelper payOrder = new PaymentHelper();
                payOrder.setMoney(getTotalMoney());
                payOrder.setCategory(2);
                payOrder.setBusinessId(ticket.getId());
                payOrder.setTicketDateTime(ticketDateTime);
                payOrder.setTicketName(nameTxt.getText().toString());

                // Only the alipay and wxpay channel values start a payment; any other value falls
                // through without action. Each callback stores the created order id for
                // onMessageEvent.
                if (payCompany != null && payCompany.getPaychannel().equals("alipay")) {

                    payOrder.payByAlipay(getActivity(), newTask(), new PaymentHelper.PaymentCallback() {
                        @Override
                        public void onOrderCreated(String orderId) {
                            PayConfirmFragment.this.orderId = orderId;
                        }
                    });

                } else if (payCompany != null && payCompany.getPaychannel().equals("wxpay")) {

                    payOrder.payByWechat(getActivity(), newTask(), new PaymentHelper.PaymentCallback() {
                        @Override
                        public void onOrderCreated(String orderId) {

                            PayConfirmFragment.this.orderId = orderId;
                        }
                    });

                }

                break;

            case R.id.payWayGridLayout:

                Intent intent = new Intent(getActivity(), PayWayActivity.class);
                startActivityForResult(intent,payWayRequestCode);

                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is taken only for the pay-way request with RESULT_OK, so a cancelled pick keeps
        // any earlier payCompany and label.
        if(resultCode== Activity.RESULT_OK&&requestCode==payWayRequestCode){
            payCompany = (PayConfigModel) data.getSerializableExtra("paycompanyModel");
            payWayTxt.setText(payCompany.getPcname());
        }
    }

    /**
     * Total in cents, the same sum shown in balanceTxt and sent to PaymentHelper.
     */
    public int getTotalMoney(){
        int totalMoney = ticket.getPrice()+ticket.getSecuremoney();
        return totalMoney;
    }

    /**
     * Turns a PayResultEvent into a PayResult2Event holding the cent total, the stored order id
     * and payCompany's channel, then posts it. It reads payCompany, which submit requires to be
     * set before any payment starts.
     */
    @Subscribe
    public void onMessageEvent(PayResultEvent event) {

        PayResult2Event resultEvent = new PayResult2Event();

        resultEvent.money = getTotalMoney();
        resultEvent.orderid = this.orderId;
        resultEvent.paychannel = payCompany.getPaychannel();

        EventBus.getDefault().post(resultEvent);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();

        AppLogger.getInstance().debug("RechargeFragment onDestroyView");
        // Matches the register in showTicketInfo, so the fragment stops receiving events once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Offers the current and the next period in a ChoiceDialog for types 1 to 3, or a date picker
     * for type 4. Each choice sets selectTimeTxt, distanceTimeTxt and ticketDateTime.
     */
    public void showSelectTimeDialog(){

        final Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so this gives 1 to 12.
        int month = calendar.get(Calendar.MONTH)+1;
        final String year = getString(R.string.year);
        final String month_txt = getString(R.string.month);

        final CharSequence[] items = new CharSequence[2];

        switch (ticket.getType()) {
            case 1:

                // Current and next month. month % 12 + 1 wraps 12 to 1, so 12 gives {12, 1} and 5
                // gives {5, 6}.
                final int[] ticketMonthList = new int[]{month, month % 12 + 1};

                // Labels carry years only when the next month wraps to January, because the two
                // options then fall in different years.
                if(ticketMonthList[1]==1){
                    items[0] = calendar.get(Calendar.YEAR)+year+ticketMonthList[0]+month_txt;
                    items[1] = calendar.get(Calendar.YEAR)+1+year+ticketMonthList[1]+month_txt;
                }else{
                    items[0] = ticketMonthList[0]+month_txt;
                    items[1] = ticketMonthList[1]+month_txt;
                }

                ChoiceDialog.show(getActivity(), getString(R.string.numpass_pay_item3_1), items, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isConfirm) {

                        selectTimeTxt.setText(items[which]);

                        StringBuffer sb = new StringBuffer();
                        int _year;
                        // Only option 1 with month 1 falls in the next year; in December, choosing
                        // January gives next year.
                        if(which>0&&ticketMonthList[which]==1){
                            _year = calendar.get(Calendar.YEAR)+1;
                        }else{
                            _year = calendar.get(Calendar.YEAR);
                        }
                        // The range runs from the first to the last day of the picked month;
                        // getMaxDayOfMonth supplies the last day.
                        sb.append(_year)
                                .append(year).append("");
                        if(ticketMonthList[which]<10) sb.append("0");
                        sb.append(ticketMonthList[which]).append("").append(_year)
                                .append(year).append("");
                        if(ticketMonthList[which]<10) sb.append("0");
                        sb.append(ticketMonthList[which]).append("").append(getMaxDayOfMonth(_year,ticketMonthList[which]))
                                .append("");
                        distanceTimeTxt.setText(sb.toString());

                        // Picking month 6 in year Y gives Y-06; months under 10 are zero-padded.
                        StringBuffer sb2 = new StringBuffer();
                        sb2.append(_year).append("-");
                        if(ticketMonthList[which]<10) sb2.append("0");
                        sb2.append(ticketMonthList[which]).append("");
                        ticketDateTime = sb2.toString();
                        AppLogger.getInstance().debug("ticketdatetime:%s",ticketDateTime);

                    }
                });


                break;
            case 2:

                String spring = getString(R.string.spring);
                String summer = getString(R.string.summer);
                String autumn = getString(R.string.autumn);
                String winter = getString(R.string.winter);

                // Seasons are quarters: months 1-3, 4-6, 7-9 and 10-12. The options are the
                // current and next quarter. From October on, the next quarter is spring of next
                // year, so both labels carry the year.
                if(month<=3){
                    items[0] = spring;
                    items[1] = summer;
                }else if(month<=6){
                    items[0] = summer;
                    items[1] = autumn;
                }else if(month<=9){
                    items[0] = autumn;
                    items[1] = winter;
                }else {
                    items[0] = calendar.get(Calendar.YEAR)+year+winter;
                    items[1] = calendar.get(Calendar.YEAR)+1+year+spring;
                }

                ChoiceDialog.show(getActivity(), getString(R.string.numpass_pay_item3_2), items, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isConfirm) {

                        selectTimeTxt.setText(items[which]);

                        StringBuffer sb = new StringBuffer();
                        int startMonth = 0;
                        String itemStr = items[which].toString();
                        int isNextYear = 0;

                        // The season is found by matching label text, with spring checked first.
                        // Spring means next year only as option 1, which happens only when the
                        // current quarter is winter.
                        if (itemStr.contains(spring)){
                            startMonth = 1;
                            isNextYear = which==1?1:0;
                        }else if(itemStr.contains(summer)){
                            startMonth = 4;
                        }else if(itemStr.contains(autumn)){
                            startMonth = 7;
                        }else if(itemStr.contains(winter)){
                            startMonth = 10;
                        }

                        int _year;
                        if(isNextYear!=0) _year = calendar.get(Calendar.YEAR)+1;
                        else _year = calendar.get(Calendar.YEAR);

                        // The range spans startMonth to startMonth+2, e.g. summer runs from month
                        // 4 to the last day of month 6.
                        sb.append(_year).append(year).append("");
                        if(startMonth<10) sb.append("0");
                        sb.append(startMonth).append("").append(_year)
                                .append(year).append("");
                        if(startMonth+2<10) sb.append("0");
                        sb.append(startMonth+2).append("").append(getMaxDayOfMonth(_year,startMonth+2))
                                .append("");

                        distanceTimeTxt.setText(sb.toString());

                        // In November, picking option 1 (spring) gives Y+1-01.
                        StringBuffer sb2 = new StringBuffer();
                        if(isNextYear!=0) sb2.append(calendar.get(Calendar.YEAR)+1);
                        else sb2.append(calendar.get(Calendar.YEAR));
                        sb2.append("-");
                        if(startMonth<10) sb2.append("0");
                        sb2.append(startMonth).append("");
                        ticketDateTime = sb2.toString();
                        AppLogger.getInstance().debug("ticketdatetime:%s",ticketDateTime);

                    }
                });

                break;
            case 3:

                // Current and next calendar year; the shown range always ends on the last day of
                // December.
                items[0] = calendar.get(Calendar.YEAR)+ year;
                items[1] = calendar.get(Calendar.YEAR)+1+ year;

                ChoiceDialog.show(getActivity(), getString(R.string.numpass_pay_item3_3), items, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isConfirm) {

                        selectTimeTxt.setText(items[which]);

                        StringBuffer sb = new StringBuffer();
                        int yearIndex;
                        if(which==0){
                             yearIndex = calendar.get(Calendar.YEAR);
                        }else{
                             yearIndex = calendar.get(Calendar.YEAR)+1;
                        }

                        sb.append(yearIndex).append(year).append("").append(yearIndex)
                                .append(year).append("").append(getMaxDayOfMonth(yearIndex,12))
                                .append("");
                        distanceTimeTxt.setText(sb.toString());

                        StringBuffer sb2 = new StringBuffer();
                        // The period is the bare year, Y or Y+1.
                        if(which==0) sb2.append(calendar.get(Calendar.YEAR));
                        else  sb2.append(calendar.get(Calendar.YEAR)+1);
                        sb2.append("");
                        ticketDateTime = sb2.toString();
                        AppLogger.getInstance().debug("ticketdatetime:%s",ticketDateTime);

                    }
                });

                break;
            case 4:

                // Count tickets pick a start day. distanceTimeTxt shows the ticket's validday
                // value instead of a date range.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        distanceTimeTxt.setText(ticket.getValidday() + "");

                        StringBuffer sb = new StringBuffer();
                        sb.append(year).append("")
                                .append(monthOfYear + 1).append("")
                                .append(dayOfMonth).append("");
                        selectTimeTxt.setText(sb.toString());

                        // 5 March of year Y gives Y-03-5: monthOfYear is 0-based, so 1 is added;
                        // the month is zero-padded and the day is appended as is.
                        StringBuffer sb2 = new StringBuffer();
                        sb2.append(year).append("-");
                        if(monthOfYear + 1<10) sb2.append("0");
                        sb2.append(monthOfYear + 1).append("-")
                                .append(dayOfMonth).append("");
                        ticketDateTime = sb2.toString();
                        AppLogger.getInstance().debug("ticketdatetime:%s",ticketDateTime);

                    }
                }, calendar.get(Calendar.YEAR), month-1, calendar.get(Calendar.DAY_OF_MONTH));

                // The earliest selectable moment is one second before now.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis()-1000);

                // Last day of next month; December wraps to January of next year.
                int _maxDayOfMonth;
                if(month==12){
                    _maxDayOfMonth = getMaxDayOfMonth(calendar.get(Calendar.YEAR)+1,1);
                }else{
                    _maxDayOfMonth = getMaxDayOfMonth(calendar.get(Calendar.YEAR),month + 1);
                }

                // The latest selectable moment is one second before the time TimeUtils.toMillis
                // gives for the last day of next month. month / 12 adds a year only in December,
                // so month 12 builds (Y+1)-1-31 and month 5 builds Y-6-30.
                long _millions = TimeUtils.toMillis(calendar.get(Calendar.YEAR) + month / 12 + "-" + (month % 12 + 1) + "-" + _maxDayOfMonth + "") - 1000;

                datePickerDialog.getDatePicker().setMaxDate(_millions);

                datePickerDialog.show();

                break;
        }

    }


    /**
     * Returns the number of days in a 1-based month, e.g. (Y, 2) gives 28 or 29. The day is set to
     * 1 first so that a current day such as 31 cannot roll the date into the following month when
     * the month changes.
     */
    public int getMaxDayOfMonth(int year,int month){
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.DAY_OF_MONTH, 1);
        instance.set(Calendar.YEAR,year);
        instance.set(Calendar.MONTH, month-1);
        int maxDayOfMonth = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
        return maxDayOfMonth;
    }
}
