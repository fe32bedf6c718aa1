/*
 * Lists projects for picking one as the current project. refreshAdapter either replaces or extends
 * the list. getView marks the row whose pjn equals the project passed to the constructor. A tap
 * sets result 100 with the chosen ProjectMx under "ProjectMx" and finishes the hosting activity.
 */
package cn.fenritor.vip.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.commonly.entity.ProjectMx;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ProjectCenterAdapter extends BaseAdapter {
	private Activity context;
	private List<ProjectMx> list = null;
	private LayoutInflater inflater;
	/**
	 * Stays null when the constructor gets no current project, and then no row is marked.
	 */
	private String pjn;

	public ProjectCenterAdapter(Activity context, ProjectMx currentProj) {
		this.context = context;
		this.list = new ArrayList<ProjectMx>();
		inflater = LayoutInflater.from(context);
		if (currentProj != null)
			pjn = currentProj.getPjn();
	}

	/**
	 * A null list is treated as empty. With isAdd false and a null list, the adapter ends up
	 * empty. With isAdd true, the new items follow the existing ones.
	 */
	public void refreshAdapter(List<ProjectMx> list,boolean isAdd) {
		if (list == null)
			list = new ArrayList<ProjectMx>();
		if(!isAdd)this.list.clear();
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ProjectMx getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		final ProjectMx model = getItem(position);
		if (convertView == null) {
			ViewHodler hodler = new ViewHodler();
			convertView = inflater.inflate(R.layout.travel_cost_center_item,
					null);
			hodler.check_img = (ImageView) convertView
					.findViewById(R.id.check_img);
			hodler.cost_title = (TextView) convertView
					.findViewById(R.id.cost_title);
			hodler.cost_desc = (TextView) convertView
					.findViewById(R.id.cost_desc);
			convertView.setTag(hodler);
		}

		ViewHodler hodler = (ViewHodler) convertView.getTag();
		hodler.cost_title.setText(model.getPjn());
		hodler.cost_desc.setText(model.getPnm());
		// INVISIBLE rather than GONE keeps the text aligned whether or not a row is marked. A
		// blank pjn marks no row.
		if(StringUtils.isNotBlank(pjn)){
			if(pjn.equals(model.getPjn())){
				hodler.check_img.setVisibility(View.VISIBLE);
			}else{
				hodler.check_img.setVisibility(View.INVISIBLE);
			}
		}else{
			hodler.check_img.setVisibility(View.INVISIBLE);
		}
		// The listener is set again on every bind, so a recycled row returns the project it now
		// shows, not the one it first showed.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent();
				i.putExtra("ProjectMx", model);
				context.setResult(100, i);
				context.finish();
			}
		});
		return convertView;
	}

	class ViewHodler {
		TextView cost_title, cost_desc;
		ImageView check_img;
	}

}
