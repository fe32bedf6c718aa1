/*
 * Stream-to-file copy and whole-file read helpers using an 8 KB buffer. copyFile reports failure
 * as false and closes both streams itself. readFileToString lets IOException reach the caller but
 * still closes its stream.
 */
package cn.fenritor.vip.commonly.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

	/**
	 * 把输入流写到目标文件（覆盖），成功时为 true；输入流会被关闭
	 */
	public static boolean copyFile(InputStream in, String destPath) {
		OutputStream out = null;
		try {
			File dest = new File(destPath);
			// Missing parent directories are created so that a path under a new folder can be
			// written.
			if (dest.getParentFile() != null && !dest.getParentFile().exists()) {
				dest.getParentFile().mkdirs();
			}
			out = new FileOutputStream(dest);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				// Close errors are swallowed so that they cannot turn a finished copy into an
				// exception.
				in.close();
			} catch (IOException e) {
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 读取文件内容（UTF-8）
	 */
	public static String readFileToString(File file) throws IOException {
		// The stream is opened before the try block, so a missing file throws
		// FileNotFoundException with nothing to close. The whole file is then held in memory.
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			// Bytes are decoded only after all of them are read, so a multi-byte character split
			// across two reads still decodes correctly.
			return bos.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
