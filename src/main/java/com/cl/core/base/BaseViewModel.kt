package com.cl.core.base

import androidx.lifecycle.ViewModel
import com.cl.core.http.BaseResponse
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class BaseViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Work on the io scheduler, results on the main thread.
     */
    fun <T> dispatchDefault(observable: Observable<T>): Observable<T> = observable.dispatchDefault()

    @JvmName("dispatchDefaultOf")
    fun <T> Observable<T>.dispatchDefault(): Observable<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * nextOrigin gets every value; next the values that are not a failed BaseResponse; nextError a
     * failed BaseResponse (as an exception with its msg) or the error thrown.
     */
    fun <T> Observable<T>.subscribeNext(
        next: ((T) -> Unit)? = null,
        nextError: ((Throwable) -> Unit)? = null,
        nextOrigin: ((T) -> Unit)? = null
    ): Disposable = subscribe({
        nextOrigin?.invoke(it)
        if (it is BaseResponse<*> && it.code != BaseResponse.SUCCESS) {
            nextError?.invoke(RuntimeException(it.msg))
        } else {
            next?.invoke(it)
        }
    }, {
        Logger.e(it, "subscribeNext")
        nextError?.invoke(it)
    }).also { disposables.add(it) }

    /**
     * Every value goes to success, errors to error.
     */
    fun <T> Observable<T>.subscribeNext(error: (Throwable) -> Unit, success: (T) -> Unit): Disposable =
        subscribe({ success(it) }, { error(it) }).also { disposables.add(it) }

    /**
     * A BaseResponse whose code is not SUCCESS goes to onFail only; any other value to onNext and
     * onSuccess.
     */
    fun <T> subscribeNext(
        invoke: Observable<T>,
        onNext: ((T) -> Unit)? = null,
        onSuccess: ((T) -> Unit)? = null,
        onFail: ((T) -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ): Disposable = invoke.subscribe({
        if (it is BaseResponse<*> && it.code != BaseResponse.SUCCESS) {
            onFail?.invoke(it)
        } else {
            onNext?.invoke(it)
            onSuccess?.invoke(it)
        }
    }, {
        Logger.e(it, "subscribeNext")
        onError?.invoke(it)
    }, {
        onComplete?.invoke()
    }).also { disposables.add(it) }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
