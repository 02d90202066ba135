package com.zennebex.subway.core.base;

/**
 * 基础View接口
 *
 */
public interface IBaseView {
    /**
     * 显示Loading
     */
    void showLoading();

    /**
     * 隐藏Loading
     */
    void closeLoading();

    /**
     * 显示提示
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    void showToast(int code, String msg);
}
