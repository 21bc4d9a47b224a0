/*
 * Operations a drag-aware grid calls on its adapter while a cell is held, moved and released.
 */
package com.rennomex.yunxiao.view.firstgridview;

/**
 * 支持拖拽的Adapter
 */
public interface DragGridBaseAdapter {

    /**
     * 拖拽时回调此方法，交互位置
     */
    public void reorderItems(int oldPosition, int newPosition);

    /**
     * 设置要隐藏的item
     */
    public void setHideItem(int hidePosition);
    /**
     * 设置点击后要显示的删除按钮
     * @param isShowDelete
     * @param position
     */
    public void setIsShowDelete(boolean isShowDelete, int position);
    
    /**
     * In DragAdapter this only sets the delete flag and keeps the position already targeted.
     */
    public void setCleanDelete(boolean isShowDelete);
    
}
