/*
 * Base presenter holding the attached view and one CompositeDisposable for subclass subscriptions;
 * onDetach disposes them and drops the view.
 */
package com.pelrorex.ui.presenter2;

import com.pelrorex.ui.base.view.BaseView;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<V extends BaseView>
{
    private V view;
    private final CompositeDisposable compositeDisposable;
    
    public BasePresenter() {
        this.compositeDisposable = new CompositeDisposable();
    }
    
    protected final CompositeDisposable getCompositeDisposable() {
        return this.compositeDisposable;
    }
    
    public final void onAttach(final V view) {
        this.view = view;
    }
    
    public final V getView() {
        return this.view;
    }
    
    public final void onDetach() {
        // A disposed CompositeDisposable disposes anything added later immediately, so the
        // presenter cannot be reused after onDetach.
        this.compositeDisposable.dispose();
        this.view = null;
    }
}
