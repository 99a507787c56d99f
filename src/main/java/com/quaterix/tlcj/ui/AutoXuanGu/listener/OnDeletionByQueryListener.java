/*
 * Callback receiving one list of strings through deletionByQuery.
 */
package com.quaterix.tlcj.ui.AutoXuanGu.listener;

import java.util.List;

public interface OnDeletionByQueryListener {
    void deletionByQuery(List<String> list);
}
