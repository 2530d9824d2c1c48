/*
 * Lists invoice titles in a RecyclerView and supports multi-select deletion and editing. A shared
 * selectedTitles list records the rows whose checkbox is checked; setSelectionMode shows or hides
 * the checkboxes and empties that list. deleteSelected sends the selected ids to the server and,
 * on success, removes those titles locally and redraws. The edit icon starts
 * AddInvoiceTitleActivity for a result that the hosting Activity receives. setTitles and addTitles
 * do not notify the RecyclerView, so callers must trigger a refresh after calling them.
 */
package com.alronor.sanyawallet.ui.callCar.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.bean.request.CancelOrderRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.CommonResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.InvoiceTitleResponse2;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.ui.callCar.AddInvoiceTitleActivity;
import com.alronor.sanyawallet.ui.callCar.InvoiceTitileActivity;

import java.util.ArrayList;
import java.util.List;

public class InvoiceTitleAdapter extends RecyclerView.Adapter {
    /**
     * Held as an Activity, not a plain Context, because the edit action needs
     * startActivityForResult.
     */
    private Activity context;
    private List<InvoiceTitleResponse2.InvoiceTitle> titles = new ArrayList<>();
    /**
     * Membership is tested with List.contains and remove, so whether a title counts as selected
     * follows InvoiceTitle.equals.
     */
    private List<InvoiceTitleResponse2.InvoiceTitle> selectedTitles = new ArrayList<>();
    private boolean selectable;

    public InvoiceTitleAdapter(Activity context) {
        this.context = context;
    }

    public InvoiceTitleAdapter(Activity context, List<InvoiceTitleResponse2.InvoiceTitle> titles) {
        this.context = context;
        this.titles = titles;
    }

    public void setTitles(List<InvoiceTitleResponse2.InvoiceTitle> titles) {
        if (titles != null) {
            this.titles = titles;
        }
    }

    public void addTitles(List<InvoiceTitleResponse2.InvoiceTitle> titles) {
        if (titles != null) {
            this.titles.addAll(titles);
        }
    }

    /**
     * The selection is emptied on every mode change, so turning the mode back on starts with
     * nothing checked. The full redraw then shows or hides every row's checkbox.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectable = selectionMode;
        selectedTitles.clear();
        notifyDataSetChanged();
    }

    public void deleteSelected(TitleDeleteCallback callback) {
        // With nothing selected, a toast is shown and the method returns without calling the
        // callback or contacting the server.
        if (selectedTitles == null
                || selectedTitles.size() == 0) {
            Toast.makeText(context, "请选择抬头信息", Toast.LENGTH_LONG).show();
            return;
        }

        // 删除抬头：选中的 id 以逗号拼接后提交
        String token = CallCarPrefs.getString(context, "token");

        // The request carries a single item that holds the stored token and the joined ids, sent
        // with datatype "deleteInvoiceTitle" and op "setdata".
        CancelOrderRequest request = new CancelOrderRequest();
        CancelOrderRequest.InvoiceTitleRequestItem item = new CancelOrderRequest.InvoiceTitleRequestItem();
        List<CancelOrderRequest.InvoiceTitleRequestItem> items = new ArrayList<>();

        item.setToken(token);
        StringBuffer buffer = new StringBuffer();
        // For example, selected ids 12 and 7 build "12,7,", and the next step drops the final
        // comma to give "12,7". The earlier empty check guarantees there is a comma to remove.
        for (InvoiceTitleResponse2.InvoiceTitle title : selectedTitles) {
            buffer.append(title.getId());
            buffer.append(",");
        }
        buffer.deleteCharAt(buffer.length()-1);
        item.setIds(buffer.toString());
        items.add(item);
        request.setData(items);
        request.setDatatype("deleteInvoiceTitle");
        request.setOp("setdata");

        // The dialog is shown before the request and dismissed in both onSuccess and onError, so
        // it closes whichever way the call ends.
        LoadingDialog.show(context);
        CallCarApi.deleteInvoiceTitle(request, new OnSuccessFaultCallback<CommonResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismiss(context);
                CommonResponse response = (CommonResponse) result;
                // Only response code "0" counts as success. Any other code reports false to the
                // callback without a toast and leaves the list and the selection unchanged.
                if (response.getCode().equals("0")) {
                    for (InvoiceTitleResponse2.InvoiceTitle title : selectedTitles) {
                        // Each removal matches by equals against the shown titles, which is why
                        // the same objects were kept in selectedTitles.
                        titles.remove(title);
                    }
                    notifyDataSetChanged();
                    callback.onResult(true);
                    ToastUtil.show(context,"删除成功",Toast.LENGTH_LONG);
                } else {
                    callback.onResult(false);
                }
            }

            @Override
            public void onError(String message) {
                LoadingDialog.dismiss(context);
                ToastUtil.show(context,message,Toast.LENGTH_LONG);
                callback.onResult(false);
            }
        }));
    }

    public interface TitleDeleteCallback {
        void onResult(boolean isSuccess);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_invoice_title, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        InvoiceTitleResponse2.InvoiceTitle title = titles.get(position);
        holder.tvCompanyName.setText(title.getName());
        switch (title.getType()) {
            case "0":
                holder.tvType.setText("个人抬头");
                break;
            case "1":
                holder.tvType.setText("企业抬头");
                break;
            default:
                break;
        }

        // The old listener is detached before setChecked. Otherwise restoring the checked state on
        // a reused holder would fire the previous row's listener and add or remove the wrong
        // title.
        holder.rbChoose.setOnCheckedChangeListener(null);
        holder.rbChoose.setChecked(selectedTitles.contains(title));
        // This listener keeps selectedTitles in step with the checkbox. It fires for user taps and
        // also for the setChecked call made by the row click below.
        holder.rbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    selectedTitles.add(title);
                } else {
                    if (selectedTitles.contains(title)) {
                        selectedTitles.remove(title);
                    }
                }

            }
        });

        // Row clicks toggle the checkbox only in selection mode. Outside it, the checkbox is
        // hidden and the click listener is cleared, so a reused row cannot keep an earlier
        // handler.
        if (selectable) {
            holder.rbChoose.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelected = holder.rbChoose.isChecked();
                    // setChecked already runs the checkbox listener, which updates selectedTitles.
                    // The contains checks below therefore find the list already changed, and they
                    // prevent a duplicate entry.
                    holder.rbChoose.setChecked(!isSelected);
                    if (holder.rbChoose.isChecked()) {
                        if (!selectedTitles.contains(title)) {
                            selectedTitles.add(title);
                        }
                    } else {
                        if (selectedTitles.contains(title)) {
                            selectedTitles.remove(title);
                        }
                    }
                }
            });
        } else {
            holder.rbChoose.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }

        // Intent.putExtra accepts the title object only as a Serializable or Parcelable. The
        // edited result comes back to the hosting Activity's onActivityResult under
        // REQUEST_CODE_EDIT.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent editIntent = new Intent(context, AddInvoiceTitleActivity.class);
                editIntent.putExtra("type", "edit");
                editIntent.putExtra("bean", title);
                context.startActivityForResult(editIntent, InvoiceTitileActivity.REQUEST_CODE_EDIT);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    /**
     * Static holder whose package-private fields are filled by ButterKnife.bind through the
     * generated ViewBinding class.
     */
    static
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rb_choose)
        CheckBox rbChoose;
        @BindView(R.id.tv_company_name)
        TextView tvCompanyName;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.img_edit)
        ImageView imgEdit;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
