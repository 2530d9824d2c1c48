/*
 * Drives a parking search screen by combining place-name lookup through the AMap POI service with
 * parking-lot queries against a parking API. Text typed by the user goes into emitQuery, passes
 * through an Rx subject that drops repeats and debounces it, and then reaches searchPoi, whose
 * listener hands the matched places to the view. A chosen place or history word is then passed to
 * searchParkingLots, and searchNearbyParking queries around a given center; both sort the lots by
 * straight-line distance before calling showSearchResults. Search words are persisted as JSON in
 * AppSettings, and onCreate must run before searching or touching history.
 */
package com.alronor.sanyawallet.ui.parking.presenter;

import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alronor.sanyawallet.ui.parking.contract.PoiSearchContract;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;
import com.alronor.sanyawallet.ui.parking.model.request.ParkingSearchRequest;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingLotResponse.ParkingLotPage.ParkingLot;
import com.alronor.sanyawallet.util.TextFormatter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchPresenter extends BasePresenter<PoiSearchContract.PoiView> {
    /**
     * Oldest word first; it is replaced wholesale by loadSearchHistory and set to null by
     * onDestroy.
     */
    private List<String> searchHistory;
    /**
     * Created in setupSearch; emitQuery fails with a NullPointerException if onCreate has not run.
     */
    private PublishSubject<String> searchSubject;
    /**
     * Built lazily on the first searchPoi call and reused afterwards, so it stays bound to the
     * activity that was current at that time.
     */
    private PoiSearch poiSearch;
    private PoiSearch.OnPoiSearchListener poiSearchListener;
    /**
     * Cap on stored words; addSearchHistory evicts the oldest entry once this many are held.
     */
    private final int maxHistorySize = 6;
    private Gson gson = new Gson();
    private String cityCode;
    public enum SearchMode{
        search,
        nearby
    }

    private double latitude, longitude;
    /**
     * Last fix given to setLocation; stays null until then, and searchParkingLots gives up when it
     * is null and no point is passed.
     */
    private LatLng location;
    public void setLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.location = new LatLng(latitude, longitude);
    }

    public SearchPresenter(PoiSearchContract.PoiView view) {
        super(view);
    }

    @Override
    public void onCreate() {
        searchHistory = new ArrayList<>();
        // The city code is read once here, so searchPoi keeps using it even if the setting changes
        // later.
        cityCode = AppSettings.get(AppSettings.CITY_CODE_KEY);
        setupSearch();
    }

    @Override
    public void onResume() {

    }

    private void setupSearch() {
        poiSearchListener = new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // gson is nulled in onDestroy, so a late callback after destruction is dropped
                // here; the int result code is not checked.
                if (gson == null || poiResult == null) return;
                ParkingLogger.debug("poiResult:%s", gson.toJson(poiResult));
                view.showPoiItems(poiResult.getPois());
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        };

        //订阅并使用io-observable-observer的响应流，
        //有点类似RxJS里面的subject对象，同时又是一个observer, 让我们以手动的方式调用onNext()方法,
        //类似emit方法。输入去重并防抖500毫秒后再发起搜索。
        searchSubject = PublishSubject.create();
        // distinctUntilChanged runs before debounce, so a value equal to the one just emitted is
        // dropped; typing "a" and then "ab" within 500 ms searches only "ab".
        searchSubject.distinctUntilChanged().debounce(500, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering the subscription lets BasePresenter's teardown stop queries
                        // after the screen goes away.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onNext(String query) {
                        onQuery(query);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onQuery(String query){
                        ParkingLogger.debug("s");
                        searchPoi(query);
                    }
                });
    }

    /**
     * Asks for the first page of up to ten POIs matching the text in the stored city with no
     * category filter; results arrive asynchronously in poiSearchListener.
     */
    public void searchPoi(String query){
        PoiSearch.Query q = new PoiSearch.Query(query,"",cityCode);
        q.setPageSize(10);// 设置每页最多返回多少条poiitem
        q.setPageNum(1);// 设置查第一页
        if(poiSearch==null) {
            poiSearch = new PoiSearch(view.getActivity(), q);
            poiSearch.setOnPoiSearchListener(poiSearchListener);
        }else {
            poiSearch.setQuery(q);
        }
        poiSearch.searchPOIAsyn();
    }

    public void emitQuery(String query){
        searchSubject.onNext(query);
    }

    public List<String> loadSearchHistory(){
        // Only a non-empty stored string replaces the in-memory list; otherwise the list built in
        // onCreate is returned.
        if(!TextUtils.isEmpty(AppSettings.get(AppSettings.SEARCH_HISTORY_KEY))){
            searchHistory = gson.fromJson(AppSettings.get(AppSettings.SEARCH_HISTORY_KEY), new TypeToken<List<String>>(){}.getType());
        }
        return searchHistory;
    }

    /**
     * With six words stored, a new seventh word removes index 0 and is appended at the end; a word
     * already present leaves the order unchanged but the list is still saved.
     */
    public void addSearchHistory(String word){
        if(!searchHistory.contains(word)){
            if(searchHistory.size()>=maxHistorySize){
                searchHistory.remove(0);
            }
            searchHistory.add(word);
        }
        AppSettings.put(AppSettings.SEARCH_HISTORY_KEY, gson.toJson(searchHistory));
    }

    /**
     * Parses the lot's coordinate strings, so callers must first drop lots with empty coordinates
     * or Double.valueOf throws.
     */
    private static void setDistance(ParkingLot lot, LatLng from) {
        float distance = AMapUtils.calculateLineDistance(
                from, new LatLng(Double.valueOf(lot.getLatitude()), Double.valueOf(lot.getLongitude())));
        lot.setStrDistance(TextFormatter.formatDistance(Double.valueOf(distance)));
    }

    public void searchParkingLots(String keyword, LatLng point){
        // Without a point (a history word) the search runs around the last location fix.
        LatLng location = point != null ? point : this.location;
        // With no point and no fix yet, nothing is requested and the view gets no callback at all.
        if (location == null) return;
        ParkingSearchRequest request = new ParkingSearchRequest();
        request.setAppId("YOUR_PARKING_APP_ID");
        request.setNonce(String.valueOf(System.currentTimeMillis()));
        request.setRadius(20000);
        request.setParkingType("");
        request.setCityCode(AppSettings.get(AppSettings.CITY_CODE_KEY));
        // The center is written longitude first, e.g. 109.5 and 18.25 become "109.5,18.25".
        request.setCenterpoint(String.format("%s,%s", location.longitude, location.latitude));
        // searchParking returns an Observable, which is wrapped and then flattened so the request
        // starts when this chain is subscribed.
        Observable.just(ApiClient.getInstance().create(ParkingApi.class).searchParking(request))
                .flatMap(observable -> observable)
                .subscribeOn(Schedulers.io())
                .map(parkingLotResponse -> {
                    List<ParkingLot> lots = new ArrayList<>();
                    // A response that is not a success yields an empty list, which the view then
                    // gets as zero results.
                    if(parkingLotResponse.success()){
                        lots = parkingLotResponse.getData().getItems();
                    }else {
                        return lots;
                    }
                    return lots;
                })
                .flatMap(parkingLots -> Observable.fromIterable(parkingLots))
                .filter(parkingLot -> !TextUtils.isEmpty(parkingLot.getLongitude())
                        && !TextUtils.isEmpty(parkingLot.getLatitude()))
                .doOnNext(parkingLot -> setDistance(parkingLot, location))
                .toSortedList((o1, o2) -> {
                    // Here location is the search point, which hides the field of the same name.
                    float distance1 = AMapUtils.calculateLineDistance(
                            location,
                            new LatLng(Double.valueOf(o1.getLatitude()), Double.valueOf(o1.getLongitude())));
                    float distance2 = AMapUtils.calculateLineDistance(
                            location,
                            new LatLng(Double.valueOf(o2.getLatitude()), Double.valueOf(o2.getLongitude())));
                    String strDistance1 = TextFormatter.formatDistance(Double.valueOf(distance1));
                    String strDistance2 = TextFormatter.formatDistance(Double.valueOf(distance2));
                    o1.setStrDistance(strDistance1);
                    o2.setStrDistance(strDistance2);

                    // Distances are truncated to whole metres before comparing, so 1234.2 m and
                    // 1234.7 m compare as equal.
                    return Integer.compare((int)distance1, (int)distance2);
                })
                .doOnSubscribe(disposable -> this.addDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> this.view.hideLoading())
                .subscribe(new SingleObserver<List<ParkingLot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<ParkingLot> parkingLots) {
                        showResults(parkingLots);
                    }

                    // On failure the view gets an empty result; doFinally still hides the loading
                    // indicator.
                    @Override
                    public void onError(Throwable e) {
                        showResults(new ArrayList<>());
                    }

                    public void showResults(List<ParkingLot> parkingSpots){
                        // The list size is passed as the count, so an empty or failed search
                        // reports zero.
                        view.showSearchResults(parkingSpots, SearchMode.search, parkingSpots.size());
                    }
                });
    }

    /**
     * Differs from searchParkingLots in radius, parking type and city code taken from the caller,
     * and results are tagged as nearby mode.
     */
    public void searchNearbyParking(String parkingType, String cityCode, LatLng pointCenter){
        ParkingSearchRequest request = new ParkingSearchRequest();
        request.setAppId("YOUR_PARKING_APP_ID");
        request.setNonce(String.valueOf(System.currentTimeMillis()));
        request.setRadius(20_000_000);
        request.setParkingType(parkingType);
        request.setCityCode(cityCode);
        // pointCenter is used without a null check, unlike searchParkingLots.
        request.setCenterpoint(String.format("%s,%s", pointCenter.longitude, pointCenter.latitude));
        Observable.just(ApiClient.getInstance().create(ParkingApi.class).searchParking(request))
                .flatMap(observable -> observable)
                .subscribeOn(Schedulers.io())
                .map(parkingLotResponse -> {
                    List<ParkingLot> lots = new ArrayList<>();
                    if(parkingLotResponse.success()){
                        // The item list is flattened below, so each lot is filtered and given a
                        // distance string one by one.
                        lots = parkingLotResponse.getData().getItems();
                    }else {
                        return lots;
                    }
                    return lots;
                })
                .flatMap(parkingLots -> Observable.fromIterable(parkingLots))
                .filter(parkingLot -> !TextUtils.isEmpty(parkingLot.getLongitude())
                        && !TextUtils.isEmpty(parkingLot.getLatitude()))
                .doOnNext(parkingLot -> setDistance(parkingLot, location))
                .toSortedList((o1, o2) -> {
                    float distance1 = AMapUtils.calculateLineDistance(
                            location,
                            new LatLng(Double.valueOf(o1.getLatitude()), Double.valueOf(o1.getLongitude())));
                    float distance2 = AMapUtils.calculateLineDistance(
                            location,
                            new LatLng(Double.valueOf(o2.getLatitude()), Double.valueOf(o2.getLongitude())));
                    String strDistance1 = TextFormatter.formatDistance(Double.valueOf(distance1));
                    String strDistance2 = TextFormatter.formatDistance(Double.valueOf(distance2));
                    o1.setStrDistance(strDistance1);
                    o2.setStrDistance(strDistance2);
                    // The comparator also rewrites each lot's distance string while sorting.
                    return Integer.compare((int)distance1, (int)distance2);
                })
                .doOnSubscribe(disposable -> this.addDisposable(disposable))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> this.view.hideLoading())
                .subscribe(new SingleObserver<List<ParkingLot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<ParkingLot> parkingLots) {
                        showResults(parkingLots);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showResults(new ArrayList<>());
                    }

                    public void showResults(List<ParkingLot> parkingSpots){
                        // Results from this method are tagged as nearby so the view can tell them
                        // from keyword searches.
                        view.showSearchResults(parkingSpots, SearchMode.nearby, parkingSpots.size());
                    }
                });
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Nulling gson makes poiSearchListener ignore results that arrive after destruction.
        searchHistory = null;
        gson = null;
        super.onDestroy();
    }
}
