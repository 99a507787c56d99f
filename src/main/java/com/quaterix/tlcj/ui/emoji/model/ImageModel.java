package com.quaterix.tlcj.ui.emoji.model;

import android.graphics.drawable.Drawable;

/**
 * One tab under the emotion panel: its icon, its name and whether it is the selected tab.
 */
public class ImageModel {
    public Drawable icon;
    public String flag;
    public boolean isSelected;
}
