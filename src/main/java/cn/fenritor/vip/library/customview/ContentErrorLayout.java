/*
 * Shows either an error panel or a caller-supplied success view inside one RelativeLayout, and
 * switches between them. At construction, init() inflates the panel from error_view_layout, caches
 * its child views, and hides the panel along with both side buttons. Before any show method runs,
 * successLayout must be supplied through init(View) or setSuccessView, because every show method
 * sets its visibility directly. The fail methods fill in the message text. The button setters
 * reveal a button and route its click to a ContentErrorLayoutInterface callback.
 */
package cn.fenritor.vip.library.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.library.port.ContentErrorLayoutInterface;
import cn.fenritor.vip.ui.bjylwy.R;

public class ContentErrorLayout extends RelativeLayout {
	private LinearLayout errorLayout;
	private View successLayout;
	private LinearLayout error_view_layout_errorllt;
	private ImageView error_view_layout_errorimg;
	private TextView layout_errormessagetv;
	private View error_view_layout_error_xian;
	private LinearLayout error_view_button_layout;
	private LinearLayout left_button_lineral;
	private ImageView leftbuttonimg;
	private TextView leftbuttontext_tv;
	private LinearLayout right_button_lineral;
	private ImageView rightbuttonimg;
	private TextView rightbuttontext_tv;
	private TextView otherbutton;
	public ContentErrorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public ContentErrorLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	private void init() {
    	// The panel is inflated with a null parent, so the root's own layout params are not
    	// applied. The explicit MATCH_PARENT params set below are what make it fill this layout.
    	errorLayout = (LinearLayout)  LayoutInflater.from(getContext()).inflate(R.layout.error_view_layout, null);
    	error_view_layout_errorllt = (LinearLayout) errorLayout.findViewById(R.id.error_view_layout_errorllt);
    	error_view_layout_errorimg = (ImageView) errorLayout.findViewById(R.id.error_view_layout_errorimg);
    	layout_errormessagetv = (TextView) errorLayout.findViewById(R.id.error_view_layout_errortv);
    	error_view_layout_error_xian = errorLayout.findViewById(R.id.error_view_layout_error_xian);
    	error_view_button_layout = (LinearLayout) errorLayout.findViewById(R.id.error_view_button_layout);
    	left_button_lineral = (LinearLayout) errorLayout.findViewById(R.id.left_button_lineral);
    	right_button_lineral = (LinearLayout) errorLayout.findViewById(R.id.right_button_lineral);
    	leftbuttonimg = (ImageView) errorLayout.findViewById(R.id.errorviewlayout_leftbuttonimg);
    	leftbuttontext_tv =  (TextView) errorLayout.findViewById(R.id.errorviewlayout_leftbuttontext);
    	rightbuttonimg = (ImageView) errorLayout.findViewById(R.id.errorviewlayout_rightbuttonimg);
    	rightbuttontext_tv =  (TextView) errorLayout.findViewById(R.id.errorviewlayout_rightbuttontext);
    	otherbutton =  (TextView) errorLayout.findViewById(R.id.errorviewlayout_otherbutton);
    	// Both side buttons start hidden. Each becomes visible only when its own setter is called.
    	left_button_lineral.setVisibility(View.GONE);
    	right_button_lineral.setVisibility(View.GONE);
    	LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		errorLayout.setLayoutParams(params);
		// The panel is added before any success view, so a success view added later by init(View)
		// is drawn above it.
		addView(errorLayout);
		errorLayout.setVisibility(View.GONE);
	}
	/**
	 * Removes the previous success view, if any, so repeated calls leave only one success child.
	 * The new view is stretched to fill this layout and becomes the target of the show methods.
	 */
	public void init(View view) {
		if(successLayout != null)
    		removeView(successLayout);
		LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		view.setLayoutParams(layoutParams);
    	successLayout = view;
    	addView(view);
    	
	}
	/**
	 * Only records the view; unlike init(View), it does not add the view as a child of this
	 * layout.
	 */
	public void setSuccessView(View view){
		successLayout = view;
	}
	/**
	 * 隐藏错误页面,显示请求成功内容页面
	 */
	public void setSuccessViewShow(){
		errorLayout.setVisibility(View.GONE);
		// successLayout must already be set through init(View) or setSuccessView, otherwise this
		// call dereferences null.
		successLayout.setVisibility(View.VISIBLE);
	}
	/**
	 * 隐藏请求成功内容页面,显示错误页面默认错误页面
	 * @param errortext
	 */
	public void setFailViewShow(String errortext){
		errorLayout.setVisibility(View.VISIBLE);
		successLayout.setVisibility(View.GONE);
		SetViewUtils.setView(layout_errormessagetv, errortext);
	}
	/**
	 * 只显示提示文字
	 * @param errortext
	 */
	public void setFailViewShowMesage(String errortext){
		errorLayout.setVisibility(View.VISIBLE);
		// Gives the message container full width and content height. Neither this size nor the
		// three setVisible(..., false) calls below is reversed by setFailViewShow, so they persist
		// after this call.
		error_view_layout_errorllt.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		SetViewUtils.setVisible(error_view_button_layout, false);
		SetViewUtils.setVisible(error_view_layout_errorimg, false);
		SetViewUtils.setVisible(error_view_layout_error_xian, false);
		successLayout.setVisibility(View.GONE);
		SetViewUtils.setView(layout_errormessagetv, errortext);
	}
	/**
	 * 设置左边的按钮
	 * @param leftbuttontext
	 * @param leftbuttondraw
	 * @param errorlayoutinterface
	 */
	public void setLeftButtonOnclickListener(String leftbuttontext,Drawable leftbuttondraw,final ContentErrorLayoutInterface errorlayoutinterface){
		// Null or empty text keeps the label already shown, and a null drawable keeps the current
		// icon.
		if(!TextUtils.isEmpty(leftbuttontext))
			SetViewUtils.setView(leftbuttontext_tv,leftbuttontext);
		if(leftbuttondraw != null)
			leftbuttonimg.setImageDrawable(leftbuttondraw);
		left_button_lineral.setVisibility(View.VISIBLE);
		// Each call replaces the previous listener. The callback is invoked without a null check,
		// so errorlayoutinterface must not be null.
		left_button_lineral.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				errorlayoutinterface.doButtonOnclick();
			}
		});
	}
	/**
	 * 设置右边的按钮
	 * @param rightbuttontext
	 * @param rightbuttondraw
	 * @param errorlayoutinterface
	 */
	public void setRightButtonOnclickListener(String rightbuttontext,Drawable rightbuttondraw,final ContentErrorLayoutInterface errorlayoutinterface){
		// Same rules as the left button: null or empty text and a null drawable leave the current
		// content in place.
		if(!TextUtils.isEmpty(rightbuttontext))
			SetViewUtils.setView(rightbuttontext_tv,rightbuttontext);
		if(rightbuttondraw != null)
			rightbuttonimg.setImageDrawable(rightbuttondraw);
		right_button_lineral.setVisibility(View.VISIBLE);
		// Replaces any earlier listener; a null callback would be dereferenced on click.
		right_button_lineral.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				errorlayoutinterface.doButtonOnclick();		
			}
		});
	}
	/**
	 * 设置按钮下面的文字
	 * @param othertextbuttontext
	 * @param errorlayoutinterface
	 */
	public void setOtherButtonOnclickListener(String othertextbuttontext,final ContentErrorLayoutInterface errorlayoutinterface){
		// The text view is shown first, then hidden again through setVisible when the text is null
		// or empty. The listener is attached either way.
		otherbutton.setVisibility(View.VISIBLE);
		if(!TextUtils.isEmpty(othertextbuttontext))
			SetViewUtils.setView(otherbutton,othertextbuttontext);
		else SetViewUtils.setVisible(otherbutton,false);
		otherbutton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike the side buttons, a null callback is tolerated here and the click is
				// ignored.
				if(errorlayoutinterface!= null)
					errorlayoutinterface.doButtonOnclick();
			}
		});
	}
}
