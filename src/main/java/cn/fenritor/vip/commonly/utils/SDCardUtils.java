/*
 * Works on files under external storage: it appends text, deletes files or whole trees
 * depth-first, decodes a bitmap, and sums file or directory sizes into a readable string.
 * deleteFile and getSize both recurse into directories the same way.
 */
package cn.fenritor.vip.commonly.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * SD卡文件工具
 */
public class SDCardUtils {

	/**
	 * 在SD卡根目录下的文件末尾追加文本
	 */
	public void writeAppend(String fileName, String content) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return;
		}
		FileWriter writer = null;
		try {
			// fileName is joined to the root path with no separator, so it must start with "/".
			// The true argument opens the file in append mode.
			writer = new FileWriter(Environment.getExternalStorageDirectory().getPath() + fileName, true);
			writer.write(content);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 删除文件或目录（含其中所有文件）
	 */
	public void deleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					// Children are deleted first because File.delete() fails on a non-empty
					// directory.
					deleteFile(f);
				}
			}
		}
		file.delete();
	}

	/**
	 * 读取本地图片，文件不存在时为 null
	 */
	public static Bitmap getDiskBitmap(String pathString) {
		File file = new File(pathString);
		if (!file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(pathString);
	}

	/**
	 * 文件或目录的大小，带单位（B、KB、MB、GB）
	 */
	public static String getAutoFileOrFilesSize(String filePath) {
		long size = getSize(new File(filePath));
		// "#.00" always prints two decimals: 1536 bytes gives 1.50KB, and 500 bytes gives 500.00B.
		DecimalFormat df = new DecimalFormat("#.00");
		if (size == 0) {
			return "0B";
		} else if (size < 1024) {
			return df.format((double) size) + "B";
		} else if (size < 1048576) {
			return df.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			return df.format((double) size / 1048576) + "MB";
		}
		return df.format((double) size / 1073741824) + "GB";
	}

	/**
	 * A missing path counts as 0 bytes, which the caller prints as 0B.
	 */
	private static long getSize(File file) {
		if (!file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getSize(f);
			}
		}
		return size;
	}
}
