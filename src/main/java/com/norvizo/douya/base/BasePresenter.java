package com.norvizo.douya.base;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * MVP presenter base. The base screens create the presenter and the model named by their generic
 * arguments and attach both; detach disposes the requests and drops model and view, so presenters
 * check mModel/mView for null before a request.
 */
public abstract class BasePresenter<M extends IBaseModel, V extends IBaseView> {

    protected M mModel;
    protected V mView;
    protected RxManager mRxManager = new RxManager();

    public void attach(M model, V view) {
        mModel = model;
        mView = view;
    }

    public void detach() {
        mRxManager.clear();
        mView = null;
        mModel = null;
    }

    /**
     * Reads the presenter and model classes from the first generic superclass of the screen that
     * names them (e.g. BaseMvpActivity&lt;LoginPresenter, LoginModel&gt;), creates both and
     * attaches them with the screen as view. A raw-type screen gets null.
     */
    @SuppressWarnings("unchecked")
    static BasePresenter createAndAttach(IBaseView view) {
        Class<?> presenterClass = null;
        Class<?> modelClass = null;
        Class<?> cls = view.getClass();
        while (cls != null && presenterClass == null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (!(arg instanceof Class)) continue;
                    Class<?> argClass = (Class<?>) arg;
                    if (BasePresenter.class.isAssignableFrom(argClass)) {
                        presenterClass = argClass;
                    } else if (IBaseModel.class.isAssignableFrom(argClass)) {
                        modelClass = argClass;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        if (presenterClass == null) {
            return null;
        }
        BasePresenter presenter = (BasePresenter) newInstance(presenterClass);
        presenter.attach(modelClass != null ? (IBaseModel) newInstance(modelClass) : null, view);
        return presenter;
    }

    private static Object newInstance(Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + cls.getName(), e);
        }
    }
}
