/*
 * Chooses, per call, between a remote and a local data source that share the Model interface, and
 * returns the chosen Observable without subscribing to it. The network state is checked when the
 * method is called, not when the caller subscribes. A connection lost in between therefore still
 * leaves the remote source in use. The local source wins only when the device is offline and the
 * local method returned a non-null Observable; in every other case the remote one is returned.
 */
package com.telriza.baselibrary.net;

import com.blankj.utilcode.util.NetworkUtils;
import com.telriza.baselibrary.bean.ActiveResult;
import com.telriza.baselibrary.bean.AddDeviceResult;
import com.telriza.baselibrary.bean.LoginCode;
import com.telriza.baselibrary.bean.UserInfo;
import com.telriza.baselibrary.bean.param.LoginParam;
import com.telriza.baselibrary.net.netmodel.LocalModel;
import com.telriza.baselibrary.net.netmodel.Model;
import com.telriza.baselibrary.net.netmodel.RemoteModel;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

public class ModelRepository implements Model {
    public static final String TAG = "ModelRepository";
    private final Model mRemoteModel;
    private final Model mLocalModel;
    /**
     * Set once by getInstance; the constructor fetches both model singletons.
     */
    private static ModelRepository INSTANCE = null;

    private ModelRepository() {
        mRemoteModel = RemoteModel.getInstance();
        mLocalModel = LocalModel.getInstance();
    }

    public static ModelRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (ModelRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ModelRepository();
                }
            }
        }
        return INSTANCE;
    }


    @Override
    public Observable<LoginCode> getLoginCode(LoginParam param) {
        // Both sources are built before the choice. Building the remote Observable sends no
        // request until it is subscribed, so the one left unused sends nothing.
        Observable<LoginCode> remoteLoginCode = mRemoteModel.getLoginCode(param);
        Observable<LoginCode> localLoginCode = mLocalModel.getLoginCode(param);

        // Example: offline with local null gives remote; offline with local non-null gives local;
        // online gives remote whatever local returned.
        if (!NetworkUtils.isConnected() && localLoginCode != null) {
            return localLoginCode;
        } else {
            return remoteLoginCode;
        }
    }

    @Override
    public Observable<UserInfo> login(LoginParam param) {
        Observable<UserInfo> remote = mRemoteModel.login(param);
        Observable<UserInfo> local = mLocalModel.login(param);

        if (!NetworkUtils.isConnected() && local != null) {
            return local;
        } else {
            return remote;
        }
    }

    @Override
    public Observable<Boolean> logout() {
        Observable<Boolean> remote = mRemoteModel.logout();
        Observable<Boolean> local = mLocalModel.logout();

        if (!NetworkUtils.isConnected() && local != null) {
            return local;
        } else {
            return remote;
        }
    }

    @Override
    public Observable<ActiveResult> queryActiveTime(String sn) {
        Observable<ActiveResult> remote = mRemoteModel.queryActiveTime(sn);
        Observable<ActiveResult> local = mLocalModel.queryActiveTime(sn);

        if (!NetworkUtils.isConnected() && local != null) {
            return local;
        } else {
            return remote;
        }
    }

    @Override
    public Observable<AddDeviceResult> addDevice(RequestBody requestBody) {
        Observable<AddDeviceResult> remote = mRemoteModel.addDevice(requestBody);
        Observable<AddDeviceResult> local = mLocalModel.addDevice(requestBody);

        // Same rule as the other methods: the request body is handed to both models, but only the
        // returned Observable can send it.
        if (!NetworkUtils.isConnected() && local != null) {
            return local;
        } else {
            return remote;
        }
    }
}
