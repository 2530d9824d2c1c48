/*
 * Loads one saved address, lets the user change it and saves it back. Calls chain in order:
 * onCreate requests the address by the id in its intent; showAddressDetail fills the text fields,
 * records the saved region ids and calls requestRegions; fillRegions stores the region tree in
 * addressData and fills the province spinner. Selecting a province fills the city spinner and
 * selecting a city fills the district spinner, both from addressData, with the saved ids
 * preselected only on the first pass. onClick checks and posts the form, and handleSaveResult
 * closes the screen on success.
 */
package com.alronor.sanyawallet.ui.mall.address;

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

public class EditAddressActivity extends BaseActivity {
    @SuppressLint("StaticFieldLeak")
    private static EditAddressActivity instance = null;

    @BindView(R.id.et_name)
    TextView nameTxt;

    @BindView(R.id.phoneTxt)
    TextView phoneTxt;

    @BindView(R.id.provinceSpinner)
    Spinner provinceSpinner;

    @BindView(R.id.citySpinner)
    Spinner citySpinner;

    @BindView(R.id.districtSpinner)
    Spinner districtSpinner;

    @BindView(R.id.et_id_card)
    TextView detailTxt;

    @BindView(R.id.radioBtn)
    RadioButton radioBtn;

    /**
     * Saved region ids from the detail reply, -1 until it arrives; they drive preselection in
     * fillRegions and the spinner listeners.
     */
    private int provinceId = -1;
    private int cityId = -1;
    private int districtId = -1;
    /**
     * True until the city listener has preselected the saved district; after that, changing
     * province or city no longer forces the saved ids.
     */
    private boolean firstLoad = true;

