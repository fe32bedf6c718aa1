/*
 * Shows flight-dynamics rows in a list. The constructor gives each FlightData a sort key from its
 * cts time, or from its pts time when cts is blank. refreshList then sorts the list through
 * SortUtils and asks the list view to redraw. getView fills one recycled row per flight: it looks
 * up airline and airport names in CacheFlightCityCompose and turns the numeric fst into status
 * text through FlightDynamicsUtils. updateList swaps a list in without sorting it.
 */
package cn.fenritor.vip.flightdynamic.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.vip.cache.CacheFlightCityCompose;
import cn.fenritor.vip.commonly.utils.SetViewUtils;
import cn.fenritor.vip.commonly.utils.SortUtils;
import cn.fenritor.vip.flightdynamic.entity.FlightData;
import cn.fenritor.vip.flightdynamic.logic.FlightDynamicsUtils;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 动态信息列表适配器
 */
public class FlightDynamiAdapter extends BaseAdapter
{
    /**
     * Replaced by refreshList and updateList. getCount treats null as empty, but the constructor
     * calls isEmpty on the list first, so passing null there throws NullPointerException.
     */
    private List<FlightData> ftds;
    private Context          context;
    private CacheFlightCityCompose     cityCompose=new CacheFlightCityCompose();
    public FlightDynamiAdapter(Context context, List<FlightData> ftds)
    {
        this.ftds = ftds;
        this.context = context;
        if (!ftds.isEmpty())
        {
            // The key follows the same priority that getView uses for the departure time. With cts
            // "08:30" and pts "08:00", the key is "08:30". With cts blank, it is "08:00". With
            // both blank, setSort is not called and the item keeps whatever sort value it had. The
            // items are the caller's own objects, so the change is visible to anyone else holding
            // them.
            for(int i=0;i<ftds.size();i++){
                if(StringUtils.isNotBlank(ftds.get(i).getCts())){
                    this.ftds.get(i).setSort(ftds.get(i).getCts());
                }else if(StringUtils.isNotBlank(this.ftds.get(i).getPts())){
                    this.ftds.get(i).setSort(ftds.get(i).getPts());
                }

            }
        }
        // Sort keys are assigned only here. refreshList never calls setSort, so lists passed to it
        // later keep whatever sort values they already carry.
        refreshList(this.ftds);

    }

    /**
     * Sorts with SortUtils mode 1 before storing the list. notifyDataSetChanged then makes the
     * list view rebuild its visible rows in the new order.
     */
    public void refreshList(List<FlightData> ftds)
    {
        SortUtils.sortFlightDynamic(ftds,1);
        this.ftds = ftds;
        notifyDataSetChanged();
    };

    @Override
    public int getCount()
    {
        return ftds == null ? 0 : ftds.size();
    }

