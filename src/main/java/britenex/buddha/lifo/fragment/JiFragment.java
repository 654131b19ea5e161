/*
 * Builds calendar category beans from string-array resources and shows them through a
 * CalendarJiSelectAdapter in a vertical RecyclerView. Each bean pairs one calendar_type name with
 * an icon and its item list. onCreateView binds views with ButterKnife, then initView builds the
 * beans, then initData attaches the adapter. initData needs both the bound recyclerView and the
 * filled typeBeans, so this order is required. A tapped item's name opens CalendarDetailActivity
 * with the ji title and index 1.
 */
package britenex.buddha.lifo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.entity.CalendarTypeBean;
import britenex.buddha.lifo.CalendarDetailActivity;
import britenex.buddha.lifo.adapter.CalendarJiSelectAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 忌
 */
public class JiFragment extends BaseFragment {
    private List<CalendarTypeBean> typeBeans;
    private String[] types;
    private int[] icons;
    private String[] hotItems;
    private String[] marriageItems;
    private String[] lifeItems;
    private String[] sacrificeItems;
    private String[] buildingItems;
    private String[] commercialItems;
    private List<String> hotList;
    private List<String> marriageList;
    private List<String> lifeList;
    private List<String> sacrificeList;
    private List<String> buildingList;
    private List<String> commercialList;
    private CalendarJiSelectAdapter adapter;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Maps a position in calendar_type to its item list, keys 0 through 5. The first type gets the
     * hot items, the second the marriage items, and so on.
     */
    private Map<Integer, List<String>> categoryMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_select, null);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops the injected view references once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }

    private void initView() {
        typeBeans = new ArrayList<>();
        hotList = new ArrayList<>();
        marriageList = new ArrayList<>();
        lifeList = new ArrayList<>();
        sacrificeList = new ArrayList<>();
        buildingList = new ArrayList<>();
        commercialList = new ArrayList<>();
        types = getResources().getStringArray(R.array.calendar_type);
        hotItems = getResources().getStringArray(R.array.calendar_hot);
        marriageItems = getResources().getStringArray(R.array.calendar_marriage);
        lifeItems = getResources().getStringArray(R.array.calendar_life);
        sacrificeItems = getResources().getStringArray(R.array.calendar_sacrifice);
        buildingItems = getResources().getStringArray(R.array.calendar_building);
        commercialItems = getResources().getStringArray(R.array.calendar_commercial);
        categoryMap = new HashMap<>();
        // The items are copied into ArrayLists instead of being kept as the fixed-size lists that
        // Arrays.asList returns.
        hotList.addAll(Arrays.asList(hotItems));
        marriageList.addAll(Arrays.asList(marriageItems));
        lifeList.addAll(Arrays.asList(lifeItems));
        sacrificeList.addAll(Arrays.asList(sacrificeItems));
        buildingList.addAll(Arrays.asList(buildingItems));
        commercialList.addAll(Arrays.asList(commercialItems));
        categoryMap.put(0, hotList);
        categoryMap.put(1, marriageList);
        categoryMap.put(2, lifeList);
        categoryMap.put(3, sacrificeList);
        categoryMap.put(4, buildingList);
        categoryMap.put(5, commercialList);
        // Icons follow the same order as the map keys. Index i in calendar_type, icons and
        // categoryMap must all describe the same category.
        icons = new int[]{R.drawable.calendar_hot_icon, R.drawable.calendar_marriage_icon,
                R.drawable.calendar_life_icon, R.drawable.calendar_sacrifice_icon,
                R.drawable.calendar_building_icon, R.drawable.calendar_industrial_icon};
        // calendar_type may have at most six entries. A seventh entry would read icons[6] and
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < types.length; i++) {
            CalendarTypeBean typeBean = new CalendarTypeBean();
            typeBean.setTypeName(types[i]);
            typeBean.setDrawable(icons[i]);
            typeBean.setList(categoryMap.get(i));
            typeBeans.add(typeBean);
        }
    }

    private void initData() {
        // Taps reach openDetail through this method reference.
        adapter = new CalendarJiSelectAdapter(getContext(), this::openDetail);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.refreshData(typeBeans);
    }

    private void openDetail(int position, Object o) {
        // The adapter must pass a String as the second argument, or this cast throws
        // ClassCastException.
        String typeName = (String) o;
        // These extras differ from YiFragment's only in the ji title string and index 1.
        startActivity(new Intent(getContext(), CalendarDetailActivity.class)
                .putExtra("typeName", typeName).putExtra("titleName", getString(R.string.ji))
                .putExtra("index", 1));
    }
}
