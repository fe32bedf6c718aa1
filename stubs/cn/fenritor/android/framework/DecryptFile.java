// Stand-in for the framework's settings decryption: decodes nothing, the settings ship unencrypted.
package cn.fenritor.android.framework;

import java.io.InputStream;

/**
 * 配置文件解密。The settings here are plain text, so the stream is handed on as it is.
 */
public class DecryptFile {
	private DecryptFile() {
	}

	public static InputStream decryptFile(InputStream in) {
		return in;
	}
}
