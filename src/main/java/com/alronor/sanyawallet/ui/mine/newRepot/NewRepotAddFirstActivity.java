/*
 * First step of filing a complaint. It loads complaint types and builds one radio button per
 * subtype of the first returned type, and lets the user choose a payment channel from fixed
 * buttons. The two radio listeners store the chosen type id and channel code in fields. The next
 * button checks that both are set, then passes them as "typeId" and "channel" extras to the second
 * step. Type buttons exist only after a successful load, so until then next always shows the type
 * prompt.
 */
package com.alronor.sanyawallet.ui.mine.newRepot;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;

import io.swagger.client.ApiException;
import io.swagger.client.api.ComplaintsApi2;
import io.swagger.client.model.ComplaintstypeModel;

import java.util.List;

public class NewRepotAddFirstActivity extends BaseActivity {


    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.rg_channel)
    RadioGroup rgChannel;
    /**
     * Null until a type button is checked; it then holds that button's tag, which is the subtype
     * id.
     */
    Integer selectedTypeId = null;
    /**
     * Empty until a channel is chosen; next treats empty as not chosen.
     */
    String channel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initViews();

        loadComplaintTypes();
    }

    private void initViews() {
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("投诉");

        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton radioButton = radioGroup.findViewById(checkedId);
                // The tag is the Integer id attached when the button was built in
                // loadComplaintTypes.
                selectedTypeId = (Integer) radioButton.getTag();
            }
        });

        rgChannel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton radioButton = radioGroup.findViewById(checkedId);
                // Channel buttons are matched by their displayed label against three fixed labels
                // giving "elcard", "encard" or "cash". A label matching none leaves channel
                // unchanged.
                switch (radioButton.getText().toString()) {
                    case "电子公交卡":
                        channel = "elcard";
                        break;
                    case "实体公交卡":
                        channel = "encard";
                        break;
                    case "现金":
                        channel = "cash";
                        break;
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_add_repot_first;
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Type is checked before channel, so with neither chosen only the type prompt appears.
        if (selectedTypeId == null) {
            Toast.makeText(this, "请选择投诉类型", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(channel)) {
            Toast.makeText(this, "请选择支付渠道", Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent(this, NewRepotAddSecondActivity.class);
        // typeId is put as an Integer extra and channel as a String extra.
        intent.putExtra("typeId", selectedTypeId);
        intent.putExtra("channel", channel);
        startActivity(intent);
    }

    private void loadComplaintTypes() {
        LoadingDialog.show(this);
        createTask().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                try {
                    return (T) new ComplaintsApi2().getComplaintsTypeList();
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                LoadingDialog.dismiss(NewRepotAddFirstActivity.this);
                if (result instanceof List) {
                    // Only the first top-level type is used; its subtypes become the choices.
                    List<ComplaintstypeModel> types = ((ComplaintstypeModel) ((List) result).get(0)).getSontypes();

                    int length = types.size();
                    for (int i = 0; i < length; i++) {
                        ComplaintstypeModel item = types.get(i);
                        RadioButton rb = new RadioButton(NewRepotAddFirstActivity.this);
                        rb.setText(item.getName());
                        rb.setTextSize(14);
                        rb.setPadding(25, 30, 0, 30);
                        RadioGroup.LayoutParams rl = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                        rl.setMargins(30, 0, 20, 0);
                        rb.setLayoutParams(rl);
                        rb.setGravity(Gravity.CENTER_VERTICAL);
                        // The id stored here is read back by the type group's listener when the
                        // button is checked.
                        rb.setTag(item.getId());
                        rb.setButtonDrawable(R.drawable.selector_rb);
                        // Every button except the last gets the divider background, so with three
                        // subtypes only the first two have it.
                        if (i != length - 1) {
                            rb.setBackgroundResource(R.drawable.rb_line);
                        }
                        rgType.addView(rb);
                    }

                } else if (result instanceof ApiException) {
                    // On failure no type buttons are added, and the error code is shown through
                    // ResponseCodes.
                    ToastUtil.show(NewRepotAddFirstActivity.this, ResponseCodes.responseCode(result));
                }
            }
        }));
    }
}
