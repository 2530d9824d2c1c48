/*
 * Lets the user pick a trip destination and hands it back to the caller as a Destination in the
 * "data" extra with RESULT_OK. The screen reads the start location and city from its intent and
 * fetches the saved home and company addresses from CallCarApi. It also runs an AMap keyword POI
 * search in that city on every edit of the search box and feeds the hits to DestinationAdapter.
 * Tapping a hit, or the home or company row once that address is known, ends the activity with the
 * result. If home or company is unset, or its edit icon is tapped, SettingHomeAndCompanyActivity
 * opens, and its reply is folded back in through onActivityResult.
 */
package com.alronor.sanyawallet.ui.callCar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.storage.CallCarPrefs;
import com.alronor.sanyawallet.network.api2.CallCarApi;
import com.alronor.sanyawallet.network.bean.request.AddressQueryRequest;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.AddressListResponse;
import com.alronor.sanyawallet.network.bean.responseBean.CallCar.LocationResponseBean;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.network.OnSuccessFaultCallback;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.callCar.adapter.DestinationAdapter;
import com.alronor.sanyawallet.util.annotation.SingleClick;
import com.alronor.sanyawallet.util.CoordinateTransform;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnPoiSearchListener so that each PoiSearch built in searchPoi reports back to
 * onPoiSearched.
 */
