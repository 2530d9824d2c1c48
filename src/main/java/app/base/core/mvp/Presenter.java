package app.base.core.mvp;

/**
 * A screen's presenter, as held by {@link app.base.core.helper.PresenterHelper}.
 */
public interface Presenter {
}
