/*
 * Builds a horizontal row from barbutton_layout: an optional left icon, a left-aligned title, a
 * single-line value ending in an ellipsis, and an optional right arrow. Each constructor collects
 * a background, arrow and icon resource id plus title and value text, from arguments or from the
 * BarButton styleable attributes, then calls initView to inflate the row and apply them. In all
 * three ids, -1 means the resource is left unset. The row is made clickable and focusable, and the
 * code and viewId fields are simply stored for callers.
 */
package cn.fenritor.vip.library.customview.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.vip.ui.bjylwy.R;

import org.apache.commons.lang.StringUtils;

/**
 * 左右结构布局
 */
public class BarButton extends LinearLayout {

	private int leftimgStyle = -1;
	private TypedArray attributes;
	private int background;
	private int arrowStyle;
	private String titleValue;
	/**
	 * Tracks only text passed to the constructors and setValue(String). setText and
	 * setValue(CharSequence) change the display without updating this field, so getValue can
	 * differ from what is shown.
	 */
	private String value = "";
	private ImageView leftImg;
	private ImageView arrow;
	private ImageView arroww;
	private TextView title;
	private TextView value_view;
	private Context context;
	private String code = "";
	private String viewId;

	public BarButton(Context context, int background, int arrowStyle,
			String titleValue, String value) {
		super(context);
		this.context = context;
		this.background = background;
		this.arrowStyle = arrowStyle;
		this.titleValue = titleValue;
		this.value = value;
		initView();
	}

	public BarButton(Context context, int background,int arrowStyle,int leftimgStyle,String titleValue, String value) {
		super(context);
		this.context = context;
		this.background = background;
		this.arrowStyle = arrowStyle;
		this.titleValue = titleValue;
		this.leftimgStyle = leftimgStyle;
		this.value = value;
		initView();
	}
	public BarButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Attributes are read by index within R.styleable.BarButton: 0 background, 3 arrow, 4 left
		// icon, 1 title, 2 value. Missing resources give -1, and trimToEmpty turns missing strings
		// into "".
		attributes = context.obtainStyledAttributes(attrs, R.styleable.BarButton);
		background = attributes.getResourceId(0, -1);
		arrowStyle = attributes.getResourceId(3, -1);
		leftimgStyle = attributes.getResourceId(4, -1);
		titleValue = StringUtils.trimToEmpty(attributes.getString(1));
		value = StringUtils.trimToEmpty(attributes.getString(2));
		initView();
		// Recycling after initView is possible because initView reads only the fields copied out
		// above.
		attributes.recycle();

	}

	private void initView() {
		setOrientation(HORIZONTAL);
		// Inflated without a parent; the addView call with -1, -1 below gives the row MATCH_PARENT
		// in both directions.
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.barbutton_layout, null);
		if (background != -1)
			setBackgroundDrawable(getResources().getDrawable(background));
		leftImg=(ImageView)layout.findViewById(R.id.leftImg);
		// -1 clears the image instead of keeping whatever the layout file sets.
		if(leftimgStyle!=-1)
			leftImg.setImageDrawable(getResources().getDrawable(leftimgStyle));
		else leftImg.setImageDrawable(null);
		title = (TextView) layout.findViewById(R.id.title);
		title.setGravity(Gravity.LEFT);
		setTitle(titleValue);
		value_view = (TextView) layout.findViewById(R.id.value_view);
		value_view.setTextSize(context.getResources().getDimension(R.dimen.barbutton_text_size));
		value_view.setText(value);
		value_view.setSingleLine(true);
		value_view.setEllipsize(TextUtils.TruncateAt.END);
		arrow=(ImageView)layout.findViewById(R.id.arrow);
		if(arrowStyle==-1)
			arrow.setImageDrawable(null);
		else	arrow.setImageDrawable(getResources().getDrawable(arrowStyle));
		addView(layout, -1, -1);
		setClickable(true);
		setFocusable(true);
	}

	public void setTitle(String text) {
		title.setText(text);
	}
	public void setLeftImage(Drawable drawable){
		leftImg.setImageDrawable(drawable);
	}
	public void setText(String text){
		value_view.setText(text);
	}
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setValue(CharSequence text) {
		value_view.setText(text);
	}

	public ImageView getArrow() {
		return arrow;
	}

	/**
	 * Only swaps the reference used by getArrow and setOnClickListenerToArrow; the new view is not
	 * added to the row.
	 */
	public void setArrow(ImageView arrow) {
		this.arrow = arrow;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
		value_view.setText(value);
	}

	public TextView getTextView() {
		return value_view;
	}

	public String getViewId() {
		return viewId;
	}

	public void setOnClickListenerToArrow(OnClickListener lister) {
		arrow.setOnClickListener(lister);
	}

	/**
	 * Does nothing while arroww is null.
	 */
	public void setOnClickListenerToArroww(OnClickListener lister) {
		if (arroww != null)
			arroww.setOnClickListener(lister);
	}

	public void setViewId(String viewId) {
		this.viewId = viewId;
	}
}