public class DestinationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.img_edit1)
    ImageView imgEdit1;
    @BindView(R.id.rl_home)
    RelativeLayout rlHome;
    @BindView(R.id.img_edit2)
    ImageView imgEdit2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_address_home)
    TextView tvAddressHome;
    @BindView(R.id.tv_address_company)
    TextView tvAddressCompany;

    /**
     * Set from the address query reply; home and company entries are also kept in homeAddress and
     * companyAddress, which stay null until loaded or set in onActivityResult, and a null one
     * makes its row open the settings screen instead of returning a result.
     */
    List<AddressListResponse.AddressItem> addresses;
    AddressListResponse.AddressItem homeAddress, companyAddress;
    private DestinationAdapter adapter;
    /**
     * One request code serves both home and company edits; onActivityResult tells them apart by
     * the label in the reply, 0 for home and 1 for company.
     */
    private static int requestCode = 100;
    private String keyword = "";
    private PoiResult poiResult; // poi返回的结果
    /**
     * searchPoi always resets this to 0, so only the first page of at most 20 hits is ever
     * requested.
     */
    private int pageNum = 0;;// 当前页面，从0开始计数
    private String token;
    private LatLng currentLocation;
    private String cityName;
    private PoiSearch poiSearch;
    /**
     * Query of the most recent search; onPoiSearched compares each reply against it to drop
     * replies to earlier keystrokes.
     */
    private PoiSearch.Query searchQuery;// Poi查询条件类
    @BindView(R.id.tv_left)
    TextView tvLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before initView because it writes to tvLeft, recyclerView and etSearch
        // straight away.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // The caller supplies "latlng" and "cityName"; cityName both labels the left title and
        // limits every POI search to that city.
        currentLocation = intent.getParcelableExtra("latlng");
        cityName = intent.getStringExtra("cityName");
        token = CallCarPrefs.getString(this, "token");
        tvLeft.setText(cityName);
        adapter = new DestinationAdapter(this);
        new RecyclerViewLayouts().setupLinearLayout(this, recyclerView, LinearLayoutManager.VERTICAL,
                0);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new DestinationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, DestinationAdapter.Destination item, int position) {
                // The tapped hit's title is copied into details before it is returned, so the
                // caller reads the place name from details, the same field the home and company
                // rows fill with the saved address text.
                item.setDetails(item.getTitle());
                Intent intent = new Intent();
                intent.putExtra("data", item);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every edit, so typing "ab" starts two searches, one for "a" and one for
                // "ab", and onPoiSearched shows only the reply matching the latest query. Clearing
                // the box shows a toast and leaves the previous hits in the list.
                keyword = String.valueOf(charSequence);
                if ("".equals(keyword)) {
                    Toast.makeText(DestinationActivity.this, "请输入搜索关键字", Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else {
                    searchPoi(keyword);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The address query starts after the listeners are set; its loading dialog is dismissed on
        // both success and error.
        loadAddresses();
    }

    private void loadAddresses() {
        LoadingDialog.show(this);
        AddressQueryRequest request = new AddressQueryRequest();
        List<AddressQueryRequest.AddressQueryParam> data = new ArrayList<>();
        AddressQueryRequest.AddressQueryParam param = new AddressQueryRequest.AddressQueryParam();
        param.setToken(token);
        data.add(param);
        // The request wraps a single param holding the session token, while datatype and op select
        // the server operation.
        request.setDatatype("addressQuery");
        request.setOp("transformdata");
        request.setData(data);
        CallCarApi.queryAddressList(request, new OnSuccessFaultCallback<AddressListResponse>(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                LoadingDialog.dismiss(DestinationActivity.this);
                AddressListResponse response = (AddressListResponse) data;
                addresses = response.getData();
                if (addresses != null) {
                    for (AddressListResponse.AddressItem item : addresses) {
                        // Coordinates are converted with gcjEncrypt and written back into the
                        // item, with gcj[0] as latitude and gcj[1] as longitude. Later reads of
                        // homeAddress and companyAddress therefore see the converted values. If
                        // several items share a label, the last one wins.
                        double[] gcj = CoordinateTransform.gcjEncrypt(item.getLat(), item.getLongX());
                        // Label 0 marks home and label 1 marks company; items with any other label
                        // are skipped.
                        if (item.getLabel() == 0) {
                            homeAddress = item;
                            homeAddress.setLat(gcj[0]);
                            homeAddress.setLongX(gcj[1]);
                            tvAddressHome.setText(item.getDetails());

                        }
                        if (item.getLabel() == 1) {
                            companyAddress = item;
                            companyAddress.setLat(gcj[0]);
                            companyAddress.setLongX(gcj[1]);
                            tvAddressCompany.setText(item.getDetails());
                        }
                    }
                }
            }

            @Override
            public void onError(String msg) {
                LoadingDialog.dismiss(DestinationActivity.this);
                Toast.makeText(DestinationActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        }));
    }

    /**
     * All five clickable views route here and are told apart by their id.
     */
    @SingleClick
    @OnClick({R.id.img_edit1, R.id.img_edit2, R.id.tv_right, R.id.rl_home, R.id.rl_company})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_edit1:
                // The edit icons always open the settings screen, even when an address is already
                // known; label 0 edits home and label 1 edits company.
                Intent intent = new Intent(DestinationActivity.this, SettingHomeAndCompanyActivity.class);
                intent.putExtra("label", 0);
                startActivityForResult(intent, requestCode);
                break;
            case R.id.img_edit2:
                Intent intent2 = new Intent(DestinationActivity.this, SettingHomeAndCompanyActivity.class);
                intent2.putExtra("label", 1);
                startActivityForResult(intent2, requestCode);
                break;

            // Finishing without setResult means the caller receives RESULT_CANCELED.
            case R.id.tv_right:
                finish();
                break;
            case R.id.rl_home:
                // With no home address yet, the tap opens the settings screen and returns without
                // finishing, so the row can return a result once onActivityResult fills
                // homeAddress.
                if (homeAddress == null) {
                    Intent intent3 = new Intent(DestinationActivity.this, SettingHomeAndCompanyActivity.class);
                    intent3.putExtra("label", 0);
                    startActivityForResult(intent3, requestCode);
                    return;
                }
                // Builds the same shape the list returns: details carries the saved address text
                // and title is empty, with coordinates already converted by gcjEncrypt in
                // loadAddresses or onActivityResult.
                DestinationAdapter.Destination destination = new DestinationAdapter.Destination();
                destination.setCity(homeAddress.getCity());
                destination.setProvince(homeAddress.getProvince());
                destination.setCounty(homeAddress.getCounty());
                destination.setLat(homeAddress.getLat());
                destination.setLon(homeAddress.getLongX());
                destination.setText(homeAddress.getDetails());
                destination.setDetails(homeAddress.getDetails());
                destination.setTitle("");
                // Reuses the intent variable declared in the img_edit1 case, because all cases of
                // a Java switch share one scope.
                intent = new Intent();
                intent.putExtra("data", destination);
                setResult(RESULT_OK, intent);
                finish();

                break;
            case R.id.rl_company:
                if (companyAddress == null) {
                    Intent intent4 = new Intent(DestinationActivity.this, SettingHomeAndCompanyActivity.class);
                    intent4.putExtra("label", 1);
                    startActivityForResult(intent4, requestCode);
                    return;
                }
                // Mirrors the home branch using companyAddress and reuses the destination variable
                // declared in the rl_home case.
                destination = new DestinationAdapter.Destination();
                destination.setCity(companyAddress.getCity());
                destination.setProvince(companyAddress.getProvince());
                destination.setCounty(companyAddress.getCounty());
                destination.setLat(companyAddress.getLat());
                destination.setLon(companyAddress.getLongX());
                destination.setText(companyAddress.getDetails());
                destination.setDetails(companyAddress.getDetails());
                destination.setTitle("");
                intent = new Intent();
                intent.putExtra("data", destination);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to this screen's request code with RESULT_OK are handled, so a canceled
        // settings screen leaves both addresses unchanged.
        if (requestCode == DestinationActivity.requestCode && resultCode == RESULT_OK) {
            LocationResponseBean result = (LocationResponseBean) data.getSerializableExtra("data");
            // Only the first LocationItem of the reply is used; province, city and county arrive
            // as separate string extras rather than inside the item.
            LocationResponseBean.LocationItem item = result.getData().get(0);
            String province = data.getStringExtra("province");
            String city = data.getStringExtra("city");
            String county = data.getStringExtra("county");
            AddressListResponse.AddressItem addressItem = new AddressListResponse.AddressItem();
            addressItem.setProvince(province);
            addressItem.setCounty(county);
            addressItem.setCity(city);
            addressItem.setDetails(item.getDetails());
            addressItem.setLabel(item.getLabel());
            // Converted the same way as in loadAddresses, so addresses from both sources hold
            // coordinates in one system before a Destination is built from them.
            double[] gcj = CoordinateTransform.gcjEncrypt(item.getLat(), item.getLongX());
            addressItem.setLat(gcj[0]);
            addressItem.setLongX(gcj[1]);
            // The label decides whether the new item replaces home or company and which text view
            // shows it; a label other than 0 or 1 updates neither.
            if (item.getLabel() == 0) {
                tvAddressHome.setText(item.getDetails());
                homeAddress = addressItem;
            }
            if (item.getLabel() == 1) {
                tvAddressCompany.setText(item.getDetails());
                companyAddress = addressItem;
            }
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected void searchPoi(String keyword) {
        // Each call builds a fresh PoiSearch at page 0; the empty category and cityName restrict
        // hits to the city from the intent.
        pageNum = 0;
        searchQuery = new PoiSearch.Query(keyword, "", cityName);
        searchQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
        searchQuery.setPageNum(pageNum);//设置查询页码
        poiSearch = new PoiSearch(this, searchQuery);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only CODE_AMAP_SUCCESS (1000) is treated as success. Any other code is shown to the user in a toast.
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            // A null result or query counts as no results and shows a toast; a reply whose query
            // does not equal searchQuery is dropped silently and leaves the list as it was.
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(searchQuery)) {// 是否是同一条
                    poiResult = result;
                    ArrayList<DestinationAdapter.Destination> datas = new ArrayList<>();
                    // 取得第一页的poiitem数据，页数从数字0开始
                    List<PoiItem> poiItems = poiResult.getPois();
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();
                    // 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    List<String> keywords = poiResult.getSearchSuggestionKeywords();
                    // 当搜索不到poiitem数据时，会返回有关搜索关键字的提示
                    for (PoiItem p : poiItems) {
                        // Each hit becomes one Destination carrying latitude, longitude, title,
                        // snippet and the province, city and district names from AMap.
                        LatLonPoint latLonPoint = p.getLatLonPoint();
                        double longitude = latLonPoint.getLongitude();
                        double latitude = latLonPoint.getLatitude();
                        String title = p.getTitle();
                        String snippet = p.getSnippet();
                        String provinceName = p.getProvinceName();
                        String cityName = p.getCityName();
                        String adName = p.getAdName();
                        datas.add(new DestinationAdapter.Destination(latitude, longitude, title, snippet, provinceName, cityName, adName));
                    }

                    // Replaces the whole list, so a successful search with zero hits clears it.
                    adapter.setData(datas);

                }
            } else {
                Toast.makeText(DestinationActivity.this, "无搜索结果",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(DestinationActivity.this, "错误码" + rcode,
                    Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Single-item lookups are not started here, so this callback does nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {

    }

    @Override
    public boolean isLeftVisible() {
        return false;
    }

    /**
     * This layout must contain every view id bound above, or binding throws.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_destination;
    }
}
