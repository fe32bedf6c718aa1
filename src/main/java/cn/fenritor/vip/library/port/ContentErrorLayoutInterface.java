/*
 * A one-method callback that the error layout's owner implements to react to its button.
 */
package cn.fenritor.vip.library.port;

/**
 * ContentErrorLayout 按钮点击回调
 */
public interface ContentErrorLayoutInterface {
	void doButtonOnclick();
}
