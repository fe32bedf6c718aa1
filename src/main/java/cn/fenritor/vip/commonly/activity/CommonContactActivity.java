/*
 * Contact picker with a ViewPager of list fragments kept in step with a ToolButton tab strip, plus
 * a grid of the contacts chosen so far. initWidget reads the intent extras, builds the chosen
 * grid, then builds the pager. The three fragments are kept in fields so the grid's remove handler
 * can refresh the one a contact came from. In colleague-only mode the pager has a single colleague
 * page and the tab strip is hidden. doFinish returns the selection with result code 100.
 */
package cn.fenritor.vip.commonly.activity;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.fenritor.vip.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.vip.commonly.entity.Contact;
import cn.fenritor.vip.commonly.fragment.ColleagueListFragment;
import cn.fenritor.vip.commonly.fragment.CommonContactListFragment;
import cn.fenritor.vip.commonly.fragment.ContactListFragment;
import cn.fenritor.vip.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.library.customview.ScrollViewForGridView;
import cn.fenritor.vip.library.customview.button.ToolButton;
import cn.fenritor.vip.library.customview.topview.TopView;
import cn.fenritor.vip.library.xutils.view.annotation.ContentView;
import cn.fenritor.vip.library.xutils.view.annotation.ViewInject;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;

@ContentView(R.layout.common_contact_layout)
public  class CommonContactActivity extends BaseActivity {
	@ViewInject(R.id.common_contact_topview)
	private TopView topview;
	@ViewInject(R.id.common_contact_toolbutton)
	private ToolButton toolbutton;
	@ViewInject(R.id.common_contact_viewpage)
	private ViewPager viewpage;
	@ViewInject(R.id.colleague_list_fragment_choolse_grid)
	private ScrollViewForGridView choolse_grid;
	private CommonContactListFragment contactListFragment;
	private ColleagueListFragment colleagueFragment;
	private ContactListFragment contactFragment;
	public int selecttype;
	public int model;
	/**
	 * Backs choosedAdapter: ArrayAdapter keeps this exact list, so the incoming list has to be in
	 * place before initChooseView builds the adapter.
	 */
	public ArrayList<Contact> haschoosecontactlist = new ArrayList<Contact>();
	public ArrayAdapter<Contact> choosedAdapter;
	private boolean isOnlyCollenagud;
	@Override
	public void initWidget() {
		initJumpData();
		initChooseView();
		InitViewPager();
	}

	private void initJumpData() {
		// MODEL defaults to 1 and SELECTTYPE to 0; both are kept in public fields.
		model = getIntent().getIntExtra("MODEL",1);
		selecttype = getIntent().getIntExtra("SELECTTYPE", 0);
		isOnlyCollenagud = getIntent().getBooleanExtra("IS_ONLE_COLLEAGUD", false);
		// The local variable shadows the field; only a non-empty incoming list replaces it, so
		// null or empty keeps the fresh empty list.
		ArrayList<Contact> haschoosecontactlist = (ArrayList<Contact>) getIntent().getSerializableExtra("contacts");
		if (haschoosecontactlist!=null&&!haschoosecontactlist.isEmpty()) {
			this.haschoosecontactlist = haschoosecontactlist;
		}
	}

