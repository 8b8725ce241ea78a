/*
 * Holds fixed dialog sizes: corner radius 30, header text 60, header height 170, footer height
 * 150, footer and content text 50, input height 340, plus four-value padding and margin arrays.
 */
package com.mylhyl.superdialog.res.values;

public class DimenRes {
    /** 对话框圆角 半径*/
    public static final int radius = 10 * 3;
    /** 对话头部字高度 */
    public static final int headerTextSize = 20 * 3;
    /** 对话框按钮文字大小 */
    public static final int footerTextSize = 50;
    /** 对话框头部高度 */
    public static final int headerHeight = 50 * 3 + 20;
    /** 对话框按钮高度 */
    public static final int footerHeight = 50 * 3;
    /** 内容textview字体大小 */
    public static final int contentTextSize = 50;
    /** 内容padding */
    public static final int[] contentPadding = {100, 55, 100, 55};
    /** 输入内容 layout_margin */
    public static final int[] contentInputMargins = {50, 45, 50, 45};
    /** 进度条 layout_margin */
    public static final int[] contentProgressMargins = {20, 45, 20, 45};
    /** 输入框高度 */
    public static final int inputHeight = 340;

}
