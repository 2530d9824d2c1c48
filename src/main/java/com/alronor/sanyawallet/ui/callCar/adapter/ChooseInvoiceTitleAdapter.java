package com.alronor.sanyawallet.ui.callCar.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceTitleResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Invoice titles to pick from (name and personal/company); a tap hands the title to the listener.
 */
public class ChooseInvoiceTitleAdapter extends RecyclerView.Adapter<ChooseInvoiceTitleAdapter.ViewHolder> {
    private Activity context;
    private List<InvoiceTitleResponse.CompanyInfo> titles = new ArrayList<>();
    private OnTitleSelectedListener listener;

    public ChooseInvoiceTitleAdapter(Activity context) {
        this.context = context;
    }

    /** A null list is ignored. */
    public void setTitles(List<InvoiceTitleResponse.CompanyInfo> titles) {
        if (titles != null) {
            this.titles = titles;
            notifyDataSetChanged();
        }
    }

    public void setListener(OnTitleSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invoice_title, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final InvoiceTitleResponse.CompanyInfo title = titles.get(position);
        holder.tvCompanyName.setText(title.getName());
        holder.tvType.setText("1".equals(title.getType()) ? "企业单位" : "个人/非企业单位");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTitleSelected(title);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompanyName;
        TextView tvType;

        ViewHolder(View view) {
            super(view);
            tvCompanyName = view.findViewById(R.id.tv_company_name);
            tvType = view.findViewById(R.id.tv_type);
            view.findViewById(R.id.rb_choose).setVisibility(View.GONE);
            view.findViewById(R.id.img_edit).setVisibility(View.GONE);
        }
    }

    public interface OnTitleSelectedListener {
        void onTitleSelected(InvoiceTitleResponse.CompanyInfo companyInfo);
    }
}
