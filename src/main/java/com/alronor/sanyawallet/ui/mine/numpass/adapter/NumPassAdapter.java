package com.alronor.sanyawallet.ui.mine.numpass.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mine.numpass.TickectTradingActivity;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;

import io.swagger.client.model.TicketModel;

import java.util.List;

/**
 * The user's passes: company, pass and the rides or days left; a row opens that pass's records.
 */
public class NumPassAdapter extends RecyclerView.Adapter<NumPassAdapter.ViewHolder> {
    private final Activity activity;
    private final List<TicketModel> tickets;

    public NumPassAdapter(Activity activity, List<TicketModel> tickets) {
        this.activity = activity;
        this.tickets = tickets;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_num_pass, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TicketModel ticket = tickets.get(position);
        ImageLoader2.display(activity, OssManager.getInstance().getUrl(ticket.getLogo()), holder.logoImg);
        holder.nameTxt.setText(ticket.getCartoonname() + "\t" + ticketName(activity, ticket));
        if (ticket.getValidcount() != null && ticket.getValidcount() != 9999) {
            holder.priceTxt.setText(String.valueOf(ticket.getValidcount()));
        } else {
            holder.priceTxt.setText(ticket.getValidday() == null ? "" : String.valueOf(ticket.getValidday()));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, TickectTradingActivity.class);
                intent.putExtra("ticketid", ticket.getId() == null ? 0 : ticket.getId());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tickets == null ? 0 : tickets.size();
    }

    /** The pass kind's name: 1 month, 2 season, 3 year, 4 rides. */
    static String ticketName(Activity activity, TicketModel ticket) {
        int type = ticket.getType() == null ? 0 : ticket.getType();
        switch (type) {
            case 1:
                return activity.getString(R.string.numpass_month);
            case 2:
                return activity.getString(R.string.numpass_season);
            case 3:
                return activity.getString(R.string.numpass_year);
            case 4:
                return activity.getString(R.string.numpass_count);
            default:
                return "";
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView logoImg;
        final TextView nameTxt;
        final TextView priceTxt;

        ViewHolder(View view) {
            super(view);
            logoImg = view.findViewById(R.id.numPassLogoImg);
            nameTxt = view.findViewById(R.id.numPassNameTxt);
            priceTxt = view.findViewById(R.id.numPassPriceTxt);
        }
    }
}
