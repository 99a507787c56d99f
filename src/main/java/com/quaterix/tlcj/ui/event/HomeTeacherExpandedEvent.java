/*
 * Holds one expanded-or-collapsed flag and can be serialized. The getter is named getExpanded, not
 * isExpanded.
 */
package com.quaterix.tlcj.ui.event;

import java.io.Serializable;

public class HomeTeacherExpandedEvent implements Serializable{
    private boolean isExpanded;

    public HomeTeacherExpandedEvent(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public boolean getExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
