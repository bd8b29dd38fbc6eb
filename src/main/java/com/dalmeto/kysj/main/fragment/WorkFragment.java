/*
 * Shows a filterable, paged job list. onCreateView binds views, builds one popup per filter tab in
 * tabTitles order, hands them with the list to DropDownMenu, then starts the city, job-type and
 * first job-list requests. Filter listeners, pull-to-refresh and load-more write the shared query
 * state (selected ids, selectedDates, page) and call loadJobs, which posts all filters at once.
 * JobListCallback then replaces or extends jobs, the same list the adapter reads. Callers set page
 * before calling loadJobs, and a failed load-more hands its page back.
 */
package com.dalmeto.kysj.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.bririmex.model.city.Area;
import com.bririmex.model.city.CityResult;
import com.bririmex.model.job.Job;
import com.bririmex.model.job.JobListResult;
import com.bririmex.model.job.JobType;
import com.bririmex.model.job.JobTypeResult;
import com.dalmeto.kysj.R;
import com.dalmeto.kysj.base.BaseFragment;
import com.dalmeto.kysj.entity.Common;
import com.dalmeto.kysj.main.GirdDropDownAdapter;
import com.dalmeto.kysj.main.SearchActivity;
import com.dalmeto.kysj.main.WorkTypeDropDownAdapter;
import com.dalmeto.kysj.me.work.MyWorkDetailsActivity;
import com.dalmeto.kysj.util.ApiUrls;
import com.dalmeto.kysj.util.AppUtil;
import com.dalmeto.kysj.util.ErrorMessageHelper;
import com.dalmeto.kysj.widget.DropDownMenu;
import com.dalmeto.kysj.widget.refresh.RefreshLayout;
import com.dalmeto.mobile.util.Logger;
import com.dalmeto.mobile.util.ToastUtils;
import com.dalmeto.mobile.okhttp.OkHttpUtils;
import com.dalmeto.mobile.widget.datepicker.mode.SelectMode;
import com.dalmeto.mobile.widget.datepicker.views.DatePicker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WorkFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener {
    /**
     * Used for log output and as the tag on the city-list request.
     */
    private static final String TAG = WorkFragment.class.getSimpleName();

    private ListView listView;
    private RefreshLayout refreshLayout;
    private WorkListAdapter adapter;
    /**
     * The same list object is given to WorkListAdapter, so it is only cleared or appended to,
     * never replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<Job> jobs;//兼职排列

    private View footerView;
    private TextView loadMoreText;
    private ProgressBar loadProgressBar;

    @Bind(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;
    @Bind(R.id.headerRightButton)
    ImageButton search;

    //筛选选项
    //职位
    List<JobType> jobTypes;
    /**
     * Shares jobTypes with the type popup; row positions are indexes into jobTypes.
     */
    WorkTypeDropDownAdapter workTypeAdapter;
    //时间
    List<String> selectedDates;
    /**
     * Holds the picks until confirm; only DateConfirmClickListener copies them into selectedDates.
     */
    DatePicker datePicker;
    //区域
    List<Common> areas;
    /**
     * Shares areas; after the city list loads, index 0 is "不限" with id "".
     */
    GirdDropDownAdapter areaAdapter;
    //排序
    List<Common> sortOptions;
    /**
     * Options come from AppUtil.getSortOptions when the popup is built, not from the server.
     */
    GirdDropDownAdapter sortAdapter;

    private View listContainer;
    /**
     * The order must match the order in which the init methods add popups to popupViews. Indexes 0,
     * 2 and 3 are also reused as the tab text when "不限" is picked.
     */
    String[] tabTitles = {"职位", "时间", "区域", "排序"};
    /**
     * Filled by the init methods in call order and read once by setupMenu in onCreateView.
     */
    private List<View> popupViews = new ArrayList<>();

    //查询条件
    String selectedTypeId = "";
    /**
     * "" means no area filter and is sent as-is in the areaId parameter.
     */
    String selectedAreaId = "";
    String selectedOrder = "";
    /**
     * 1-based. Reset paths set it to 1 first; load-more adds 1 first, e.g. page 2 becomes 3, and a
     * failed request brings it back to 2.
     */
    int page = 1;//页码


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_work, container, false);
        // Must run before search and mDropDownMenu are used below, as they are null until bound.
        ButterKnife.bind(this, v);

        jobs = new ArrayList<Job>();

        search.setImageResource(R.drawable.ic_search_white);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(this);

        // Inflated before the init methods so initListView can find the refresh layout and list
        // inside it; it becomes DropDownMenu's content view.
        listContainer = inflater.inflate(R.layout.activity_listview, container, false);
        //筛选栏
        initTypeDropDown();//职位类型
        initDatePicker();//时间
        initAreaDropDown();//区域
        initSortDropDown();//排序
        initListView(inflater);

        // Runs after all four popups are in popupViews, pairing titles and popups by index.
        mDropDownMenu.setupMenu(Arrays.asList(tabTitles), popupViews, listContainer);

        // The three requests are sent without waiting for each other; the drop-downs stay empty
        // until their own callbacks fill them.
        loadCities();
        loadJobTypes();
        // A reset load, so the first page replaces whatever jobs holds.
        loadJobs(true);

        return v;
    }

    /**
     * 显示listView
     */
    @SuppressLint("InflateParams")
    private void initListView(LayoutInflater inflater) {
        refreshLayout = (RefreshLayout) listContainer.findViewById(R.id.work_swiperefresh);
        refreshLayout.setColorSchemeResources(R.color.primary);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);

        listView = (ListView) listContainer.findViewById(R.id.hao_recycleview);
        // The adapter gets the jobs list itself, so later changes to jobs show after
        // notifyDataSetChanged.
        adapter = new WorkListAdapter(getActivity(), jobs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        footerView = inflater.inflate(R.layout.listview_footer, null);
        loadMoreText = (TextView) footerView.findViewById(R.id.text_more);
        loadProgressBar = (ProgressBar) footerView.findViewById(R.id.load_progress_bar);
        // Tapping the footer text does the same as onLoadMore.
        loadMoreText.setOnClickListener(new LoadMoreClickListener(this));

        // The footer adds one extra row after the jobs; onItemClick screens it out by its id.
        listView.addFooterView(footerView);
        refreshLayout.setChildView(listView);
    }

    /**
     * 默认工作类型
     */
    private void initTypeDropDown() {
        // Starts empty; JobTypeCallback fills it and puts "不限" at index 0.
        jobTypes = new ArrayList<JobType>();

        ListView workTypeListView = new ListView(getActivity());
        workTypeAdapter = new WorkTypeDropDownAdapter(getActivity(), jobTypes);
        workTypeListView.setDividerHeight(0);
        workTypeListView.setAdapter(workTypeAdapter);
        popupViews.add(workTypeListView);

        workTypeListView.setOnItemClickListener(new WorkTypeItemClickListener(this));
    }

    /**
     * 日期
     */
    @SuppressLint("InflateParams")
    private void initDatePicker() {
        View dateView = getActivity().getLayoutInflater().inflate(R.layout.activity_datapicker, null);

        selectedDates = new ArrayList<String>();

        java.util.Calendar c = java.util.Calendar.getInstance();
        int cur_year = c.get(java.util.Calendar.YEAR);//获取当前日历 同理可以获取月份等信息
        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12, e.g. January gives 1.
        int cur_month = c.get(java.util.Calendar.MONTH) + 1;

        Button ensurebtn = (Button) dateView.findViewById(R.id.dp_confim);
        datePicker = (DatePicker) dateView.findViewById(R.id.main_dp);
        datePicker.setDate(cur_year, cur_month);
        datePicker.setFestivalDisplay(false);
        datePicker.setTodayDisplay(true);
        datePicker.setHolidayDisplay(false);
        datePicker.setDeferredDisplay(false);
        // More than one day can be picked; nothing is applied until the confirm button is tapped.
        datePicker.setMode(SelectMode.MULTIPLE);
        ensurebtn.setOnClickListener(new DateConfirmClickListener(this));

        popupViews.add(dateView);
    }

    /**
     * 工作地点
     */
    private void initAreaDropDown() {
        // Starts empty; CityListCallback fills it with "不限" first.
        areas = new ArrayList<Common>();

        ListView areaListView = new ListView(getActivity());
        areaAdapter = new GirdDropDownAdapter(getActivity(), areas);
        areaListView.setDividerHeight(0);
        areaListView.setAdapter(areaAdapter);
        popupViews.add(areaListView);

        areaListView.setOnItemClickListener(new AreaItemClickListener(this));
    }

    private void loadCities() {
        // Tagged with TAG; the result is parsed and applied by CityListCallback.
        OkHttpUtils.post().url(ApiUrls.getInstance().getCityListUrl()).tag(TAG)
                .addParams("token", getToken())
                .build().execute(new CityListCallback());
    }

    /**
     * 默认排序
     */
    private void initSortDropDown() {

        // Its item clicks go to DropDownItemClickListener.
        sortOptions = AppUtil.getSortOptions();//排序
        ListView sortListView = new ListView(getActivity());
        sortAdapter = new GirdDropDownAdapter(getActivity(), sortOptions);
        sortListView.setDividerHeight(0);
        sortListView.setAdapter(sortAdapter);
        popupViews.add(sortListView);
        sortListView.setOnItemClickListener(new DropDownItemClickListener(this));
    }

    private void loadJobTypes() {
        // Sent with only the token; JobTypeCallback parses the reply and fills jobTypes.
        OkHttpUtils.post().url(ApiUrls.getInstance().getJobListUrl())
                .addParams("token", getToken())
                .build().execute(new JobTypeCallback());
    }

    /**
     * 获取兼职信息
     *
     * @param reset 是否重置
     */
    void loadJobs(boolean reset) {
        // Only load-more swaps the footer text for the progress bar; reset loads leave the footer
        // alone and rely on the refresh spinner. JobListCallback undoes this swap on every
        // outcome.
        if (!reset) {
            loadMoreText.setVisibility(View.GONE);
            loadProgressBar.setVisibility(View.VISIBLE);
        }

        // Each call sends every filter with the current page, so callers must update the fields
        // and page before calling. Dates go as one comma-joined string, and the page as its
        // decimal text, e.g. 3 becomes "3".
        OkHttpUtils.post().url(ApiUrls.getInstance().getQueryTabJobUrl())
                .addParams("token", getToken()).addParams("cityId", getCityId())
                .addParams("userId", getUserId()).addParams("typeId", selectedTypeId).addParams("areaId", selectedAreaId)
                .addParams("order", selectedOrder).addParams("latitude", getLatitude()).addParams("longitude", getLongitude())
                .addParams("date", AppUtil.joinWithComma(selectedDates))
                .addParams("page", page + "")
                .build().execute(new JobListCallback(reset));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps that AppUtil reports as too quick are ignored, so one tap opens one details screen;
        // so is the footer row, whose id is -1.
        if (!AppUtil.isRapidClick() && id >= 0) {
            // The id is the row position because WorkListAdapter.getItemId returns its position,
            // so it indexes jobs directly.
            Job item = jobs.get((int) id);
            Intent intent = new Intent();
            // Appending "" turns the job id into a string for the extra.
            intent.putExtra("work_details_id", item.getJobId() + "");
            intent.putExtra("work_name", item.getName() + "");
            intent.setClass(getActivity(), MyWorkDetailsActivity.class);
            startActivity(intent);
        }
    }


    @Override
    public void onLoadMore() {
        // Moves to the next page and appends it; the callback steps page back if the request
        // fails.
        page++;
        loadJobs(false);
    }

    @Override
    public void onRefresh() {
        // A pull starts over from page 1 and clears the list when the reply comes.
        page = 1;
        loadJobs(true);
    }

    @Override
    public void onClick(View v) {
        // Only the search button is registered with this listener, so any click here opens the
        // search screen.
        Intent intentSearch = new Intent();
        intentSearch.setClass(getActivity(), SearchActivity.class);
        startActivity(intentSearch);
    }

    /**
     * Parses the city-list reply into a CityResult and turns its areas into the area drop-down
     * entries.
     */
    class CityListCallback extends com.dalmeto.mobile.okhttp.callback.Callback {

        @Override
        public void onResponse(Object response, int id) {
            handleCities((CityResult) response, id);
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException {
            return parseCities(response, id);
        }

        public CityResult parseCities(Response response, int id) throws IOException {
            Gson g = getGsonBuilder().create();
            // The body is read in full and parsed by the Gson built from getGsonBuilder.
            return g.fromJson(response.body().string(), CityResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG, e.getMessage(), e);
        }

        public void handleCities(CityResult response, int id) {
            // A null result is only logged; the area list keeps its old entries.
            if (response == null) {
                Logger.error("获取城市列表失败，请返回重试");
            } else if ("0".equals(response.getState())) {
                // The area tree is flattened by AppUtil, then the list is rebuilt with "不限" and id
                // "" at index 0, so row 0 means no filter.
                List<Area> list = AppUtil.flattenAreas(response.getData());
                areas.clear();
                areas.add(new Common("", "不限"));

                //属性赋值
                for (Area item : list) {
                    // Ids are turned into strings to match selectedAreaId.
                    areas.add(new Common(item.getId() + "", item.getName()));
                }
                areaAdapter.notifyDataSetChanged();


            } else {
                Logger.error("获取城市列表失败，" + response.getMsg());
            }
        }
    }

    /**
     * Parses the job-type reply into a JobTypeResult and rebuilds jobTypes with "不限" first.
     */
    class JobTypeCallback extends com.dalmeto.mobile.okhttp.callback.Callback {

        @Override
        public void onResponse(Object response, int id) {
            handleJobTypes((JobTypeResult) response, id);
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException {
            return parseJobTypes(response, id);
        }

        public JobTypeResult parseJobTypes(Response response, int id) throws IOException {
            Gson g = getGsonBuilder().create();
            String responseString = response.body().string();
            // The raw body is logged before parsing.
            Logger.debug(responseString);
            return g.fromJson(responseString, JobTypeResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG, e.getMessage(), e);

        }

        public void handleJobTypes(JobTypeResult response, int id) {
            // A null or failed reply leaves jobTypes untouched and shows nothing to the user.
            if (response != null && response.isSuccess()) {
                jobTypes.clear();
                // Row 0 has id 0, so picking it sends typeId "0".
                jobTypes.add(new JobType(0, "不限"));
                jobTypes.addAll(response.getData());

                workTypeAdapter.notifyDataSetChanged();//生成下拉
            }
        }
    }

    /**
     * Finishes a job-list request: stops the spinners, restores the footer, and either replaces
     * jobs (reset) or adds the new page to them.
     */
    class JobListCallback extends com.dalmeto.mobile.okhttp.callback.Callback {
        /**
         * Chosen per request by loadJobs, so the callback knows whether to clear the list and
         * whether the footer was swapped.
         */
        private boolean reset = true;

        public JobListCallback(boolean reset) {
            this.reset = reset;
        }

        @Override
        public void onResponse(Object response, int id) {
            handleJobList((JobListResult) response, id);
        }

        @Override
        public Object parseNetworkResponse(Response response, int id) throws IOException {
            return parseJobList(response, id);
        }

        public JobListResult parseJobList(Response response, int id) throws IOException {
            Gson g = getGsonBuilder().create();
            String jsonString = response.body().string();
            Logger.debug(jsonString);
            return g.fromJson(jsonString, JobListResult.class);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            Log.e(TAG, e.getMessage(), e);

            // Stops the pull-to-refresh spinner, whichever kind of load failed.
            refreshLayout.setRefreshing(false);
            // The footer text comes back only for load-more, since reset loads never hid it. The
            // failed page is given back, so the next load-more asks for it again.
            if (!reset) {
                loadMoreText.setVisibility(View.VISIBLE);
                page--;
            }
            // The progress bar is hidden for both kinds of load; it is only shown by load-more.
            loadProgressBar.setVisibility(View.GONE);
            //其他情形通用
            ToastUtils.show(getActivity(), ErrorMessageHelper.getErrorMessage(call, e, getActivity()));

        }

        public void handleJobList(JobListResult response, int id) {
            // Spinner and progress bar go away before the reply is checked, so they also stop on a
            // null or failed reply.
            refreshLayout.setRefreshing(false);//下拉刷新
            loadProgressBar.setVisibility(View.GONE);
            // A failed load-more shows its text again and gives its page back, as onError does.
            if (!reset && (response == null || !response.isSuccess())) {
                loadMoreText.setVisibility(View.VISIBLE);
                page--;
            }

            // A null reply gets no toast; for load-more, the page has already been given back
            // above.
            if (response != null) {
                if (!response.isSuccess()) {
                    // A reply that is not a success shows the server's message.
                    Toast.makeText(getActivity(), response.getMsg(), Toast.LENGTH_SHORT).show();
                } else {
                    if (reset) {
                        //刷新
                        jobs.clear();
                        // After a reset the list goes back to the first row.
                        listView.setSelection(0);
                    }

                    // The new page is appended; on a reset the list was just emptied.
                    jobs.addAll(response.getData());
                    adapter.notifyDataSetChanged();

                    // On the last page the footer text is hidden and RefreshLayout.setMore(false)
                    // is called; otherwise the text stays shown for the next load-more.
                    if (!response.isHasMorePages()) {
                        loadMoreText.setVisibility(View.GONE);
                        refreshLayout.setMore(false);
                    } else {
                        loadMoreText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

}