    private String addressId = null;
    /**
     * Region tree from requestRegions; the spinner listeners can only fire once the spinners have
     * adapters, which fillRegions sets after storing this.
     */
    private JSONObject addressData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        addressId = getIntent().getStringExtra("addressid");
        initViews();
        requestAddressDetail();
    }

    private void initViews() {
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("编辑收货地址");


        // Finds the selected province in addressData, then the selected city inside it, and gives
        // the district spinner that city's areaList.
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    JSONArray addressArray = addressData.getJSONArray("address");
                    for (int i = 0; i < addressArray.length(); i++) {
                        JSONObject item = addressArray.getJSONObject(i);
                        // getSelectedItemId comes from RegionAdapter.getItemId, so it is the
                        // region's "id", not its position.
                        if (item == null || item.getInt("id") != provinceSpinner.getSelectedItemId()) {
                            continue;
                        }

                        JSONArray cities = item.getJSONArray("cityList");
                        if (cities == null || cities.length() == 0) {
                            break;
                        }

                        // The nested loops reuse i, and every path out of each inner loop is
                        // followed by a break, so the outer loop never resumes with the changed
                        // value.
                        for (i = 0; i < cities.length(); i++) {
                            JSONObject city = cities.getJSONObject(i);
                            if (city == null || city.getInt("id") != citySpinner.getSelectedItemId()) {
                                continue;
                            }

                            JSONArray areas = city.getJSONArray("areaList");
                            districtSpinner.setAdapter(new RegionAdapter(areas));

                            // On later selections, or when there are no areas, only the district
                            // adapter is replaced and no saved id is applied.
                            if (areas == null || areas.length() <= 0 || !firstLoad) {
                                break;
                            }

                            for (i = 0; i<areas.length(); i++) {
                                JSONObject area = areas.getJSONObject(i);
                                // For example, a districtId of 42 found at index 3 of areaList
                                // selects position 3; no match leaves the selection as the new
                                // adapter set it.
                                if (area != null && area.getInt("id") == districtId) {
                                    districtSpinner.setSelection(i);
                                    break;
                                }
                            }

                            // Cleared only after the district step, so the whole first province,
                            // city and district chain uses the saved ids.
                            firstLoad = false;
                            break;
                        }
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The id passed in is the selected province's region id; its cityList becomes the city
        // adapter.
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    JSONArray addressArray = addressData.getJSONArray("address");
                    for (int i = 0; i < addressArray.length(); i++) {
                        JSONObject item = addressArray.getJSONObject(i);
                        if (item == null || item.getInt("id") != id) {
                            continue;
                        }

                        JSONArray cities = item.getJSONArray("cityList");
                        citySpinner.setAdapter(new RegionAdapter(cities));

                        // Saved ids are applied only while firstLoad is still set; the city
                        // listener clears it.
                        if (cities == null || cities.length() <= 0 || !firstLoad) {
                            break;
                        }

                        // This loop has no break, so if ids repeat the last match is selected.
                        for (i = 0; i<cities.length(); i++) {
                            JSONObject city = cities.getJSONObject(i);
                            if (city != null && city.getInt("id") == cityId) {
                                citySpinner.setSelection(i);
                            }
                        }

                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Sends the device id and the intent's address id; the reply goes to detailHandler.
     */
    private void requestAddressDetail() {
        try {
            LoadingDialog.show(instance);
            JSONObject params = new JSONObject();
            params.put("user_id", deviceId);
            params.put("address_id", addressId);
            JsonHttpClient.sendJsonRequest(instance, "http://mall.example/Api/UserApi/edit_address?data=%s", detailHandler, params, 1000, -1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    protected Handler detailHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(instance);
            showAddressDetail(msg.obj.toString());
        }
    };

    /**
     * Only the first addrInfo entry is used; a missing key or field ends in the catch block.
     */
    private void showAddressDetail(String content) {
        try {
            JSONObject json = new JSONObject(content);
            if (json.getInt("status") != 1) {
                return;
            }

            json = JsonHttpClient.decodeToJson(json.getString("data"));
            if (json == null) {
                return;
            }

            JSONArray addressArray = json.getJSONArray("addrInfo");
            if (addressArray == null || addressArray.length() == 0) {
                return;
            }

            JSONObject item = addressArray.getJSONObject(0);
            if (item == null) {
                return;
            }

            nameTxt.setText(item.getString("consignee"));
            phoneTxt.setText(item.getString("mobile"));
            detailTxt.setText(item.getString("address"));
            radioBtn.setChecked(item.getInt("is_default") == 1);

            // The ids are only stored here and take effect once the region tree arrives in
            // fillRegions.
            provinceId = item.getInt("province");
            cityId = item.getInt("city");
            districtId = item.getInt("district");
            requestRegions();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plain OkHttp GET against the server from ApiClient.getServer(); the callbacks run off the
     * main thread, so results are posted to responseHandler, which runs on the main thread, with
     * what 1000 for a body and -1000 for a failure; a null body posts nothing.
     */
    private void requestRegions() {
        LoadingDialog.show(instance);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(io.swagger.client.ApiClient.getServer() + "/Api/UserApi/total_ddress")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // responseHandler has no case for -1000, so a failure only dismisses the dialog.
                responseHandler.obtainMessage(-1000, e.toString()).sendToTarget();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if (response.body() != null) {
                    responseHandler.obtainMessage(1000, response.body().string()).sendToTarget();
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    protected Handler responseHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(instance);
            switch (msg.what) {
                case 1000:
                    fillRegions(msg.obj.toString());
                    break;

                case 2000:
                    handleSaveResult(msg.obj.toString());
                    break;
            }
        }
    };

    private void fillRegions(String content) {
        try {
            JSONObject json = new JSONObject(content);
            if (json.getInt("status") != 1) {
                return;
            }

            addressData = JsonHttpClient.decodeToJson(json.getString("data"));
            if (addressData == null) {
                return;
            }

            JSONArray addressArray = addressData.getJSONArray("address");
            if (addressArray == null || addressArray.length() == 0) {
                return;
            }

            // Setting the adapter and selection makes the province listener fire, which in turn
            // fills the city spinner and then the district spinner.
            provinceSpinner.setAdapter(new RegionAdapter(addressArray));
            for (int i = 0; i < addressArray.length(); i++) {
                JSONObject item = addressArray.getJSONObject(i);
                if (item != null && item.getInt("id") == provinceId) {
                    provinceSpinner.setSelection(i);
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks name, phone and detail in that order, stopping with a toast at the first empty one;
     * region ids come from the spinners' item ids, so an entry without an id is sent as -1.
     */
    public void onClick(View view) {
        try {
            String name = nameTxt.getText().toString();
            if (StringUtils.isEmpty(name)) {
                ToastUtil.show(this, "收件人不能为空");
                return;
            }

            String phone = phoneTxt.getText().toString();
            if (StringUtils.isEmpty(phone)) {
                ToastUtil.show(this, "联系方式不能为空");
                return;
            }

            String detail = detailTxt.getText().toString();
            if (StringUtils.isEmpty(detail)) {
                ToastUtil.show(this, "详细地址不能为空");
                return;
            }

            // These locals shadow the fields, which keep the ids originally loaded.
            int provinceId = (int) provinceSpinner.getSelectedItemId();
            int cityId = (int) citySpinner.getSelectedItemId();
            int districtId = (int) districtSpinner.getSelectedItemId();

            LoadingDialog.show(instance);
            JSONObject params = new JSONObject();
            params.put("user_id", deviceId);
            params.put("address_id", addressId);
            params.put("consignee", name);
            params.put("mobile", phone);
            params.put("province", provinceId);
            params.put("city", cityId);
            params.put("district", districtId);
            params.put("address", detail);

            if (radioBtn.isChecked()) {
                params.put("is_default", 1);
            } else {
                params.put("is_default", 0);
            }
            // The reply reaches responseHandler under code 2000 and is passed to handleSaveResult.
            JsonHttpClient.sendJsonRequest(instance, "http://mall.example/Api/UserApi/address?data=%s", responseHandler, params, 2000, -2000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleSaveResult(String content) {
        try {
            JSONObject json = new JSONObject(content);
            // Status 1 or 2 closes the screen, returning to the caller; AddressListActivity
            // reloads its list in onActivityResult. Any other status shows the server's info text.
            if (json.getInt("status") == 1 || json.getInt("status") == 2) {
                finish();
            } else {
                ToastUtil.show(this, json.getString("info"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_new_address;
    }


    /**
     * Spinner adapter over a JSONArray of regions; labels come from "name" and item ids from "id",
     * which the listeners and onClick use as region ids.
     */
    public class RegionAdapter extends BaseAdapter {
        JSONArray areas;
        int count;

        public RegionAdapter(JSONArray areas) {
            this.areas = areas;
            // The count is taken once here, so later changes to the array are not reflected.
            this.count = areas.length();
        }

        @Override
        public int getCount() {
            return this.count;
        }

        @Override
        public Object getItem(int i) {
            try {
                JSONObject item = this.areas.getJSONObject(i);
                // A missing name gives a null label, and a JSON error is printed and also gives
                // null.
                if (item == null || !item.has("name")) {
                    return null;
                }
                return item.getString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public long getItemId(int i) {
            try {
                JSONObject item = this.areas.getJSONObject(i);
                if (item == null || !item.has("id")) {
                    // -1 stands for an entry without an id, and the same value is returned after a
                    // JSON error.
                    return -1;
                }
                return item.getInt("id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return -1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_add_new_address, null);
                // the holder attaches itself to the view as its tag
                new ViewHolder(convertView);
            }

            // New and recycled views both carry the holder as their tag, so this cast holds for
            // every view this adapter made.
            holder = (ViewHolder) convertView.getTag();
            holder.label.setText((String) getItem(position));
            return convertView;
        }

        class ViewHolder {
            TextView label;

            public ViewHolder(View convertView) {
                label = convertView.findViewById(R.id.labelTxt);
                convertView.setTag(this);
            }
        }
    }
}
