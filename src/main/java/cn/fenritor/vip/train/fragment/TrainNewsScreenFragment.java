/*
 * Builds the option groups of a train filter screen and shows them in an expandable list. The
 * trains in the activity's intent supply the distinct departure and arrival stations, while the
 * train type, seat and time period options are fixed. The six option maps go to the adapter in a
 * set order. The only-departing checkbox and the reset button write to a separate NewScreenBen.
 */
package cn.fenritor.vip.train.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;

import cn.fenritor.vip.cache.CacheTrainCityCompose;
import cn.fenritor.vip.commonly.fragment.BaseFragment;
import cn.fenritor.vip.commonly.utils.ToastUtils;
import cn.fenritor.vip.train.adapter.TrainNewScreenAdapter;
import cn.fenritor.vip.train.entity.NewScreenBen;
import cn.fenritor.vip.train.entity.TrainData;
import cn.fenritor.vip.ui.bjylwy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TrainNewsScreenFragment extends BaseFragment {
    // 定义view变量
    private Button newbutDefault; // 恢复默认按钮
    private ExpandableListView neweblistview;
    private CheckBox newOnlylooksetout;
    private TrainNewScreenAdapter adapter;
    private List<TrainData> trainDatas;
    /**
     * Holds the only-departing flag and the values the reset button clears.
     */
    private NewScreenBen screenBen = new NewScreenBen();
    CacheTrainCityCompose compose = new CacheTrainCityCompose();
    private ArrayList<ArrayList<String>> childlist = new ArrayList<ArrayList<String>>();
    /**
     * Each option map is keyed by its position within its group, starting at 0.
     */
    HashMap<Integer, String> checimap = new HashMap<Integer, String>();
    HashMap<Integer, String> zuoximap = new HashMap<Integer, String>();
    HashMap<Integer, String> fotimemap = new HashMap<Integer, String>();
    HashMap<Integer, String> totimemap = new HashMap<Integer, String>();
    HashMap<Integer, String> fomap = new HashMap<Integer, String>();
    HashMap<Integer, String> tomap = new HashMap<Integer, String>();
    /**
     * Group list for the adapter, whose order fixes group positions: 0 train type, 1 seat, 2
     * departure period, 3 arrival period, 4 departure stations, 5 arrival stations.
     */
    private ArrayList<HashMap<Integer, String>> childlistss = new ArrayList<HashMap<Integer, String>>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.act_train_news_screen_fragment, container, false);
        // The trains come from the intent extra "trainDate"; when it is absent or empty, the
        // station groups stay empty.
        trainDatas = (List<TrainData>) getActivity().getIntent().getSerializableExtra("trainDate");
        newbutDefault = (Button) view.findViewById(R.id.newbutDefault);
        neweblistview = (ExpandableListView) view.findViewById(R.id.neweblistview);
        newOnlylooksetout = (CheckBox) view.findViewById(R.id.newOnlylooksetout);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (trainDatas != null && !trainDatas.isEmpty()) {
            // f and t count the distinct stations found so far, so keys stay contiguous in
            // first-seen order; for departure stations A, B, A the map becomes {0: A, 1: B}.
            for (int i = 0, f = 0, t = 0; i < trainDatas.size(); i++) {
                if (!fomap.containsValue(trainDatas.get(i).getFsc())) {
                    fomap.put(f, trainDatas.get(i).getFsc());
                    f++;
                }
                if (!tomap.containsValue(trainDatas.get(i).getTsc())) {
                    tomap.put(t, trainDatas.get(i).getTsc());
                    t++;
                }

            }
        }
        // 车次map填充
        checimap.put(0, "不限");
        // Key 0 of each fixed map is the 不限 (no limit) choice; the station maps built from the
        // trains have no such entry.
        checimap.put(1, "G/C-高铁/城际");
        checimap.put(2, "D-动车");
        checimap.put(3, "Z-直达");
        checimap.put(4, "T-特快");
        checimap.put(5, "K-快速");
        checimap.put(6, "其他");

        // 座席map填充
        zuoximap.put(0, "不限");
        zuoximap.put(1, "硬座");
        zuoximap.put(2, "软座");
        zuoximap.put(3, "硬卧");
        zuoximap.put(4, "软卧");
        zuoximap.put(5, "高级软卧");
        zuoximap.put(6, "商务座");
        zuoximap.put(7, "一等座");
        zuoximap.put(8, "二等座");
        zuoximap.put(9, "特等座");

        // 起程时段map填充
        fotimemap.put(0, "不限");
        fotimemap.put(1, "00:00-06:00");
        fotimemap.put(2, "06:00-12:00");
        fotimemap.put(3, "12:00-18:00");
        fotimemap.put(4, "18:00-24:00");

        // 到达时段map填充
        totimemap.put(0, "不限");
        totimemap.put(1, "00:00-06:00");
        totimemap.put(2, "06:00-12:00");
        totimemap.put(3, "12:00-18:00");
        totimemap.put(4, "18:00-24:00");

        // 大集合
        childlistss.add(checimap);
        childlistss.add(zuoximap);
        childlistss.add(fotimemap);
        childlistss.add(totimemap);
        childlistss.add(fomap);
        childlistss.add(tomap);

        adapter = new TrainNewScreenAdapter(getActivity());
        adapter.refreshData(childlistss);
        neweblistview.setAdapter(adapter);

        newOnlylooksetout.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking sets the flag to "1"; unchecking leaves it unchanged, and only the
                // reset button clears it.
                if (isChecked) {
                    screenBen.setOnlylookstart("1");
                }
            }
        });

        newbutDefault.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastUtils.Toast_default("恢复默认");
                screenBen.setArrivalPeriod("");
                screenBen.setCheciType("");
                screenBen.setDepartPeriod("");
                screenBen.setFrom("");
                screenBen.setZwCode("");
                // Unchecking fires the listener with false, which changes nothing, so the flag is
                // cleared explicitly afterwards.
                newOnlylooksetout.setChecked(false);
                screenBen.setOnlylookstart("");

            }
        });

    }

    /**
     * Must be called only after onActivityCreated has created the adapter; before that, adapter is
     * null.
     */
    public void saveButton() {
        adapter.saveData();
    }

}
