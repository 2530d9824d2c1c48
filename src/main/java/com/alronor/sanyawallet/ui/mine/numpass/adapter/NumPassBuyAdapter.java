package com.alronor.sanyawallet.ui.mine.numpass.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.mine.numpass.NumPassPayActivity;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.model.TicketModel;

import java.util.List;

/**
 * Passes on sale: the city's own under its name, then the others; a pass opens the purchase
 * screen with it as "ticketModel". The lists are read on every bind, so refilling them in place and
 * notifying is enough.
 */
public class NumPassBuyAdapter extends RecyclerView.Adapter<NumPassAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_TICKET = 1;

    private final Activity activity;
    private final List<TicketModel> localTickets;
    private final List<TicketModel> nonLocalTickets;
    private final String cityName;

    public NumPassBuyAdapter(Activity activity, List<TicketModel> localTickets, List<TicketModel> nonLocalTickets, String cityName) {
        this.activity = activity;
        this.localTickets = localTickets;
        this.nonLocalTickets = nonLocalTickets;
        this.cityName = cityName;
    }

    /** The ticket at a row, or null for a section header. */
    private TicketModel ticketAt(int position) {
        if (!localTickets.isEmpty()) {
            if (position == 0) {
                return null;
            }
            if (position <= localTickets.size()) {
                return localTickets.get(position - 1);
            }
            position -= localTickets.size() + 1;
        }
        return position == 0 ? null : nonLocalTickets.get(position - 1);
    }

    private boolean isLocalHeader(int position) {
        return position == 0 && !localTickets.isEmpty();
    }

    @Override
    public int getItemViewType(int position) {
        return ticketAt(position) == null ? TYPE_HEADER : TYPE_TICKET;
    }

    @Override
    public NumPassAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NumPassAdapter.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_num_pass, parent, false));
    }

    @Override
    public void onBindViewHolder(NumPassAdapter.ViewHolder holder, int position) {
        final TicketModel ticket = ticketAt(position);
        if (ticket == null) {
            holder.logoImg.setVisibility(View.GONE);
            holder.nameTxt.setTypeface(Typeface.DEFAULT_BOLD);
            holder.nameTxt.setText(isLocalHeader(position) ? cityName : activity.getString(R.string.numpass_other_city));
            holder.priceTxt.setText("");
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.logoImg.setVisibility(View.VISIBLE);
        holder.nameTxt.setTypeface(Typeface.DEFAULT);
        ImageLoader2.display(activity, OssManager.getInstance().getUrl(ticket.getLogo()), holder.logoImg);
        holder.nameTxt.setText(ticket.getCartoonname() + "\t" + NumPassAdapter.ticketName(activity, ticket));
        holder.priceTxt.setText(activity.getString(R.string.yuan, TextFormatter.centsToYuan(ticket.getPrice())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NumPassPayActivity.class);
                intent.putExtra("ticketModel", ticket);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (!localTickets.isEmpty()) {
            count += localTickets.size() + 1;
        }
        if (!nonLocalTickets.isEmpty()) {
            count += nonLocalTickets.size() + 1;
        }
        return count;
    }
}
