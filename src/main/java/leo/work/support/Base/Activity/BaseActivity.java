/*
 * Abstract base activity that locks portrait orientation, inflates the subclass layout and binds
 * ButterKnife views. It then calls the subclass hooks in a fixed order: initView, initData with
 * the saved state, initEvent, loadData. Two flags track resume state, and the launch helpers start
 * another activity from an intent, a class, or a class plus extras.
 */
package leo.work.support.Base.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import butterknife.ButterKnife;

public abstract class BaseActivity extends Activity {

    public Context context;
    public Activity activity;

    public boolean isCreated = false;   // 用于区分是否首次显示，是否重新显示
    public boolean hasBeenResumed = false;   // 用于区分是否首次显示，是否重新显示
    public boolean isResumed = false;   // 用于区分是否处于活动状态（切换显示为false）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  // 锁定竖屏
        // The layout must be set before ButterKnife.bind, which looks up annotated views in the
        // content just inflated; context and activity are assigned before the hooks run, so the
        // hooks may use them.
        setContentView(getLayoutId());      // 优先填充布局，注意不要依赖到非父类
        ButterKnife.bind(this);             // 启用黄油刀，使本类中使用注解时，能正确执行
        this.context = this;
        this.activity = this;
        initView();                         // ...初始化界面和变量
        initData(savedInstanceState);       // 初始化数据
        initEvent();                        // 初始化事件
        loadData();                         // 优先加载数据
    }

    @Override
    protected void onResume() {
        super.onResume();
        // hasBeenResumed stays true from the first onResume on, while onPause clears isResumed, so
        // together they tell a first display from a return to the screen.
        hasBeenResumed = true;
        isResumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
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
        // A null bundle is allowed; the activity is then started without extras.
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
