/*
 * Runs a one-shot delay or a repeating interval with RxJava and delivers each tick on the Android
 * main thread to an optional listener. Both share one static Disposable that holds the latest
 * subscription, so cancelTimer stops whichever was started last. Starting another replaces the
 * reference without disposing the earlier subscription.
 */
package com.alronor.sanyawallet.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class TimerHelper {
    private static Disposable disposable = null;

    public static void startTimer(long delay, final TickListener listener) {
        // timer emits a single 0 after delay milliseconds and then completes.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Remembers this subscription, so the terminal callbacks cancel only while the
                    // shared field still points here and not at a newer timer or interval.
                    private Disposable own;

                    private void forwardTick(@NonNull Long tick) {
                        if (listener != null) {
                            listener.onTick(tick);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        own = d;
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long tick) {
                        forwardTick(tick);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (disposable == own) {
                            cancelTimer();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (disposable == own) {
                            cancelTimer();
                        }
                    }
                });
    }

    public static void startInterval(long delay, final TickListener listener) {
        // interval emits 0, 1, 2 and so on, the first after delay milliseconds and then every
        // delay milliseconds. It never completes by itself, so only cancelTimer stops it.
        Observable.interval(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    private void forwardTick(@NonNull Long tick) {
                        if (listener != null) {
                            listener.onTick(tick);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // There is no ownership check here, and the empty terminal callbacks leave
                        // the shared field as it is.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long tick) {
                        forwardTick(tick);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static void cancelTimer() {
        // The null and isDisposed checks let repeated calls do nothing; the log line is written
        // only when a live subscription is disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            DebugLog.error("====定时器取消======");
        }
    }

    /**
     * tick is the emission index: 0 for startTimer, and counting up from 0 for startInterval.
     */
    public interface TickListener {
        void onTick(long tick);
    }
}
