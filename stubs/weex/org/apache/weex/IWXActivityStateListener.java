// Stand-in for the Weex SDK's activity lifecycle hooks.
package org.apache.weex;

public interface IWXActivityStateListener {
    void onActivityCreate();

    void onActivityStart();

    void onActivityPause();

    void onActivityResume();

    void onActivityStop();

    void onActivityDestroy();

    boolean onActivityBack();
}
