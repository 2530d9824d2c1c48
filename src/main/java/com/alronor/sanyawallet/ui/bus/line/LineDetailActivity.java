/*
 * Shows one bus line's stations and, for a chosen station, up to three approaching buses with
 * estimated minutes and stops left. onCreate reads the line id and direction and attaches an
 * adapter to the shared stations and buses lists. loadLine then fetches the line in the
 * background, fills stations, saves the line and calls loadBuses, which refills buses and calls
 * refreshArrivals. refreshArrivals takes one location fix, picks the nearest station if none is
 * selected, fills the three arrival slots and posts REFRESH_WHAT after five seconds. handleMessage
 * answers that message with loadBuses, which forms a polling loop that onDestroy stops.
 */
package com.alronor.sanyawallet.ui.bus.line;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.log.AppLogger;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.util.TimeUtils;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.model.PositionModel;
import com.alronor.sanyawallet.storage.BusLineStore;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.bus.line.adapter.LineDetailAdapter;
import com.alronor.sanyawallet.ui.bus.main.fragment.RealTimeFragment;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.LocationHelper2;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.alronor.sanyawallet.util.TextFormatter;

import io.swagger.client.ApiException;
import io.swagger.client.api.BusApi;
import io.swagger.client.api.BusGpsApi;
import io.swagger.client.model.BusGpsModel;
import io.swagger.client.model.BusLineModel;
import io.swagger.client.model.BusStationModel;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Also listens for station picks from LineDetailAdapter, so choosing a station reloads buses and
 * recomputes arrivals for it.
 */
public class LineDetailActivity extends BaseActivity implements LineDetailAdapter.OnStationSelectListener {

    /**
     * 自动刷新间隔
     */
    private static final int REFRESH_INTERVAL = 5 * 1000;

    /**
     * Every load removes pending messages with this code before one is posted again, so at most
     * one refresh stays queued.
     */
    private static final int REFRESH_WHAT = 1;

    @BindView(R.id.lineTxt)
    TextView lineTxt;

    @BindView(R.id.priceTxt)
    TextView priceTxt;

    @BindView(R.id.time1Txt)
    TextView time1Txt;

    @BindView(R.id.siteCount1Txt)
    TextView siteCount1Txt;

    @BindView(R.id.time2Txt)
    TextView time2Txt;

    @BindView(R.id.siteCount2Txt)
    TextView siteCount2Txt;

    @BindView(R.id.time3Txt)
    TextView time3Txt;

    @BindView(R.id.siteCount3Txt)
    TextView siteCount3Txt;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This is the last line loaded; showServiceStatus reads its first and last departure times.
     */
    BusLineModel busLine;

    /**
     * Read from the "lineid" extra; if the extra is missing it is 0.
     */
    Integer lineId;

    /**
     * 上行|下行
     */
    Integer direction;

    /**
     * The same list instance is handed to every adapter, so loadLine clears and refills it in
     * place and then notifies the adapter. Stations with an empty name are left out.
     */
    List<BusStationModel> stations;

    /**
     * Shared with the adapter like stations; loadBuses replaces its contents, and refreshArrivals
     * writes estimates into its elements.
     */
    List<BusGpsModel> buses;

    /**
     * Replaced when the layout is toggled, so code should always read this field rather than keep
     * an earlier reference.
     */
    LineDetailAdapter adapter;

    /**
     * Created lazily by refreshArrivals and reused on every poll; onDestroy releases it.
     */
    LocationHelper2 locationTracker;

    /**
     * 第一次获取当前位置成功之后自动滚动列表
     */
    boolean autoScroll = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before recyclerView is configured below.
        ButterKnife.bind(this);

        lineId = getIntent().getIntExtra("lineid", 0);
        direction = getIntent().getIntExtra("isup", 0);

        getLeftButton().setText(R.string.icon_zuojiantou);
        RecyclerViewLayouts viewLayouts = new RecyclerViewLayouts();
        // Starts in the horizontal layout; the "more" menu can switch to vertical by rebuilding
        // the adapter.
        viewLayouts.setupLinearLayout(this, recyclerView, RecyclerView.HORIZONTAL, -1);

