/*
 * Item click callback that receives two views, the item position and an integer flag.
 */
package com.quaterix.tlcj.callBack;

import android.view.View;

/**
 * 自定义条目监听方法
 */

public interface OnItemClickListener {
    void onClickListener(View view, View v, int postion, int isFlag);
}
