/*
 * Lets the user enter a new delivery address with a cascading province, city and district picker.
 * onCreate binds the views, stores the activity in a static field, wires the spinner listeners and
 * then fetches the region tree over HTTP. Network replies arrive on OkHttp's thread and are posted
 * to handler, which dismisses the loading dialog and routes by message code: 1000 fills the
 * province spinner, 2000 handles the save reply. Picking a province loads its cities and the first
 * city's districts, and picking a city reloads the districts. onClick checks the text fields and
 * sends the form with the selected spinner item ids.
 */
package com.alronor.sanyawallet.ui.mall.card;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.util.StringUtils;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddNewAddressActivity extends BaseActivity
{

    /**
     * Serves as the Context for LoadingDialog and JsonHttpClient calls, including those made from
     * the handler; onDestroy clears it only while it still points at this activity.
     */
    @SuppressLint("StaticFieldLeak")
    private static AddNewAddressActivity instance;

    @BindView(R.id.et_name) TextView nameTxt;
    @BindView(R.id.phoneTxt) TextView phoneTxt;
    @BindView(R.id.et_id_card) TextView detailTxt;
    @BindView(R.id.radioBtn) RadioButton radioBtn;
    @BindView(R.id.provinceSpinner) Spinner provinceSpinner;
    @BindView(R.id.citySpinner) Spinner citySpinner;
    @BindView(R.id.districtSpinner) Spinner districtSpinner;

    /**
     * Region tree decoded by parseAddressData; the spinner listeners read its "address" array, so
     * they rely on it having been set first.
     */
    private JSONObject addressData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        instance = this;

        initViews();
        loadAddressData();
    }

    private void initViews()
    {
        //标题
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("新增收货地址");

        //设置省份spinner的监听器
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    JSONArray sheng = addressData.getJSONArray("address");
                    for( int i=0; i<sheng.length(); i++ )
                    {
                        JSONObject province = sheng.getJSONObject(i);
                        // For example, picking a province whose JSON is {"id":11,"cityList":[...]}
                        // gives id 11 here, and the loop stops at the entry with "id" 11.
                        if( province != null && province.getInt("id") == id )
                        {
                            JSONArray shiArray = province.getJSONArray("cityList");
                            // The city adapter is replaced before the empty check. An empty
                            // cityList leaves the city spinner empty and empties the district
                            // spinner.
                            citySpinner.setAdapter(new AddressAdapter(shiArray));

                            if( shiArray == null || shiArray.length() == 0 )
                            {
                                districtSpinner.setAdapter(new AddressAdapter(new JSONArray()));
                                break;
                            }
                            // The district spinner is filled from the first city, matching the
                            // city spinner's first item after its adapter is replaced.
                            JSONObject shi = shiArray.getJSONObject(0);
                            if( shi == null )
                                break;

                            JSONArray quArray = shi.getJSONArray("areaList");
                            districtSpinner.setAdapter(new AddressAdapter(quArray));

                            break;
                        }
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        //设置城市spinner的监听器
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    // The city listener ignores its own arguments and reads both spinners'
                    // selected item ids, so it needs the province spinner's current selection to
                    // match the tree.
                    JSONArray sheng = addressData.getJSONArray("address");
                    for(int i=0; i<sheng.length(); i++)
                    {
                        JSONObject province = sheng.getJSONObject(i);
                        // Skips provinces until the one whose id equals the province spinner's
                        // selected id; the int is widened to long for the comparison.
                        if( province == null || province.getInt("id") != provinceSpinner.getSelectedItemId() )
                            continue;

                        JSONArray shiArray = province.getJSONArray("cityList");
                        if( shiArray == null || shiArray.length() == 0 )
                            break;

                        for( int j=0; j<shiArray.length(); j++ )
                        {
                            JSONObject shi = shiArray.getJSONObject(j);
                            // If no city matches, the district spinner keeps whatever adapter it
                            // had before.
                            if( shi != null && shi.getInt("id") == citySpinner.getSelectedItemId() )
                            {
                                JSONArray quArray = shi.getJSONArray("areaList");
                                districtSpinner.setAdapter(new AddressAdapter(quArray));
                                break;
                            }
                        }
                        // Stops after the matching province whether or not a city in it matched.
                        break;
                    }
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    private void loadAddressData()
    {
        // Plain GET of the region list, built from the server base that ApiClient returns.
        Request request = new Request.Builder().url(io.swagger.client.ApiClient.getServer() + "/Api/UserApi/total_ddress").build();
        // The dialog shown here is dismissed by handler when a success or failure message arrives.
        LoadingDialog.show(instance);
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(request);
        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e)
            {
                // Failures are sent as code -1000, which handler does not route anywhere beyond
                // dismissing the dialog.
                handler.obtainMessage(-1000, e.toString()).sendToTarget();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException
            {
                // The body is read on the network thread and only its text crosses to handler;
                // with no body, no message is sent.
                if( response.body() != null )
                    handler.obtainMessage(1000, response.body().string()).sendToTarget();
            }
        });
    }

    /**
     * Expects a reply shaped like {"status":1,"data":...}, where the data string is decoded by
     * JsonHttpClient.decodeToJson into an object holding an "address" array. A status other than
     * 1, a null decode or an empty array returns without setting a province adapter. addressData
     * is assigned before the array check, so an empty tree is still stored.
     */
    private void parseAddressData(String sMessage)
    {
        try
        {
            JSONObject json = new JSONObject(sMessage);
            int status = json.getInt("status");
            if( status != 1 )
                return;
            addressData = JsonHttpClient.decodeToJson(json.getString("data"));
            if( addressData == null )
                return;

            JSONArray addressArray = addressData.getJSONArray("address");
            if( addressArray == null || addressArray.length() == 0 )
                return;

            // Province items are read by AddressAdapter as objects with "id" and "name".
            provinceSpinner.setAdapter(new AddressAdapter(addressArray));
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Checks recipient, phone and detail in that order, and the first empty one shows its toast
     * and stops the save.
     */
    public void onClick(View v)
    {
        try
        {
            String name = nameTxt.getText().toString();
            if( StringUtils.isEmpty(name) )
            {
                ToastUtil.show(this, "收件人不能为空");
                return;
            }

            String phone = phoneTxt.getText().toString();
            if( StringUtils.isEmpty(phone) )
            {
                ToastUtil.show(this, "联系方式不能为空");
                return;
            }

            String detail = detailTxt.getText().toString();
            if( StringUtils.isEmpty(detail) )
            {
                ToastUtil.show(this, "详细地址不能为空");
                return;
            }

            // Ids come from AddressAdapter.getItemId, which gives -1 for an item without an "id",
            // and that value is sent as it is.
            int provinceID = (int) provinceSpinner.getSelectedItemId();
            int cityID = (int) citySpinner.getSelectedItemId();
            int districtID = (int) districtSpinner.getSelectedItemId();
            LoadingDialog.show(instance);
            JSONObject params = new JSONObject();
            // deviceId comes from BaseActivity and is sent as the user_id field.
            params.put("user_id",       deviceId);
            params.put("consignee",     name);
            params.put("mobile",        phone);
            params.put("province",      provinceID);
            params.put("city",          cityID);
            params.put("district",      districtID);
            params.put("address",       detail);
            // is_default is sent as 1 when the radio button is checked and 0 otherwise.
            if( radioBtn.isChecked() )
                params.put("is_default", 1);
            else
                params.put("is_default", 0);
            // handler is passed with codes 2000 and -2000, and handler routes only 2000 to
            // handleSaveResult.
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/UserApi/address?data=%s", handler, params, 2000, -2000);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * A reply with status 1 closes the screen; any other status shows the reply's "info" text and
     * keeps the form open.
     */
    private void handleSaveResult(String sResult)
    {
        try
        {
            JSONObject json = new JSONObject(sResult);
            int status = json.getInt("status");
            if( status != 1 )
            {
                ToastUtil.show(this, json.getString("info"));
                return;
            }

            finish();
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Overrides dispatchMessage instead of handleMessage, so the dialog is dismissed for every
     * message code, including the failure codes that have no case.
     */
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg)
        {
            // The base call runs first and reaches the default handleMessage; the routing below
            // happens after it.
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(instance);
            switch (msg.what)
            {
                case 1000:
                    parseAddressData(msg.obj.toString());
                    break;

                case 2000:
                    handleSaveResult(msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Spinner adapter over a JSONArray of objects with "id" and "name"; the array must not be
     * null, because the constructor reads its length.
     */
    public class AddressAdapter extends BaseAdapter
    {
        JSONArray array;
        /**
         * The count is fixed when the adapter is built, so the array must not change afterwards.
         */
        int count;

        public AddressAdapter(JSONArray array)
        {
            this.array = array;
            this.count = array.length();
        }

        @Override
        public int getCount()
        {
            return count;
        }

        @Override
        public Object getItem(int position)
        {
            try
            {
                JSONObject item = array.getJSONObject(position);
                if(item != null && item.has("name"))
                    return item.getString("name");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public long getItemId(int position)
        {
            try
            {
                JSONObject item = array.getJSONObject(position);
                if(item != null && item.has("id"))
                    return item.getInt("id");
            } catch (JSONException e)
            {
                e.printStackTrace();
            }

            return -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Recycled views already carry their holder in their tag, so inflation and lookup
            // happen only for new rows.
            if( convertView == null ) {
                convertView = getLayoutInflater().inflate(R.layout.item_add_new_address, null);
                new ItemViewHolder(convertView);
            }

            ((ItemViewHolder) convertView.getTag()).label.setText((String)getItem(position));
            return convertView;
        }

        class ItemViewHolder
        {
            TextView label;

            public ItemViewHolder(View convertView)
            {
                label = convertView.findViewById(R.id.labelTxt);
                // Storing the holder in the tag is what lets the line below cast getTag() back to
                // ItemViewHolder.
                convertView.setTag(this);
            }
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_add_new_address;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The check keeps a newer instance of this screen from being erased by an older one's
        // destroy.
        if( instance == this )
            instance = null;
    }
}
