/*
 * Static helpers that combine RxJava sources and wrap an AppCommonCallback into an Observable or
 * Single. The combiners pass straight to Observable's concat, merge and zip operators. The two
 * doWork variants run the callback when subscribed and turn a null result into an error carrying
 * NET_DATA_NULL, so downstream observers get either a value or an error, never a null item.
 */
package com.telriza.baselibrary.net.rx;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Function;

public class AppRxTask {

    /**
     * Message of the Exception emitted when a callback's doWork returns null.
     */
    public static final String NET_DATA_NULL = "数据异常，请稍后重试";

    /**
     * Subscribes to each source only after the previous one completes, so items keep source order.
     */
    public static <T> Observable<T> doContactArrayWork(Iterable<? extends ObservableSource<? extends T>> sources) {
        return Observable.concat(sources);
    }

    public static <T> Observable<T> doContactWork(ObservableSource<T>... sources) {
        return Observable.concatArray(sources);
    }

    /**
     * Subscribes to all sources at once, so items interleave in arrival order.
     */
    public static <T> Observable<T> doMergeArrayWork(ObservableSource<T>... sources) {
        return Observable.mergeArray(sources);
    }

    public static <T> Observable<T> doMergeWork(ObservableSource<? extends T> source1, ObservableSource<? extends T> source2) {
        return Observable.merge(source1, source2);
    }

    /**
     * Hands the n-th item of every source to the zipper as an Object array, and ends when the
     * shortest source ends.
     */
    public static <T, R> Observable<R> doZipArrayWork(Iterable<? extends ObservableSource<? extends T>> sources, Function<? super Object[], ? extends R> zipper) {
        return Observable.zip(sources, zipper);
    }

    public static <T1, T2, R> Observable<R> doZipWork(ObservableSource<? extends T1> source1, ObservableSource<? extends T2> source2, BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        return Observable.zip(source1, source2, combiner);
    }

    public static <T> Observable<T> doWork(AppCommonCallback<T> callback) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<T> emitter) throws Exception {
                // Runs on the subscribing thread, once per subscription. An exception thrown here
                // reaches onError, because Observable.create catches it.
                T t = callback.doWork();
                // RxJava forbids emitting null, so a null result becomes an error instead of an
                // item.
                if (t != null) {
                    emitter.onNext(t);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception(NET_DATA_NULL));
                }

            }
        });
    }


    public static <T> Single<T> doWorkSingle(AppCommonCallback<T> callback) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) throws Exception {
                // Follows the same null rule as doWork, but the Single signals exactly one success
                // or one error.
                T t = callback.doWork();
                if (t != null) {
                    emitter.onSuccess(t);
                } else {
                    emitter.onError(new Exception(NET_DATA_NULL));
                }
            }
        });
    }

}
