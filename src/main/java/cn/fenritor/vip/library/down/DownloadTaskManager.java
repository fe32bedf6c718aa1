/*
 * A single shared FIFO queue of download tasks, guarded by the list's own lock. addDownloadTask
 * appends a task and wakes waiters. getDownloadTask blocks until a task is present, then removes
 * the oldest. clean_Task drops queued tasks without touching ones already taken.
 */
package cn.fenritor.vip.library.down;

import java.util.LinkedList;

/**
 * 下载任务队列（单例）：加入的任务由 DownloadTaskManagerThread 逐个取出执行
 */
public class DownloadTaskManager {
	private static DownloadTaskManager instance;
	private final LinkedList<DownloadTask> downloadTasks = new LinkedList<DownloadTask>();

	private DownloadTaskManager() {
	}

	public static synchronized DownloadTaskManager getInstance() {
		if (instance == null) {
			instance = new DownloadTaskManager();
		}
		return instance;
	}

	public void addDownloadTask(DownloadTask downloadTask) {
		synchronized (downloadTasks) {
			downloadTasks.addLast(downloadTask);
			downloadTasks.notifyAll();
		}
	}

	/**
	 * 取出下一个任务，没有任务时等待
	 */
	public DownloadTask getDownloadTask() throws InterruptedException {
		synchronized (downloadTasks) {
			// A loop, not an if: after waking, another taker may already have emptied the queue.
			while (downloadTasks.isEmpty()) {
				downloadTasks.wait();
			}
			return downloadTasks.removeFirst();
		}
	}

	/**
	 * 清空还没执行的任务
	 */
	public void clean_Task() {
		synchronized (downloadTasks) {
			downloadTasks.clear();
		}
	}
}
