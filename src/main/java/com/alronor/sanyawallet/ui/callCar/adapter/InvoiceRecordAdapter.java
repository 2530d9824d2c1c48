/*
 * Shows invoice records in a RecyclerView, inflating one row per record and filling it with the
 * amount, creation time and readable labels for the invoice type and status codes. Callers either
 * replace the list with setInvoices or append pages with addInvoices. Both methods ignore null and
 * redraw the whole list. Tapping a row's detail view opens SaveInvoiceInfoElectronActivity for
 * that record.
 */
package com.alronor.sanyawallet.ui.callCar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceRecordResponse;
import com.alronor.sanyawallet.ui.callCar.SaveInvoiceInfoElectronActivity;

import java.util.ArrayList;
import java.util.List;

public class InvoiceRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Starts empty, so getItemCount returns 0 before any data arrives. The list given to the
     * second constructor or to setInvoices is stored by reference, so addInvoices appends into the
     * caller's list object, and that list must be mutable.
     */
    private List<InvoiceRecordResponse.InvoiceRecord> invoices = new ArrayList<>();

    public InvoiceRecordAdapter(Context context) {
        this.context = context;
    }

    public InvoiceRecordAdapter(Context context, List<InvoiceRecordResponse.InvoiceRecord> invoices) {
        this.context = context;
        this.invoices = invoices;
    }

    /**
     * A null argument is ignored and the current rows stay as they are.
     */
    public void setInvoices(List<InvoiceRecordResponse.InvoiceRecord> invoices){
        if (invoices!=null){
            this.invoices = invoices;
            notifyDataSetChanged();
        }
    }

    public void addInvoices(List<InvoiceRecordResponse.InvoiceRecord> invoices){
        if (invoices!=null){
            this.invoices.addAll(invoices);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invoice_record, viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // The position comes from the RecyclerView and is below getItemCount, which reads the same
        // list.
        InvoiceRecordResponse.InvoiceRecord record = invoices.get(position);

        holder.tvPrice.setText(record.getAmount());
        holder.tvTime.setText(record.getCreatetime());

        // Invoice type is a string code: "0" shows electronic invoice and "1" shows paper invoice.
        // Any other code leaves the label untouched, so it keeps whatever text the reused view
        // already had.
        switch (record.getInvoicetype()) {
            case "0":
                holder.tvInvoiceType.setText("电子发票");
                break;
            case "1":
                holder.tvInvoiceType.setText("纸质发票");
                break;
            default:
                break;

        }

        // Status is an int: 0 shows invoicing in progress, 1 shows invoiced and 2 shows invoicing
        // failed. As with the type, other values leave the label as it was.
        switch (record.getInvoicestatus()) {
            case 0:
                holder.tvInvoiceStatus.setText("开票中");
                break;
            case 1:
                holder.tvInvoiceStatus.setText("已开票");
                break;
            case 2:
                holder.tvInvoiceStatus.setText("开票失败");
                break;
            default:
                break;
        }

        // Each bind replaces the previous listener, so on a reused holder a tap refers to the
        // record bound last and not to an earlier one.
        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点开显示发票详情，传递 id 和来源页面
                Intent intent = new Intent(context, SaveInvoiceInfoElectronActivity.class);
                intent.putExtra("id",record.getId());
                // The receiving screen must read the id under "id" and the source tag under the
                // exact key "jumpSorce".
                intent.putExtra("jumpSorce","MyInvoiceActivity");
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    /**
     * Static, so holders keep no reference to the adapter. The fields are package-private so that
     * the generated ViewBinding class can assign them.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_yuan)
        TextView tvYuan;
        @BindView(R.id.tv_invoice_type)
        TextView tvInvoiceType;
        @BindView(R.id.tv_invoice_status)
        TextView tvInvoiceStatus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_detail)
        TextView tvDetail;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
