/*
 * Callbacks for the feedback screen: empty content, send success, send failure and no service type
 * chosen.
 */
package cn.ixvezo.zheshan.ui.view.MvpView;

public interface FeedbackDataView extends MvpView {

    /**
     * 反馈内容为空
     */
    void contentNull();

    /**
     * 发送成功
     */
    void successDialog();
    /**
     * 发送失败
     */
    void failedDialog();
    /**
     * 请先选择一个服务类型
     */
    void chooseDialog();
}
