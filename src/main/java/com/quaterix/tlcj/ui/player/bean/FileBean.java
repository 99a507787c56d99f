package com.quaterix.tlcj.ui.player.bean;

/**
 * One entry of the chapter tree: its own id, its parent's id (0 at the top) and its label. The
 * tree adapter finds the three fields through their annotations.
 */
public class FileBean {
    @TreeNodeId
    private int id;
    @TreeNodePid
    private int pId;
    @TreeNodeLabel
    private String label;

    public FileBean(int id, int pId, String label) {
        this.id = id;
        this.pId = pId;
        this.label = label;
    }
}
