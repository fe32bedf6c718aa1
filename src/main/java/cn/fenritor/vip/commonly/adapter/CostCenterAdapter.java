/*
 * Lists cost centers for picking one. The row whose ctn equals the current cost center shows a
 * check image. Tapping any row returns that CostMx to the calling Activity with result code 100
 * and closes the Activity. refreshAdapter fills or appends to the adapter's own list.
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

import cn.fenritor.vip.commonly.entity.CostMx;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CostCenterAdapter extends BaseAdapter{
	 private Activity context;

	    List<CostMx> list;
	    LayoutInflater inflater;
	    
	    String cti;//当前使用的成本核算中心
	    
	    public CostCenterAdapter(Activity context,CostMx currentCost) {
	        this.context = context;
	        list = new ArrayList<CostMx>();
	        inflater = LayoutInflater.from(context);
	        // Without a current cost center, cti stays null and no row shows the check.
	        if(currentCost != null){
	        	cti = currentCost.getCtn();
	        }
	    }
	    
	    public void refreshAdapter(List<CostMx> list, boolean isAdd){
	    	// A null list counts as empty, so refreshAdapter(null, false) still clears the rows.
	    	if(list == null){
	    		list = new ArrayList<CostMx>();
	    	}
	    	if(!isAdd){
	    		this.list.clear();
	    	}
	    	// Copies the elements into the adapter's own list, so later changes to the caller's
	    	// list do not show until the next refresh.
	    	this.list.addAll(list);
	    	notifyDataSetChanged();
	    }
	    
	    /**
	     * Only stores the value; rows show it after the next notifyDataSetChanged or rebind.
	     */
	    public void setCurrentCost(String cti){
	    	this.cti = cti;
	    }

	    @Override
	    public int getCount() {
	        return list.size();
	    }

	    @Override
	    public CostMx getItem(int position) {
	        return list.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	final CostMx model = getItem(position);
	    	if (convertView == null) {
	    		ViewHodler hodler = new ViewHodler();
		        convertView = inflater.inflate(R.layout.travel_cost_center_item, null);
		        hodler.check_img = ((ImageView)convertView.findViewById(R.id.check_img));
		        hodler.cost_title = ((TextView)convertView.findViewById(R.id.cost_title));
		        hodler.cost_desc = ((TextView)convertView.findViewById(R.id.cost_desc));
		        convertView.setTag(hodler);
			}
			// The holder is read from the tag on both paths, including the one just created above.
			ViewHodler hodler = (ViewHodler) convertView.getTag();
			hodler.cost_title.setText(model.getCtn());
			hodler.cost_desc.setText(model.getCnm());
			// Every branch sets the visibility explicitly, so a recycled row never keeps the check
			// from its previous item.
			if(StringUtils.isNotBlank(cti)){
			 if(cti.equals(model.getCtn())){
				 hodler.check_img.setVisibility(View.VISIBLE);
			 }else{
				 hodler.check_img.setVisibility(View.INVISIBLE);
			 }
		 }else{
			 hodler.check_img.setVisibility(View.INVISIBLE);
		 }
			// A new listener is set on each bind, so a click returns the CostMx of the row's
			// current position.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent();
					i.putExtra("CostMx", model);
					context.setResult(100, i);
					context.finish();
				}
			});
	        
	        return convertView;
	    }

	    class ViewHodler {
	        ImageView check_img;
	        TextView cost_title,cost_desc;
	    }
	
}
