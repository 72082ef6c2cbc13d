/*
 * Declares command dispatch, an update-complete callback and a recycle hook.
 */
package com.coloros.widget.engine;

public interface IEngineWidgetCtrl {
    /**
     * 命令
     */
    Object onCommand(int cmd, int[] arrs, Object objs);

    /**
     * 刷新时调用
     */
    void onUpdateCompleteCommand();

    void recycle();
}