    @Override
    public Object getItem(int position)
    {
        return ftds.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @SuppressLint(
    { "DefaultLocale", "NewApi" })
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHold hold;
        // A new row inflates the layout once and caches its child views in a ViewHold tag. A
        // recycled row reuses those views, so any field not set again on this call keeps the
        // previous flight's value.
        if (convertView == null)
        {
            hold = new ViewHold();
            convertView = View.inflate(context, R.layout.itme_flight_dynami, null);
            hold.itme_flight_dynami_icon = (ImageView) convertView.findViewById(R.id.itme_flight_dynami_icon);
            hold.itme_flight_dynami_Flight_number = (TextView) convertView.findViewById(R.id.itme_flight_dynami_Flight_number);
            hold.itme_flight_dynami_name = (TextView) convertView.findViewById(R.id.itme_flight_dynami_name);
            hold.tv_flight_dynam_to_airport = (TextView) convertView.findViewById(R.id.tv_flight_dynam_to_airport);
            hold.tv_flight_dynam_fo_airport = (TextView) convertView.findViewById(R.id.tv_flight_dynam_fo_airport);
            hold.itme_plan_fil = (TextView) convertView.findViewById(R.id.itme_plan_fil);
            hold.itme_to_take_off_fil = (TextView) convertView.findViewById(R.id.itme_to_take_off_fil);
            hold.itme_plan_arrive = (TextView) convertView.findViewById(R.id.itme_plan_arrive);
            hold.itme_plan_time = (TextView) convertView.findViewById(R.id.itme_plan_time);
            hold.itme_actual__time = (TextView) convertView.findViewById(R.id.itme_actual__time);
            hold.itme_arrive_fil_time = (TextView) convertView.findViewById(R.id.itme_arrive_fil_time);
            hold.itme_actual_fil_time = (TextView) convertView.findViewById(R.id.itme_actual_fil_time);
            hold.on_time = (ImageView) convertView.findViewById(R.id.on_time);
            convertView.setTag(hold);
        }
        else
        {
            hold = (ViewHold) convertView.getTag();
        }
        try
        {
            // The first two characters of the flight number pick the airline icon and name. For
            // example, "CA1234" gives "ca" and the icon name "air_line_ca". A flight number
            // shorter than two characters, or an fst that is not an integer, throws here and skips
            // the rest of the row; the catch below clears the row so no recycled data remains.
            String si = ftds.get(position).getFno().substring(0, 2);
            int fst =  Integer.parseInt(ftds.get(position).getFst());
            String code = "air_line_" + si.toLowerCase();
            // The Context is cast to Activity here. If the adapter was built with any other
            // Context, this throws ClassCastException, which the catch turns into a blank row.
            SetViewUtils.set_img_icon((Activity)context, hold.itme_flight_dynami_icon, code);
            hold.itme_flight_dynami_Flight_number.setText(ftds.get(position).getFno());
            hold.itme_flight_dynami_name.setText(cityCompose.getAirComp(si));
            hold.tv_flight_dynam_to_airport.setText(cityCompose.getAirport(ftds.get(position).getDcd()));
            hold.tv_flight_dynam_fo_airport.setText(cityCompose.getAirport(ftds.get(position).getAcd()));
            hold.itme_to_take_off_fil.setText(FlightDynamicsUtils.FlightStatus(fst));
            // Planned departure prefers cts over pts, and shows "--:--" when both are blank.
            if(StringUtils.isBlank(ftds.get(position).getPts()) && StringUtils.isBlank(ftds.get(position).getCts())){
                SetViewUtils.setView(hold.itme_plan_time,"--:--");
            }else if(StringUtils.isNotBlank(ftds.get(position).getCts())){
                SetViewUtils.setView(hold.itme_plan_time,ftds.get(position).getCts());
            }else if(StringUtils.isNotBlank(ftds.get(position).getPts())){
                SetViewUtils.setView(hold.itme_plan_time,ftds.get(position).getPts());
            }
            // isEmpty is true only for null or "", so a whitespace-only rts is shown as it is
            // rather than as "--:--".
            hold.itme_actual__time.setText(StringUtils.isEmpty(ftds.get(position).getRts())? "--:--" :ftds.get(position).getRts());
            hold.itme_arrive_fil_time.setText((StringUtils.isEmpty(ftds.get(position).getPte())? "--:--": ftds.get(position).getPte()));
            // The arrival text set on the line above is replaced here: cte wins over pte, and
            // "--:--" shows when both are blank.
            if(StringUtils.isBlank(ftds.get(position).getCte())  && StringUtils.isBlank(ftds.get(position).getPte())){
                SetViewUtils.setView(hold.itme_arrive_fil_time,"--:--");
            }else if(StringUtils.isNotBlank(ftds.get(position).getCte())){
                SetViewUtils.setView(hold.itme_arrive_fil_time,ftds.get(position).getCte());
            }else if(StringUtils.isNotBlank(ftds.get(position).getPte())){
                SetViewUtils.setView(hold.itme_arrive_fil_time,ftds.get(position).getPte());
            }
            hold.itme_actual_fil_time.setText(StringUtils.isEmpty(ftds.get(position).getRte())? "--:--" :ftds.get(position).getRte()) ;
                // dst decides the icon first: empty gives ic_normal, "0" gives ic_on_time and "1"
                // gives ic_delay. fst is tested for 4 only when dst holds some other value, so a
                // row with fst 4 and dst "0" still shows ic_on_time.
                if(StringUtils.isEmpty(ftds.get(position).getDst())){
                    hold.on_time.setBackground(context.getResources().getDrawable(R.drawable.ic_normal));
                }else  if(ftds.get(position).getDst().equals("0")){
                    hold.on_time.setBackground(context.getResources().getDrawable(R.drawable.ic_on_time));
                }else  if(ftds.get(position).getDst().equals("1")){
                    hold.on_time.setBackground(context.getResources().getDrawable(R.drawable.ic_delay));
                }else if(fst==4){
                    hold.on_time.setBackground(context.getResources().getDrawable(R.drawable.ic_cancle));
                }

        }
        catch (Exception e)
        {
            // Any Exception from the try block lands here, not only from the parse and substring.
            // So a failure after some views were already filled still blanks the whole row.
            hold.itme_flight_dynami_icon.setImageDrawable(null);
            hold.on_time.setBackground(null);
            hold.itme_flight_dynami_Flight_number.setText("");
            hold.itme_flight_dynami_name.setText("");
            hold.tv_flight_dynam_to_airport.setText("");
            hold.tv_flight_dynam_fo_airport.setText("");
            hold.itme_to_take_off_fil.setText("");
            hold.itme_plan_time.setText("");
            hold.itme_actual__time.setText("");
            hold.itme_arrive_fil_time.setText("");
            hold.itme_actual_fil_time.setText("");
        }

        return convertView;
    }

    /**
     * Unlike refreshList, this neither sorts the list nor assigns sort keys. It calls
     * notifyDataSetInvalidated, which tells observers the data is no longer valid, instead of
     * reporting a change.
     */
    public void updateList(List<FlightData> ftds){
        this.ftds =ftds;
        notifyDataSetInvalidated();
    };

    class ViewHold
    {
        ImageView itme_flight_dynami_icon, on_time;

        TextView  itme_flight_dynami_Flight_number, itme_flight_dynami_name, tv_flight_dynam_to_airport, tv_flight_dynam_fo_airport, itme_plan_fil, itme_to_take_off_fil, itme_plan_arrive,
                itme_plan_time, itme_actual__time, itme_arrive_fil_time, itme_actual_fil_time, itme_actual_fil, itme_actual_arrive;
    }
}
