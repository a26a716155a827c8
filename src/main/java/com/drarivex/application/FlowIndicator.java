package com.drarivex.application;

/**
 * 表示ViewFlow状态改变的接口
 *
 * @see ViewFlow.ViewSwitchListener
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    /**
     * 设置一个flow给FlowIndicator为了能够去监听tab切换时候的事件
     * 
     * @param view
     */
    public void setViewFlow(ViewFlow view);

    /**
     * 为了和ViewFlow去同步
     * 
     * @param h
     * @param v
     * @param oldh
     * @param oldv
     */
    public void onScrolled(int h, int v, int oldh, int oldv);

}
