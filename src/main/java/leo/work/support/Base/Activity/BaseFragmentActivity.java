/*
 * Abstract fragment activity that locks portrait, inflates and binds the layout, captures the
 * support FragmentManager, then runs initView, initData, initEvent and loadData in that order.
 * switchFragment keeps a single visible fragment per call by hiding the previous one and adding or
 * showing the next, and records it in currentFragment.
 */
package leo.work.support.Base.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import butterknife.ButterKnife;

public abstract class BaseFragmentActivity extends FragmentActivity {

    public Context context;
    public Activity activity;
    public FragmentManager fragmentManager;

    public boolean isCreated = false;   // 用于区分是否首次显示，是否重新显示
    public boolean hasBeenResumed = false;   // 用于区分是否首次显示，是否重新显示
    public boolean isResumed = false;   // 用于区分是否处于活动状态（切换显示为false）

    /**
     * Fragment last passed to switchFragment; it is null until the first switch and is the only
     * fragment that method hides.
     */
    public Fragment currentFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  // 锁定竖屏
        setContentView(getLayoutId());        // 优先填充布局，注意不要依赖到非父类
        ButterKnife.bind(this);          // 启用黄油刀，使本类中使用注解时，能正确执行
        this.context = this;
        this.activity = this;
        // Assigned before initView, so subclass hooks can already call switchFragment, which
        // depends on this manager.
        fragmentManager = getSupportFragmentManager();
        initView();                       // ...初始化界面和变量
        initData(savedInstanceState);     // 初始化数据
        initEvent();                      // 初始化事件
        loadData();                       // 优先加载数据
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasBeenResumed = true;
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Example: switching to A, then B, then A. The first call only adds A, the second hides A and
     * adds B, and the third finds A already added, so it hides B and shows A instead of adding it
     * twice.
     */
    public void switchFragment(int containerViewId, Fragment fragment, String tag) {
        if (currentFragment == fragment) {
            return;
        }

        // A fragment that is not added, not visible and not being removed is added with the tag;
        // any other fragment is only shown.
        if (!fragment.isAdded() && !fragment.isVisible() && !fragment.isRemoving()) {
            if (currentFragment != null) {
                // Each step is its own transaction committed with commitAllowingStateLoss, so it
                // does not throw after state is saved, but such a change can be lost if the
                // activity is recreated.
                fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
            }
            fragmentManager.beginTransaction().add(containerViewId, fragment, tag).commitAllowingStateLoss();
        } else {
            if (currentFragment != null) {
                fragmentManager.beginTransaction().hide(currentFragment).commitAllowingStateLoss();
            }
            fragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        }
        currentFragment = fragment;
    }

    /**
     * 跳转Activity
     *
     * @param intent 意图
     */
    public void launch(Intent intent) {
        startActivity(intent);
    }

    /**
     * 跳转Activity
     *
     * @param clazz Activity名
     */
    public void launch(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * 跳转Activity
     *
     * @param clazz Activity名
     * @param bundle 携带数据
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void launch(Class clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 获取布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 初始化界面和变量
     */
    protected abstract void initView();

    /**
     * 初始化事件
     */
    protected abstract void initEvent();

    /**
     * 加载数据
     */
    protected abstract void loadData();

}
