/*
 * Wraps a list of selected PhotoItem objects in one object.
 */
package com.quaterix.tlcj.ui.event;

import com.quaterix.tlcj.ui.PostMsg.Post.bean.PhotoItem;

import java.util.List;

public class PostPhotoMsgEvent {
    private List<PhotoItem> selectedImages ;

    /**
     * The list is stored by reference, not copied, so edits the caller makes later are visible to
     * anyone reading selectedImages.
     */
    public PostPhotoMsgEvent(List<PhotoItem> selectedImages) {
        this.selectedImages = selectedImages;
    }

    public List<PhotoItem> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(List<PhotoItem> selectedImages) {
        this.selectedImages = selectedImages;
    }
}