        stations = new ArrayList<>();
        buses = new ArrayList<>();
        adapter = new LineDetailAdapter(this, stations, buses);
        adapter.setStationListener(this);
        recyclerView.setAdapter(adapter);

        // Starts the chain line → buses → location → timed refresh.
        loadLine();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_line_detail;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The delayed message posted by refreshArrivals triggers a silent reload with no loading
        // dialog, which keeps the poll going.
        if (msg.what == REFRESH_WHAT) {
            loadBuses(false);
        }
    }

    @OnClick({R.id.transferLinear, R.id.refreshLinear, R.id.moreLinear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.transferLinear:
                // Direction 1 becomes 0, and any other value becomes 1.
                if (direction.intValue() == 1)
                    direction = 0;
                else direction = 1;

                // Clearing the selection lets refreshArrivals pick the nearest station in the new
                // direction's station list.
                adapter.setSelectedStation(null);
                adapter.setStationSelected(false);
                loadLine();
                break;
            case R.id.refreshLinear:
                loadBuses(true);
                break;
            case R.id.moreLinear:
                // The label offers the layout opposite to the current one.
                String change = adapter.isVertical()
                        ? getString(R.string.heng_layout)
                        : getString(R.string.zhong_layout);
                // Choice 0 opens the selected station's detail; choice 1 toggles the list
                // orientation.
                ChoiceDialog.show(this, null, new CharSequence[]{getString(R.string.detail), change},
                        new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        switch (which) {
                            case 0:
                                // The detail choice needs a selected station; otherwise it only
                                // shows a toast.
                                if (adapter.getSelectedStation() != null) {
                                    new AppNavigator().openSiteDetail(LineDetailActivity.this, adapter.getSelectedStation());
                                } else ToastUtil.show(LineDetailActivity.this, R.string.select_station);
                                break;
                            case 1:
                                // The selection state is saved first, because the new adapter
                                // below starts without it.
                                BusStationModel currentStation = adapter.getSelectedStation();
                                boolean stationSelected = adapter.isStationSelected();

                                // Both branches build a new adapter over the same stations and
                                // buses lists; only the layout orientation differs.
                                if (adapter.isVertical()) {
                                    RecyclerViewLayouts viewLayouts = new RecyclerViewLayouts();
                                    viewLayouts.setupLinearLayout(LineDetailActivity.this, recyclerView, RecyclerView.HORIZONTAL, -1);
                                    adapter = new LineDetailAdapter(LineDetailActivity.this, stations, buses);
                                    adapter.setVertical(false);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    RecyclerViewLayouts viewLayouts = new RecyclerViewLayouts();
                                    viewLayouts.setupLinearLayout(LineDetailActivity.this, recyclerView, RecyclerView.VERTICAL, -1);
                                    adapter = new LineDetailAdapter(LineDetailActivity.this, stations, buses);
                                    adapter.setVertical(true);
                                    recyclerView.setAdapter(adapter);
                                }

                                if (currentStation != null)
                                    adapter.setSelectedStation(currentStation);
                                adapter.setStationSelected(stationSelected);
                                // The listener is set again on the new adapter; without it station
                                // picks would no longer call onStationSelected.
                                adapter.setStationListener(LineDetailActivity.this);

                                adapter.notifyDataSetChanged();
                                break;
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onStationSelected() {
        // Reloads with the loading dialog so that arrivals are recomputed for the newly picked
        // station.
        loadBuses(true);
    }

    public void loadLine() {
        LoadingDialog.show(this);
        // call runs on the task executor and returns either the BusLineModel or the ApiException;
        // onResult tells them apart with instanceof.
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {

                                                      @Override
                                                      public <T> T call() {
                                                          BusApi busApi = new BusApi();
                                                          try {
                                                              BusLineModel model = busApi.getBusLineInfo(lineId,
                                                                      direction);
                                                              return (T) model;
                                                          } catch (ApiException e) {
                                                              e.printStackTrace();
                                                              return (T) e;
                                                          }
                                                      }

                                                      @Override
                                                      public <T> void onResult(T result) {
                                                          LoadingDialog.hide(LineDetailActivity.this);
                                                          if (result instanceof BusLineModel) {
                                                              busLine = (BusLineModel) result;
                                                              getTitleText().setText(busLine.getLinename());
                                                              // Start and terminus names are joined with no
                                                              // separator.
                                                              lineTxt.setText(busLine.getStartname() + busLine.getTerminusname());
                                                              priceTxt.setText(getString(R.string.start_end_time,
                                                                      busLine.getThefirst(), busLine.getTheend(), busLine.getPrice()));
                                                              // Stations are replaced only when the response has a
                                                              // station list; otherwise the previous list stays.
                                                              if (busLine.getBusstations() != null) {
                                                                  stations.clear();
                                                                  for (BusStationModel station : busLine.getBusstations()) {
                                                                      if (!station.getStationname().equals(""))
                                                                          stations.add(station);
                                                                  }
                                                                  adapter.notifyDataSetChanged();
                                                              }

                                                              //保存线路到本地
                                                              new BusLineStore().save(busLine);
                                                              // Posted after the save so that subscribers to
                                                              // LinesUpdatedEvent see the stored line.
                                                              EventBus.getDefault().post(new RealTimeFragment.LinesUpdatedEvent());
                                                              // Buses are loaded only after the line succeeds, so
                                                              // busLine is set before any arrival slot reads it.
                                                              loadBuses(false);
                                                          } else {
                                                              // On failure the result is the ApiException, which
                                                              // ResponseCodes maps to a message.
                                                              ToastUtil.show(LineDetailActivity.this,
                                                                      ResponseCodes.responseCode(result));
                                                          }
                                                      }
                                                  }
        ));
    }

    public void loadBuses(final boolean showLoading) {
        // Dropping the pending timed refresh keeps a manual reload and the timer from both staying
        // queued.
        getHandler().removeMessages(REFRESH_WHAT);
        if (showLoading) {
            LoadingDialog.show(LineDetailActivity.this);
        }

        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {

            @Override
            public <T> T call() {
                BusGpsApi gpsApi = new BusGpsApi();
                try {
                    // The session city id is parsed to an Integer for the GPS request.
                    return (T) gpsApi.download(lineId,
                            Integer.valueOf(UserSession.getInstance().getCityId()), direction);
                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                if (showLoading) {
                    LoadingDialog.hide(LineDetailActivity.this);
                }

                // Success is recognised as a List. On failure refreshArrivals is not called, so no
                // new refresh is scheduled until the next manual refresh, station pick or
                // direction change.
                if (result instanceof List) {
                    List busList = (List) result;
                    buses.clear();
                    buses.addAll(busList);
                    adapter.notifyDataSetChanged();

                    // Arrival estimates are recomputed against the new positions; this also
                    // schedules the next poll.
                    refreshArrivals();
                } else {
                    ToastUtil.show(LineDetailActivity.this,
                            ResponseCodes.responseCode(result));
                }
            }
        }));
    }

    /**
     * 定位获取当前位置后设置默认选中点，到达时间，需要多次定位取值需使用单次定位，
     * 然后循环（5秒后再次进行单词定位）查询定位点，以达到更新到达时间和数量
     * 根据当前位置自动设置默认选中点
     */
    public void refreshArrivals() {
        // One tracker is reused; its callback is replaced on each call, so only the latest
        // callback handles the fix.
        if (locationTracker == null) {
            locationTracker = new LocationHelper2();
        }

        locationTracker.setCallback(new LocationHelper2.LocationCallback() {
            @Override
            public void onLocationSuccess(PositionModel location) {
                int size = stations.size();
                //未选择站点时自动选中距离最近的站点
                if (!adapter.isStationSelected() && size > 0) {
                    BusStationModel currentStationId = null;
                    double distance = 0;
                    int i = 0;
                    for (i = 0; i < size; i++) {
                        BusStationModel station = stations.get(i);
                        double temp = TextFormatter.calculateDistance(location.getLatitue(), location.getLongitude(),
                                Double.valueOf(station.getLat()).doubleValue(), Double.valueOf(station.getLon()).doubleValue());
                        AppLogger.getInstance().debug("distance %f , temp %f ,id %d",
                                distance, temp, station.getStationid());
                        if (distance == 0 || distance > temp) {
                            distance = temp;
                            currentStationId = station;
                        }
                    }
                    AppLogger.getInstance().debug("currentStationId %d,i %d",
                            currentStationId.getStationid(), i);
                    // The index is used for the one-time scroll below.
                    int indexOutFor = stations.indexOf(currentStationId);
                    adapter.setSelectedStation(currentStationId);
                    adapter.notifyDataSetChanged();

                    if (autoScroll) {
                        recyclerView.scrollToPosition(indexOutFor);
                        autoScroll = false;
                    }
                }

                // With no station selected (for example, an empty station list), this returns
                // before the reschedule at the end, so polling stops here.
                if (adapter.getSelectedStation() == null) {
                    AppLogger.getInstance().error("My BusStation is null");
                    return;
                }

                // Each bus is matched to the first station with its station id. Only buses at or
                // before the selected index count as approaching, and the inner loop breaks after
                // that match either way.
                List<BusGpsModel> arrivals = new ArrayList<BusGpsModel>();
                int index = stations.indexOf(adapter.getSelectedStation());
                for (BusGpsModel bus : buses) {
                    for (int j = 0; j < stations.size(); j++) {
                        BusStationModel station = stations.get(j);

                        if (!bus.getStationid().equals(station.getStationid())) {
                            continue;
                        }

                        //使用下标<=选中下标
                        if (j <= index) {
                            //距离/速度 + 站数*30秒
                            double distance = TextFormatter.calculateDistance(
                                    Double.valueOf(adapter.getSelectedStation().getLat()).doubleValue(),
                                    Double.valueOf(adapter.getSelectedStation().getLon()).doubleValue(),
                                    Double.valueOf(bus.getLat()).doubleValue(),
                                    Double.valueOf(bus.getLon()).doubleValue());

                            double speed = bus.getSpeed() * 1.0;

                            int count = index - j;   // 车辆要经过的站数
                            int carTime = (int) Math.ceil((distance / speed + count * 30) / 60);
                            AppLogger.getInstance().debug("", distance, speed, carTime);
                            // The model's driverid and citycode fields are reused to carry the
                            // estimate and the stops left; these values overwrite the fetched ones
                            // on the shared bus objects.
                            bus.setDriverid(carTime);
                            bus.setCitycode(count);//用来排序
                            AppLogger.getInstance().debug("time:" + bus.getDriverid());
                            arrivals.add(bus);
                        }

                        break;
                    }
                }

                // Sorted by stops left in ascending order, so the nearest bus fills the first
                // slot.
                Collections.sort(arrivals, new Comparator<BusGpsModel>() {

                    @Override
                    public int compare(BusGpsModel first, BusGpsModel second) {
                        return compareByCitycode(first, second);
                    }

                    public int compareByCitycode(BusGpsModel first, BusGpsModel second) {
                        if (first.getCitycode().intValue() > second.getCitycode().intValue())
                            return 1;
                        return -1;
                    }
                });

                // 刷新到达时间
                if (arrivals.size() > 0) {
                    BusGpsModel arrival = arrivals.get(0);
                    showArrivalInfo(arrival, time1Txt, siteCount1Txt);
                } else {
                    showServiceStatus(time1Txt, siteCount1Txt);
                }

                // show second
                if (arrivals.size() > 1) {
                    BusGpsModel bus2 = arrivals.get(1);
                    showArrivalInfo(bus2, time2Txt, siteCount2Txt);
                } else {
                    showServiceStatus(time2Txt, siteCount2Txt);
                }

                // show third
                if (arrivals.size() > 2) {
                    BusGpsModel bus3 = arrivals.get(2);
                    showArrivalInfo(bus3, time3Txt, siteCount3Txt);
                } else {
                    showServiceStatus(time3Txt, siteCount3Txt);
                }

                // The next poll is scheduled five seconds after a successful fix.
                getHandler().removeMessages(REFRESH_WHAT);
                getHandler().sendEmptyMessageDelayed(REFRESH_WHAT, REFRESH_INTERVAL);
            }

            @Override
            public void onLocationFailure(String message) {
                // A failed fix also reschedules, so polling continues without a location.
                getHandler().removeMessages(REFRESH_WHAT);
                getHandler().sendEmptyMessageDelayed(REFRESH_WHAT, REFRESH_INTERVAL);
            }
        });

        // One fix per cycle; each poll asks for a new one.
        locationTracker.startOnceLocation();
    }

    /**
     * 显示服务状态
     *
     * @param txtTime 时间文本
     * @param txtDesc 状态文本
     */
    public void showServiceStatus(TextView txtTime, TextView txtDesc) {
        String date = TimeUtils.format(System.currentTimeMillis(),
                new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        AppLogger.getInstance().debug("date %s", date);

        // Today's date is joined with the line's time plus ":00", so an hour:minute value becomes
        // a full timestamp for today.
        long begin = TimeUtils.toMillis(date + " " + busLine.getThefirst() + ":00");
        long end = TimeUtils.toMillis(date + " " + busLine.getTheend() + ":00");
        long curr = System.currentTimeMillis();
        AppLogger.getInstance().debug("begin:%d \n end:%d \n curr:%d",
                begin, end, curr);
        txtTime.setVisibility(View.GONE);
        txtDesc.setVisibility(View.VISIBLE);
        txtDesc.setTextColor(getResources().getColor(R.color.textDefualt3));
        // Strictly between first and last departure the slot says buses will run; otherwise it
        // shows the first departure time.
        if (curr > begin && curr < end) {
            txtDesc.setText(R.string.bus_will_drive);
        } else {
            txtDesc.setText(getString(R.string.bus_have_from_work, busLine.getThefirst()));
        }
    }

    /**
     * 显示到达时间和站数
     *
     * @param bus
     */
    public void showArrivalInfo(BusGpsModel bus, TextView txtTime, TextView txtSiteCount) {
        // citycode holds the stops left, set by refreshArrivals. Above 1 it shows the count, 1
        // shows "arriving", 0 shows "arrived" in red with no time, and a negative value falls back
        // to the service status.
        int count = bus.getCitycode();
        if (count > 1) {
            txtSiteCount.setVisibility(View.VISIBLE);
            //每次更新后都重新设置
            txtSiteCount.setTextColor(getResources().getColor(R.color.textDefualt3));
            txtSiteCount.setText(getString(R.string.count_station, String.valueOf(count)));
            showArrivalTime(bus, txtTime);
        } else if (count == 1) {
            txtSiteCount.setVisibility(View.VISIBLE);
            //每次更新后都重新设置
            txtSiteCount.setTextColor(getResources().getColor(R.color.textDefualt3));
            txtSiteCount.setText(R.string.bus_will_arrive);
            showArrivalTime(bus, txtTime);
        } else if (count == 0) {
            txtTime.setVisibility(View.GONE);
            txtSiteCount.setVisibility(View.VISIBLE);
            txtSiteCount.setTextColor(getResources().getColor(R.color.red));
            txtSiteCount.setText(R.string.bus_have_arrive);
        } else {
            showServiceStatus(txtTime, txtSiteCount);
            AppLogger.getInstance().warn("nothing");
        }
    }

    public void showArrivalTime(BusGpsModel arrival, TextView txtTime) {
        // driverid holds the whole-unit estimate from refreshArrivals. For example, 75 shows 1
        // with R.string.hour then 15 with R.string.minute, and 40 shows 40 with R.string.minute
        // alone.
        int time = arrival.getDriverid().intValue();
        int minute = time / 60;
        int second = time % 60;
        // Zero or negative speed hides the time, because the estimate divided by that speed.
        boolean hasTime = !(arrival.getSpeed() <= 0);
        if (hasTime) {
            StringBuffer text = null;
            if (minute > 0) {
                text = new StringBuffer();
                text.append(minute).append(getString(R.string.hour))
                        .append(second).append(getString(R.string.minute));
            } else {
                text = new StringBuffer();
                text.append(second).append(getString(R.string.minute));
            }
            txtTime.setVisibility(View.VISIBLE);
            txtTime.setText(text);
        } else {
            txtTime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the tracker and removing the queued message stop the polling loop from calling
        // loadBuses after the screen is gone.
        if (locationTracker != null) {
            locationTracker.destroy();
        }
        getHandler().removeMessages(REFRESH_WHAT);
    }
}
