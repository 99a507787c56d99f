/*
 * Base for home-page header pieces holding an entity of type T: fillView refuses a null entity or
 * an empty List and returns false, otherwise stores the entity in mEntity, passes it with the
 * ListView to the subclass's getView and returns true.
 */
package com.quaterix.tlcj.ui.home.View;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.List;

/**
 * 首页头部的抽象类
 */

public abstract class AbsHeaderView<T> {

    protected T mEntity;
    protected Activity mActivity;
    protected LayoutInflater mInflate;


    public AbsHeaderView(Activity activit) {
        mActivity = activit;
        mInflate = LayoutInflater.from(activit);
    }

    /**
     * 填充数据，如果数据为空则返回false
     */
    public boolean fillView(T entity, ListView listView) {

        if (entity == null ) {

            return false;
        } else if(entity instanceof List && ((List)entity).size() == 0) {
            return false;
        }
        mEntity = entity;
        getView(entity,listView);
        return true;
    }

    protected abstract void getView(T entity,ListView listView);
}
