/*
 * Offers static, view-free helpers that call ParkingApi through the ApiClient singleton. Each
 * helper wraps the API Observable with Observable.just and an identity flatMap, then applies
 * ApiClient's shared compose() transformer. login reports only pass or fail through LoginCallback
 * and stores the access token on success. searchNearbyParking hands results to an observer
 * supplied by the caller. searchParkingByName only logs what it receives.
 */
package com.alronor.sanyawallet.ui.parking.presenter;

import com.google.gson.Gson;
import com.alronor.sanyawallet.network.ResponseHandler;
import com.alronor.sanyawallet.network.ResultCallback;
import com.alronor.sanyawallet.ui.parking.model.request.LoginRequest;
import com.alronor.sanyawallet.ui.parking.model.request.ParkingQueryRequest;
import com.alronor.sanyawallet.ui.parking.model.request.ParkingSearchRequest;
import com.alronor.sanyawallet.ui.parking.model.response.LoginResponse;
import com.alronor.sanyawallet.ui.parking.model.response.ParkingLotResponse;
import com.alronor.sanyawallet.ui.parking.util.ApiClient;
import com.alronor.sanyawallet.ui.parking.util.AppSettings;
import com.alronor.sanyawallet.ui.parking.util.ParkingApi;
import com.alronor.sanyawallet.ui.parking.log.ParkingLogger;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ParkingDataSource {

    /**
     * This is the only result channel for login, and no data is passed with it; callers read the
     * stored access token from AppSettings if they need it.
     */
    public interface LoginCallback{
        public void onSuccess();
        public void onFailure();
    }

    /**
     * Logs in by mobile number, using fixed values for every other request field, and reports the
     * outcome through callback, which must not be null.
     */
    public static void login(String mobile,  final LoginCallback callback){

        LoginRequest request = new LoginRequest();
        request.setAppId("YOUR_APP_ID");
        request.setMobilePhone(mobile);
        request.setNonce(String.valueOf(System.currentTimeMillis()));
        request.setAuthCode("1");
        request.setPassword("YOUR_PASSWORD");
        request.setDeviceToken("1111");
        request.setSourceType(1);
        request.setCitycode("460200");
        request.setInviteCode("111");

        ParkingApi api = ApiClient.getInstance().create(ParkingApi.class);
        Observable.just(api.login(request)).flatMap(new Function<Observable<LoginResponse>, ObservableSource<LoginResponse>>() {
            @Override
            public ObservableSource<LoginResponse> apply(Observable<LoginResponse> loginResponseObservable) throws Exception {
                return loginResponseObservable;
            }
        }).compose(ApiClient.getInstance().<LoginResponse>compose()).subscribe(new ResponseHandler<LoginResponse>(new ResultCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse data) {
                // A reply is counted as a success only when retCode is 0; any other code calls
                // onFailure even though ResponseHandler delivered it as a success.
                if(data.getRetCode()==0){
                    // The token is stored before callback.onSuccess runs, so code in that callback
                    // already sees the new token in AppSettings.
                    AppSettings.setAccessToken(data.getData().getAccessToken());

                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onError(String errorCode) {
                // The error code is not passed on, so the caller cannot tell a network error from
                // a rejected login.
                callback.onFailure();
            }
        }));
    }

    /**
     * The caller supplies and owns the DisposableObserver, so the caller must dispose it; nothing
     * here keeps a reference to it.
     */
    public static void searchNearbyParking(String orderType, String cityCode, String centerpoint,
                                           DisposableObserver<ParkingLotResponse> observer){
        ParkingSearchRequest request = new ParkingSearchRequest();
        request.setAppId("YOUR_APP_ID");
        request.setNonce(String.valueOf(System.currentTimeMillis()));
        request.setRadius(20000);
        request.setParkingType(orderType);
        request.setCityCode(cityCode);
        request.setCenterpoint(centerpoint);

        ParkingApi api = ApiClient.getInstance().create(ParkingApi.class);
        Observable.just(api.searchParking(request)).flatMap(new Function<Observable<ParkingLotResponse>, ObservableSource<ParkingLotResponse>>() {
            @Override
            public ObservableSource<ParkingLotResponse> apply(Observable<ParkingLotResponse> responseObservable) {
                return responseObservable;
            }
        }).compose(ApiClient.getInstance().<ParkingLotResponse>compose()).subscribe(observer);
    }

    /**
     * Searches parking lots by name in the given city; results are only written to the debug log
     * and errors are ignored, so nothing reaches a caller.
     */
    public static void searchParkingByName(String name, String citycode){
        ParkingQueryRequest request = new ParkingQueryRequest();
        request.setAppId("YOUR_APP_ID");
        request.setParkingName(name);
        request.setCityCode(citycode);
        request.setNonce(String.valueOf(System.currentTimeMillis()));

        ParkingApi api = ApiClient.getInstance().create(ParkingApi.class);
        Observable.just(api.queryParkingByName(request)).flatMap(new Function<Observable<Object>, ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> apply(Observable<Object> objectObservable) throws Exception {
                return objectObservable;
            }
        }).compose(ApiClient.getInstance().<Object>compose()).subscribe(new ResponseHandler<Object>(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The reply is typed as Object, so Gson serialises whatever structure was
                // deserialised from the server.
                ParkingLogger.debug(new Gson().toJson(data));
            }

            @Override
            public void onError(String errorCode) {

            }
        }));
    }
}
