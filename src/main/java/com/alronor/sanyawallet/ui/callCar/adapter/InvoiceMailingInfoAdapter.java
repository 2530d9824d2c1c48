package com.alronor.sanyawallet.ui.callCar.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.MailingAddressResponseBean;
import com.alronor.sanyawallet.ui.callCar.AddOrEditInvoiceMailingInfoAddressActivity;
import com.alronor.sanyawallet.ui.callCar.InvoiceMailingInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Mailing addresses for paper invoices: a tap picks the address, the edit icon opens it in
 * AddOrEditInvoiceMailingInfoAddressActivity (type REQUEST_CODE_EDIT).
 */
public class InvoiceMailingInfoAdapter extends RecyclerView.Adapter<InvoiceMailingInfoAdapter.ViewHolder> {
    private Activity context;
    private List<MailingAddressResponseBean.MailingAddress> infos = new ArrayList<>();
    private OnInfoSelectedListener listener;

    public InvoiceMailingInfoAdapter(Activity context) {
        this.context = context;
    }

    /** A null list clears the rows. */
    public void setInfos(List<MailingAddressResponseBean.MailingAddress> infos) {
        this.infos = infos == null ? new ArrayList<MailingAddressResponseBean.MailingAddress>() : infos;
        notifyDataSetChanged();
    }

    public void setListener(OnInfoSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invoice_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MailingAddressResponseBean.MailingAddress info = infos.get(position);
        holder.tvName.setText(info.getMailingName() + "  " + info.getMailingPhone());
        holder.tvAddress.setText(info.getMailingArea() + info.getMailingAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInfoSelected(info);
                }
            }
        });
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddOrEditInvoiceMailingInfoAddressActivity.class);
                intent.putExtra("type", InvoiceMailingInfoActivity.REQUEST_CODE_EDIT);
                intent.putExtra("bean", info);
                context.startActivityForResult(intent, InvoiceMailingInfoActivity.REQUEST_CODE_EDIT);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvAddress;
        View imgEdit;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_company_name);
            tvAddress = view.findViewById(R.id.tv_type);
            imgEdit = view.findViewById(R.id.img_edit);
            view.findViewById(R.id.rb_choose).setVisibility(View.GONE);
        }
    }

    public interface OnInfoSelectedListener {
        void onInfoSelected(MailingAddressResponseBean.MailingAddress mailingAddress);
    }
}
