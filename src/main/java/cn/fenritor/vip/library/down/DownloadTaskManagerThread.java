/*
 * The consumer side of the queue. run blocks on DownloadTaskManager for each task and hands it to
 * a pool of three threads, so at most three downloads run at once.
 */
package cn.fenritor.vip.library.down;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 不断从任务队列取出下载任务，交给线程池执行
 */
public class DownloadTaskManagerThread implements Runnable {
	private static final int POOL_SIZE = 3;
	private DownloadTaskManager downloadTaskManager;
	private ExecutorService pool = Executors.newFixedThreadPool(POOL_SIZE);

	public DownloadTaskManagerThread(DownloadTaskManager downloadTaskManager) {
		this.downloadTaskManager = downloadTaskManager;
	}

	@Override
	public void run() {
		while (true) {
			try {
				pool.execute(downloadTaskManager.getDownloadTask());
			} catch (InterruptedException e) {
				// An interrupt while waiting ends the loop. shutdown lets tasks already handed
				// over finish but accepts no new ones.
				pool.shutdown();
				return;
			}
		}
	}
}
