package app.base.core.helper;

import app.base.core.mvp.Presenter;

/**
 * Holds a screen's presenter until the screen releases it.
 */
public class PresenterHelper {

    public interface Callback {
        Presenter getPresenter();

        void releasePresenter();
    }

    private Presenter presenter;

    public Presenter getPresenter() {
        return presenter;
    }

    public void release() {
        presenter = null;
    }
}
