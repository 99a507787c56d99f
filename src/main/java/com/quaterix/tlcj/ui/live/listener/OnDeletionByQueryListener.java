package com.quaterix.tlcj.ui.live.listener;

import java.util.List;

/**
 * <p> 通过关键字查找 </p>
 */

public interface OnDeletionByQueryListener {
    //查询匹配的字符串数据删除
    void deletionByQuery(List<String> list);
}
