/*
 * Base fragment that applies screen density on create and records the view's bottom edge after the
 * first layout pass of each resume. It also wraps activity launching, optionally finishing the
 * host activity.
 */
package cn.fenritor.vip.commonly.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ViewTreeObserver;

import cn.fenritor.vip.commonly.utils.ScreenUtils;

public class BaseFragment extends Fragment {
    public int height;
    private int lastheight;
    public boolean isshow = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setDensity(getResources());
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView() must be non-null here, so subclasses must return a view from onCreateView. The
        // listener removes itself after its first call, so height is taken once per resume.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                height = getView().getBottom();
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public <T> void doActivity(Activity context, Class<T> c, boolean isFinish) {
        Intent i = new Intent(context, c);
        // Started from the fragment; context is used only to build the Intent and, when isFinish
        // is true, to finish afterwards.
        startActivity(i);
        if (isFinish) {
            context.finish();
        }
    }

    public void doActivity(Activity context, Intent i, boolean isFinish) {
        startActivity(i);
        if (isFinish) {
            context.finish();
        }
    }

    public <T> void doActivityForResult(Activity context, Class<T> c, int requestCode) {
        Intent i = new Intent(context, c);
        // Going through the fragment's startActivityForResult routes the result to this fragment's
        // onActivityResult.
        startActivityForResult(i, requestCode);
    }

    public void doActivityForResult(Intent i, int requestCode) {
        startActivityForResult(i, requestCode);
    }

    public int getHeight() {
        return height;
    }

    public int getViewHeight() {
        int viewheight = 0;
        // Returns 0 when isshow is false; otherwise returns the current view height, logged next
        // to the height stored on resume.
        if (isshow) {
            viewheight = getView().getHeight();
            Log.e("height_viewheight", height + "---" + viewheight);
        }
        return viewheight;
    }

    /**
     * 判断view是否显示
     */
    public boolean getViewShow() {
        return getView().isShown();
    }
}
