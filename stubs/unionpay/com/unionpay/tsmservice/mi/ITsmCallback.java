// Stand-in for the UnionPay TSM service's callback interface (AIDL); no TSM service here, so nothing calls it.
package com.unionpay.tsmservice.mi;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITsmCallback extends IInterface {
    void onError(String errorCode, String errorMessage) throws RemoteException;

    void onResult(Bundle result) throws RemoteException;

    abstract class Stub extends Binder implements ITsmCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
