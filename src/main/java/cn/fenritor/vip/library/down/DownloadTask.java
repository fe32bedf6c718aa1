/*
 * Runnable that passes its Handler to a DownloadTaskCallBack when run, then prints the task name.
 * The callback comes from the three-argument constructor or from setDownloadTaskCallBack, and it
 * must be set before run, which calls it directly.
 */
package cn.fenritor.vip.library.down;

import android.os.Handler;

public class DownloadTask implements Runnable {
    private DownloadTaskCallBack downloadTaskCallBack;
    private Handler handler;
    public String name;

    public DownloadTask(String name,Handler handler) {
        this.name = name;
        this.handler = handler;
    }
    public DownloadTask(String name,DownloadTaskCallBack downloadTaskCallBack,Handler handler) {
        this.name = name;
        this.downloadTaskCallBack=downloadTaskCallBack;
        this.handler = handler;
    }
    public void setDownloadTaskCallBack( DownloadTaskCallBack downloadTaskCallBack)
    {
        this.downloadTaskCallBack=downloadTaskCallBack;
    }
    @Override
    public void run() {
        downloadTaskCallBack.execute(handler);
        System.out.println(name + " executed OK!");
    }

    /**
     * The task name doubles as the file id.
     */
    public String getFileId() {
        return name;
    }
    public static interface DownloadTaskCallBack
    {
        public  void execute(Handler handler);
    }
}
