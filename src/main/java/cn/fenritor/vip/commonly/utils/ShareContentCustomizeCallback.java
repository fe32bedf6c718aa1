/*
 * Lets callers adjust the share parameters for each platform before sharing.
 */
package cn.fenritor.vip.commonly.utils;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