	private void InitViewPager() {
	    // Computed once and made final so the page listener below can capture it; the same
	    // condition decides the tabs, the pages and the offscreen limit.
	    final boolean booleanisYuDingrenandCanYuDingOthers = CommonlyLogic.booleanisYuDingrenandCanYuDingOthers();
		// Colleague-only mode needs the IS_ONLE_COLLEAGUD extra to be true and the CommonlyLogic
		// check to be false.
		if (isOnlyCollenagud&&!booleanisYuDingrenandCanYuDingOthers) {
			SetViewUtils.setVisible(toolbutton, false);
		}else {
			SetViewUtils.setVisible(toolbutton, true);
			// The tab order must match the fragment order below, because positions pass directly
			// between the pager and the strip.
			toolbutton.addTextTabImageIndi(getResources().getString(R.string.common_people), R.drawable.ic_current);
			toolbutton.addTextTabImageIndi(getResources().getString(R.string.common_colleague), R.drawable.ic_current);
			toolbutton.addTextTabImageIndi(getResources().getString(R.string.vip_contact), R.drawable.ic_current);
			toolbutton.setCurrentItem(0);
		}
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		contactListFragment = new CommonContactListFragment();
		colleagueFragment = new ColleagueListFragment();
		contactFragment = new ContactListFragment();
		// Pages are added in tab order: 0 common people, 1 colleagues, 2 contacts, or only
		// colleagues at 0.
		if (isOnlyCollenagud&&!booleanisYuDingrenandCanYuDingOthers) {
			fragmentList.add(colleagueFragment);
		}else {
			fragmentList.add(contactListFragment);
			fragmentList.add(colleagueFragment);
			fragmentList.add(contactFragment);
		}
		
		viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList));
		if (isOnlyCollenagud&&!booleanisYuDingrenandCanYuDingOthers) {
			// The limit matches the page count, so pages are not destroyed while the user swipes
			// between them.
			viewpage.setOffscreenPageLimit(1);
		}else {
			viewpage.setOffscreenPageLimit(3);
		}
		viewpage.setCurrentItem(0);
		viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// In single-page mode the strip is hidden and has no tabs, so it is left
				// untouched.
				if (isOnlyCollenagud&&!booleanisYuDingrenandCanYuDingOthers) {
				}else {
					toolbutton.setCurrentItem(arg0);
				}
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageScrollStateChanged(int arg0) {}
		});
		toolbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The opposite direction of the sync: a tab click moves the pager to the strip's
				// current position.
				viewpage.setCurrentItem(toolbutton.getCurrentPosition());
			}
		});
	}

	/**
	 * The list is sent back under the same "contacts" key that initJumpData reads, so it can be
	 * passed into this screen again.
	 */
	public void doFinish(ArrayList<Contact> chooses) {
		Intent i = new Intent();
		i.putExtra("contacts", chooses);
		setResult(100, i);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 101 answered with result 17 reloads the common-contacts list; all other
		// results fall through to super.
		if (requestCode==101&&resultCode==17) {
			contactListFragment.doCommonContactRequest(true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void initChooseView() {
		initChooseAnim();
		choosedAdapter = new ArrayAdapter<Contact>(this, R.layout.commoncontactchoose_item, haschoosecontactlist) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Views are recycled; the cast below requires the item layout's root to be a
				// TextView.
				if (convertView == null) {
					convertView = LayoutInflater.from(CommonContactActivity.this).inflate(R.layout.commoncontactchoose_item, null);
				}
				TextView tv = (TextView) convertView;
				final Contact con = haschoosecontactlist.get(position);
				if (con != null) {
					SetViewUtils.setView(tv, con.getName());
					// setCompoundDrawables uses the drawable's bounds as given, so they are set to
					// its natural size first, or the close icon would not show.
					Drawable d = getResources().getDrawable(R.drawable.icon_close);
					d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
					tv.setCompoundDrawables(null, null, d, null);
				}
				// Tapping a chip removes that contact, clears its check flag and refreshes the
				// source list chosen by choosetype; for example, "2" refreshes the colleague list.
				// Other values refresh no list.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						haschoosecontactlist.remove(con);
						con.setCheck(false);
						String choosetype = con.getChoosetype();
						if ("1".equals(choosetype)) {
							contactListFragment.refreshAdapter();
						}else if ("2".equals(choosetype)) {
							colleagueFragment.refreshAdapter();
						}else if ("3".equals(choosetype)) {
							contactFragment.refreshAdapter();
						}
						// The grid is refreshed last, after the list change, so the removed chip
						// disappears.
						choosedAdapter.notifyDataSetChanged();
					}
				});
				return convertView;
			}
		};
		choolse_grid.setAdapter(choosedAdapter);
	}
	/**
	 * The grid animates chip changes: new chips grow from zero width while fading in from 0.1
	 * alpha over the default appear duration, removed chips shrink vertically, and the shifting of
	 * neighbours is staggered by 20 ms. LayoutTransition points these animators at each child
	 * being added or removed, so the activity passed as target is only a placeholder.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initChooseAnim() {
		LayoutTransition mTransition = new LayoutTransition();
		PropertyValuesHolder propertyValues1 = PropertyValuesHolder.ofFloat("scaleX", new float[] { 0, 1.0f });
		PropertyValuesHolder propertyValues2 = PropertyValuesHolder.ofFloat("alpha", new float[] { 0.1f, 1.0f });
		ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this, new PropertyValuesHolder[] { propertyValues1, propertyValues2 });
		animator.setDuration(mTransition.getDuration(LayoutTransition.APPEARING));
		mTransition.setAnimator(LayoutTransition.APPEARING, animator);

		ObjectAnimator disappearingAnim = ObjectAnimator.ofFloat(this, "scaleY", new float[] { 1.0f, 0.0f });
		mTransition.setAnimator(LayoutTransition.DISAPPEARING, disappearingAnim);

		mTransition.setStagger(LayoutTransition.CHANGE_APPEARING, 20);
		mTransition.setStagger(LayoutTransition.CHANGE_DISAPPEARING, 20);

		choolse_grid.setLayoutTransition(mTransition);
	}

}
