package com.alronor.sanyawallet.ui.mine.safe;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.UserSettingModel;
import com.alronor.sanyawallet.storage.UserSettingDao;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.PatternUtils;
import com.alronor.sanyawallet.widget.LockPatternIndicator;
import com.alronor.sanyawallet.widget.LockPatternView;
import com.lms.support.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets or changes the gesture: drawn twice alike (at least 4 dots), its MD5 is stored in the
 * user's settings and the failure count starts again. With the extra "is_event" (switching the
 * gesture lock on when none was set) the lock is reported on as GestureVerifiedEvent.
 */
public class CreateGestureActivity extends BaseActivity {
    static final int MIN_DOTS = 4;
    private static final long ERROR_DELAY_MILLIS = 600L;

    @BindView(R.id.lockPatterIndicator)
    LockPatternIndicator lockPatterIndicator;
    @BindView(R.id.messageTxt)
    TextView messageTxt;
    @BindView(R.id.lockPatternView)
    LockPatternView lockPatternView;

    /** The first drawing, waiting for its confirmation; null while none is kept. */
    private List<LockPatternView.PatternCell> firstPattern;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_gesture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.gesture_create_title);
        lockPatternView.setOnPatternListener(new LockPatternView.PatternListener() {
            @Override
            public void onPatternStart() {
                lockPatternView.cancelClearPattern();
            }

            @Override
            public void onPatternComplete(List<LockPatternView.PatternCell> pattern) {
                onPatternDrawn(pattern == null ? null : new ArrayList<>(pattern));
            }
        });
        onClick();
    }

    void onPatternDrawn(List<LockPatternView.PatternCell> pattern) {
        if (pattern == null || pattern.size() < MIN_DOTS) {
            showError(R.string.gesture_create_less);
        } else if (firstPattern == null) {
            firstPattern = pattern;
            lockPatterIndicator.setIndicator(pattern);
            messageTxt.setText(R.string.gesture_create_again);
            lockPatternView.clearPatternDelayed(0);
        } else if (PatternUtils.patternToString(firstPattern).equals(PatternUtils.patternToString(pattern))) {
            saveGesture(PatternUtils.patternToString(pattern));
        } else {
            showError(R.string.gesture_create_mismatch);
        }
    }

    private void showError(int message) {
        messageTxt.setText(message);
        lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
        lockPatternView.clearPatternDelayed(ERROR_DELAY_MILLIS);
    }

    private void saveGesture(String gesture) {
        UserSettingDao dao = new UserSettingDao();
        UserSettingModel setting = dao.findCurrent();
        if (setting == null) {
            setting = new UserSettingModel();
            setting.setUid(UserSession.getInstance().getUid());
            setting.setGesture(gesture);
            dao.save(setting);
        } else {
            setting.setGesture(gesture);
            setting.setGestureCheckCount(0);
            dao.updateSetting(setting);
        }
        ToastUtil.show(this, R.string.gesture_create_success);
        if (getIntent().getBooleanExtra("is_event", false)) {
            EventBus.getDefault().post(new GestureCheckActivity.GestureVerifiedEvent());
        }
        finish();
    }

    /** Starts over: the first drawing is dropped. */
    @OnClick(R.id.resetBtn)
    public void onClick() {
        firstPattern = null;
        lockPatterIndicator.setIndicator(null);
        messageTxt.setText(R.string.gesture_default);
        lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
        lockPatternView.clearPatternDelayed(0);
    }
}
