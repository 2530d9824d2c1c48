/*
 * Lets the user pick a start and end point for a bus transfer search, shows saved notes and past
 * searches, and opens the route results. The current search is held in searchModel. A one-shot
 * location fix fills its start point, clicks on the two labels open the search screen, and a
 * TransferSearchModel arriving on the EventBus replaces it and updates the labels. Launching a
 * search saves it to history and posts a SearchStub, which this fragment's own handler uses to
 * reload the history list. The bus registration made in setupViews is undone in onDestroyView.
 */
package com.alronor.sanyawallet.ui.bus.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.log.AppLogger;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.model.PositionModel;
import com.alronor.sanyawallet.model.TransferNoteModel;
import com.alronor.sanyawallet.model.TransferSearchModel;
import com.alronor.sanyawallet.storage.TransferNoteDao;
import com.alronor.sanyawallet.storage.TransferSearchDao;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.bus.main.adapter.TransferAdapter;
import com.alronor.sanyawallet.ui.bus.transfer.RouteResultActivity;
import com.alronor.sanyawallet.ui.bus.transfer.TransferSearchActivity;
import com.alronor.sanyawallet.util.AppNavigator;
import com.alronor.sanyawallet.util.LocationHelper2;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TransferFragment extends BaseFragment implements TransferAdapter.OnNoteClickListener {


    @BindView(R.id.startLocTxt)
    TextView startLocTxt;
    @BindView(R.id.endLocTxt)
    TextView endLocTxt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    LocationHelper2 locationHelper; //定位帮助类
    List<TransferNoteModel> noteList;//转乘笔记列表
    List<TransferSearchModel> searchHistory;//历史搜索
    TransferNoteDao noteRepository; //转乘笔记数据处理
    TransferSearchDao searchRepository;//转乘搜索数据处理

    TransferSearchModel searchModel; //当前搜索条件

    private AppNavigator appNavigator;

    TransferAdapter adapter;

    /**
     * Address from the last location fix. A chosen point whose address equals it is shown with the
     * my_loc label instead of its own text.
     */
    String currentAddress = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer, container, false);
        ButterKnife.bind(this, view);
        AppLogger.getInstance().debug("onCreateView");
        setupViews();

        return view;
    }

    public void setupViews() {
        EventBus.getDefault().register(this);
        searchModel = new TransferSearchModel();
        appNavigator = new AppNavigator();
        RecyclerViewLayouts layouts = new RecyclerViewLayouts();
        layouts.setupLinearLayout(getActivity(), recyclerView, RecyclerView.VERTICAL, -1);
        noteList = new ArrayList<>();
        noteRepository = new TransferNoteDao();
        List<TransferNoteModel> note = noteRepository.findAll();
        // On a run with no stored notes, two notes labelled go home and go work are saved. They
        // are then read back with findAll, so the list holds what the repository returns after the
        // saves.
        if (note != null && note.size() > 0) {
            AppLogger.getInstance().debug("last");
            noteList.addAll(note);
        } else {
            AppLogger.getInstance().debug("new");
            TransferNoteModel noteModel = new TransferNoteModel();
            noteModel.setSize(getString(R.string.go_home));
            noteRepository.save(noteModel);
            noteModel = new TransferNoteModel();
            noteModel.setSize(getString(R.string.go_work));
            noteRepository.save(noteModel);
            note = noteRepository.findAll();
            noteList.addAll(note);
        }

        searchRepository = new TransferSearchDao();
        searchHistory = new ArrayList<>();
        List<TransferSearchModel> search = searchRepository.findAll();
        // An empty history is still added; only a null result is skipped.
        if (search != null) {
            searchHistory.addAll(search);
        }
        adapter = new TransferAdapter(getActivity(), noteList, searchHistory);
        adapter.setOnNoteClickListener(this);
        recyclerView.setAdapter(adapter);
        // Location starts last, after the adapter exists; its callback touches only searchModel,
        // currentAddress and startLocTxt.
        startLocationUpdates();
    }

    private void startLocationUpdates() {
        //定位
        locationHelper = new LocationHelper2();
        locationHelper.setCallback(new LocationHelper2.LocationCallback() {
            @Override
            public void onLocationSuccess(PositionModel positionModel) {
                // A fix overwrites the start point of searchModel in place and switches the start
                // label to my_loc.
                searchModel.setStartadr(positionModel.getAddress());
                searchModel.setStartLat(positionModel.getLatitue());
                searchModel.setStartLon(positionModel.getLongitude());
                currentAddress = positionModel.getAddress();
                startLocTxt.setText(R.string.my_loc);
            }

            @Override
            public void onLocationFailure(String msg) {

            }
        });
        locationHelper.startOnceLocation();
    }

    @OnClick({R.id.startLocTxt, R.id.endLocTxt, R.id.changeLocTxt, R.id.transferTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            //更换起始点位置
            case R.id.changeLocTxt:
                // Swap builds a new model with start and end exchanged and type 3, then calls the
                // event handler directly. That handler replaces searchModel and rewrites both
                // labels, so start A and end B become start B and end A.
                if (StringUtils.isEmpty(searchModel.getEndadr()) || StringUtils.isEmpty(searchModel.getStartadr())) {
                    ToastUtil.show(getContext(), R.string.tip_start_end);
                } else {
                    TransferSearchModel model = new TransferSearchModel();
                    model.setStartadr(searchModel.getEndadr());
                    model.setStartLon(searchModel.getEndLon());
                    model.setStartLat(searchModel.getEndLat());
                    model.setEndLat(searchModel.getStartLat());
                    model.setEndLon(searchModel.getStartLon());
                    model.setEndadr(searchModel.getStartadr());
                    model.setType(3);
                    onMessageEvent(model);
                }
                break;
            case R.id.transferTxt:
                // Both points must be set and their addresses must differ. Addresses are compared
                // as text, so two coordinates with the same address text count as the same place.
                if (StringUtils.isEmpty(searchModel.getEndadr()) || StringUtils.isEmpty(searchModel.getStartadr())) {
                    ToastUtil.show(getContext(), R.string.tip_start_end);
                } else if (searchModel.getEndadr().equals(searchModel.getStartadr())) {
                    ToastUtil.show(getContext(), R.string.tip_start_end_same);
                } else {
                    AppLogger.getInstance().debug("success");
                    Intent intent = new Intent(getActivity(), RouteResultActivity.class);
                    // searchModel is passed as an extra and then saved to history. The SearchStub
                    // post reaches this fragment's own handler, which reloads the history list.
                    intent.putExtra("transferSearchModel", searchModel);
                    startActivity(intent);
                    searchRepository.save(searchModel);
                    EventBus.getDefault().post(new TransferSearchActivity.SearchStub());
                }
                break;
            case R.id.startLocTxt:
                // The type tells the TransferSearchModel handler which label to update when a
                // model with it is posted: 1 for the start label, 2 for the end label.
                searchModel.setType(1);
                appNavigator.openTransferSearch(getActivity(), searchModel);
                break;
            case R.id.endLocTxt:
                searchModel.setType(2);
                appNavigator.openTransferSearch(getActivity(), searchModel);
                break;
        }
    }

    @Subscribe
    public void onMessageEvent(TransferNoteModel model) {
        // An id above zero means the note is already stored, so it is updated; otherwise it is
        // inserted. The list is replaced only when the reload returns notes, but the adapter is
        // notified either way.
        if (model.getId() > 0) {
            noteRepository.updateNote(model);
        } else {
            noteRepository.save(model);
        }
        List<TransferNoteModel> note = noteRepository.findAll();
        if (note != null && note.size() > 0) {
            noteList.clear();
            noteList.addAll(note);
        }
        adapter.notifyDataSetChanged();
    }


    @Subscribe
    public void onMessageEvent(TransferSearchModel model) {
        // The incoming model replaces searchModel completely, so it must carry both points; only
        // the label named by its type is refreshed. If the fix gave address X and the user picks X
        // as the end with type 2, endLocTxt shows my_loc rather than X. Any other type changes
        // searchModel but updates no label.
        searchModel = model;
        //显示搜索的位置信息
        switch (model.getType()) {
            //起点搜索
            case 1:
                if (currentAddress.equals(searchModel.getStartadr())) {
                    startLocTxt.setText(R.string.my_loc);
                } else {
                    startLocTxt.setText(searchModel.getStartadr());
                }
                break;
            //终点搜索
            case 2:
                if (currentAddress.equals(searchModel.getEndadr())) {
                    endLocTxt.setText(R.string.my_loc);
                } else {
                    endLocTxt.setText(searchModel.getEndadr());
                }
                break;
            //起点终点互换
            case 3:
                if (currentAddress.equals(searchModel.getStartadr())) {
                    startLocTxt.setText(R.string.my_loc);
                } else {
                    startLocTxt.setText(searchModel.getStartadr());
                }
                if (currentAddress.equals(searchModel.getEndadr())) {
                    endLocTxt.setText(R.string.my_loc);
                } else {
                    endLocTxt.setText(searchModel.getEndadr());
                }
                break;
        }
    }

    @Subscribe
    public void onMessageEvent(TransferSearchActivity.SearchStub stub) {
        // History is reloaded only when the result is non-empty, so an empty repository leaves the
        // shown list unchanged.
        List<TransferSearchModel> search = searchRepository.findAll();
        if (search != null && search.size() > 0) {
            searchHistory.clear();
            searchHistory.addAll(search);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 笔记点击
     */
    @Override
    public void onNoteClick(TransferNoteModel model) {
        // A note fills only the end point and, with a start set, opens the results directly.
        // Like transferTxt it posts a SearchStub, so the history list is reloaded after the save.
        if (!StringUtils.isEmpty(searchModel.getStartadr())) {
            // The note's end point is written into the shared searchModel, so it remains selected
            // after returning from the results screen.
            searchModel.setEndLon(model.getEndLon());
            searchModel.setEndLat(model.getEndLat());
            searchModel.setEndadr(model.getEndadr());
            endLocTxt.setText(searchModel.getEndadr());
            if (!searchModel.getEndadr().equals(searchModel.getStartadr())) {
                AppLogger.getInstance().debug("success");
                Intent intent = new Intent(getActivity(), RouteResultActivity.class);
                intent.putExtra("transferSearchModel", searchModel);
                startActivity(intent);
                searchRepository.save(searchModel);
                EventBus.getDefault().post(new TransferSearchActivity.SearchStub());
            } else {
                ToastUtil.show(getContext(), R.string.tip_start_end_same);
            }
        } else {
            ToastUtil.show(getContext(), R.string.tip_start_end);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.getInstance().debug("onDestroyView");
        // Releases the helper created in startLocationUpdates and ends the bus registration made
        // in setupViews; the next onCreateView registers again.
        locationHelper.destroy();
        EventBus.getDefault().unregister(this);
    }
}
