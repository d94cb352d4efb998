/*
 * Base class for the app's fragments. onAttach stores the application context and the host
 * activity. onCreateView then builds the screen in a fixed order: it takes the layout from
 * getContentView, has ARouter's autowired service fill the @Autowired fields, passes the root view
 * to initView, and passes the stored context to initData. Helper methods give AutoDispose
 * converters or scope providers tied to this fragment's lifecycle. isFragmentAvailable checks
 * whether a fragment is still attached and has a view.
 */
package com.telriza.baselibrary.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import autodispose2.AutoDisposeConverter;
import autodispose2.ScopeProvider;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telriza.baselibrary.net.rx.RxLifecycleUtils;

public abstract class BaseFragment extends Fragment {
    public final String TAG = getClass().getSimpleName();
    public Activity mActivity;
    public Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The application context outlives this fragment, so code that needs the activity itself
        // uses mActivity instead.
        this.mContext = context.getApplicationContext();
        mActivity = requireActivity();
    }

    //确定每个Fragment的布局,在继承的Fragment里面实现
    public abstract View getContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    //初始化组件
    public abstract void initView(View pRootView);

    public abstract void initData(Context pContext);

    public abstract boolean onKeyDown(int keyCode, KeyEvent event);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = getContentView(inflater, container);
        //通过ARouter的AutowiredService注入@Autowired字段
        AutowiredService autowiredService = (AutowiredService) ARouter.getInstance().build("/arouter/service/autowired").navigation();
        if (autowiredService != null) {
            autowiredService.autowire(this);
        }
        initView(rootView);
        initData(mContext);
        return rootView;
    }

    /**
     * 用于RxJava操作自动绑定Fragment生命周期
     */
    public <T> AutoDisposeConverter<T> autoBindLifecycle() {
        return RxLifecycleUtils.autoBindLifecycle(this);
    }

    /**
     * 供Kotlin使用，绑定到Fragment的ON_DESTROY生命周期
     */
    public ScopeProvider autoBindLifecycle4Kotlin() {
        // Streams bound through this provider are disposed when the fragment itself reaches
        // ON_DESTROY, not when its view is destroyed.
        return AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY);
    }

    /**
     * 用于RxJava操作自动绑定Fragment指定生命周期
     */
    public <T> AutoDisposeConverter untilBindLifecycle(Lifecycle.Event event) {
        return RxLifecycleUtils.untilBindLifecycle(this, event);
    }

    /**
     * 判断fragment是否可用
     */
    public boolean isFragmentAvailable(Fragment fragment) {
        // The checks run left to right and stop at the first one that fails, so getActivity() is
        // known to be non-null before requireActivity(), which would otherwise throw.
        return fragment != null
                && fragment.isAdded()
                && fragment.getActivity() != null
                && !fragment.isRemoving()
                && !fragment.isDetached()
                && !fragment.requireActivity().isFinishing()
                && !fragment.isStateSaved()
                && fragment.getView() != null;
    }

}
