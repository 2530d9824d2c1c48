/*
 * Lets the user pick a place for a transit search. Typed text goes to the AMap input-tips service,
 * and the list shows saved history tips until results arrive, then only tips that carry
 * coordinates. A picked tip, or the device's current position, is written into whichever model the
 * activity's intent carried: the start or end of a TransferSearchModel, or the end of a
 * TransferNoteModel. When both ends of the search model are set and differ, the route result
 * screen opens and the search is saved, and the model is posted on the EventBus. The tip is then
 * stored in history and the activity finishes. Point and map selection are handed to the host
 * through OnTransferSearchListener, which onAttach takes from the context.
 */
package com.alronor.sanyawallet.ui.bus.transfer.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.lms.support.log.AppLogger;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.YiEditText;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.PositionModel;
import com.alronor.sanyawallet.model.TransferNoteModel;
import com.alronor.sanyawallet.model.TransferSearchModel;
import com.alronor.sanyawallet.storage.TipDao;
import com.alronor.sanyawallet.storage.TransferSearchDao;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.bus.transfer.RouteResultActivity;
import com.alronor.sanyawallet.ui.bus.transfer.TransferSearchActivity;
import com.alronor.sanyawallet.ui.bus.transfer.adapter.TransferSearchAdapter;
import com.alronor.sanyawallet.util.LocationHelper2;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索地址的fragment
 */
public class TransferSearchFragment extends BaseFragment
        implements TextWatcher, Inputtips.InputtipsListener,TransferSearchAdapter.OnTipSelectedListener {

    @BindView(R.id.searchExt)
    YiEditText searchExt;
    @BindView(R.id.resultRecycler)
    RecyclerView resultRecycler;

    /**
     * Backing list shared with the adapter; it is changed in place (cleared and refilled) so that
     * notifyDataSetChanged shows the new rows.
     */
    List<Tip> tipList;
    TransferSearchAdapter adapter;
    /**
     * History store: findAll seeds the list in setup, and save records each picked tip in
     * onTipSelected.
     */
    TipDao tipHistory;
    /**
     * Created on each location click and released in onDestroyView; null until the first click.
     */
    LocationHelper2 locationHelper;


    FragmentManager fragmentManager;

    /**
     * Host activity, cast in onAttach; stays null when the host does not implement the interface,
     * so every use checks for null.
     */
    OnTransferSearchListener listener;

    /**
     * Read from the activity intent; when present it takes priority over noteModel in
     * onTipSelected.
     */
    TransferSearchModel searchModel;
    TransferNoteModel noteModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer_search, container, false);
        ButterKnife.bind(this, view);
        setup();
        return view;
    }

    /**
     * Called from onCreateView after binding, because it uses searchExt and resultRecycler. The
     * models come from the activity's intent rather than from fragment arguments, so they exist
     * only if the activity was started with those extras.
     */
    public void setup() {
        fragmentManager = getActivity().getSupportFragmentManager();
        Intent intent = getActivity().getIntent();
        if (intent.hasExtra("transferSearchModel")) {
            searchModel = (TransferSearchModel) intent.getSerializableExtra("transferSearchModel");
        }

        if(intent.hasExtra("transferNoteModel")){
            noteModel = (TransferNoteModel) intent.getSerializableExtra("transferNoteModel");
        }
        RecyclerViewLayouts viewLayouts = new RecyclerViewLayouts();
        viewLayouts.setupLinearLayout(getActivity(), resultRecycler, LinearLayoutManager.VERTICAL);
        searchExt.addTextChangedListener(this);
        tipList = new ArrayList<>();
        tipHistory = new TipDao();
        // A null or empty history leaves the list empty.
        List<Tip> tips = tipHistory.findAll();
        if (tips != null && tips.size() > 0) {
            tipList.addAll(tips);
        }

        adapter = new TransferSearchAdapter(getActivity(), tipList);
        // Delete mode marks the rows as history entries; onGetInputtips switches it off once
        // search results replace them.
        adapter.setDeleteMode(true);
        adapter.setListener(this);
        resultRecycler.setAdapter(adapter);
    }


    @OnClick({R.id.cancelTxt, R.id.searchTxt, R.id.locationLinear, R.id.pointsLinear, R.id.mapSelectLinear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelTxt:
                getActivity().finish();
                break;

            case R.id.locationLinear:
                // The dialog is dismissed in both the success and the failure callback.
                LoadingDialog.show(getContext());
                locationHelper = new LocationHelper2();
                locationHelper.setCallback(new LocationHelper2.LocationCallback() {
                    @Override
                    public void onLocationSuccess(PositionModel positionModel) {
                        LoadingDialog.dismiss(getContext());
                        LatLonPoint point = new LatLonPoint(positionModel.getLatitue(), positionModel.getLongitude());

                        // Wraps the located address and coordinates in a Tip, so the current
                        // position takes the same path as a picked result, including being saved
                        // to history.
                        Tip locationTip = new Tip();
                        locationTip.setName(positionModel.getAddress());
                        locationTip.setPostion(point);

                        onTipSelected(locationTip);
                    }

                    @Override
                    public void onLocationFailure(String errmsg) {
                        // On failure the message is dropped and the screen stays open.
                        LoadingDialog.dismiss(getContext());
                    }
                });

                locationHelper.startOnceLocation();
                break;
            case R.id.pointsLinear:
                if (listener != null) {
                    listener.onPointsSelected();
                }
                break;
            case R.id.mapSelectLinear:
                if (listener != null) {
                    listener.onMapSelectRequested();
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the location row was never pressed.
        if(locationHelper != null){
            locationHelper.destroy();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than s. Every keystroke starts a new asynchronous query,
        // and its answer arrives in onGetInputtips.
        searchTips(searchExt.getText().toString());
    }

    public void searchTips(String text) {
        // Empty text sends no query, so clearing the field leaves the last rows on screen.
        if (!StringUtils.isEmpty(text)) {
            // The search is limited to the city stored in UserSession.
            InputtipsQuery inputQuery = new InputtipsQuery(text, UserSession.getInstance().getCity());
            Inputtips inputTips = new Inputtips(getActivity(), inputQuery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Non-success codes are ignored without any message.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (list != null && list.size() > 0) {
                // Replaces the history or earlier results. A response whose tips all lack a point
                // leaves the list empty and shows no toast.
                tipList.clear();
                for (Tip tip : list) {
                    if (tip.getPoint() != null) {
                        tipList.add(tip);
                    }
                }
                adapter.setDeleteMode(false);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(getContext(), R.string.route_search_no_result);
            }
        }
    }

    @Override
    public void onTipSelected(Tip tip) {

        // A searchModel from the intent wins; noteModel is used only when no search model was
        // passed.
        if(searchModel != null) {
            // 1：起点，2：终点
            switch (searchModel.getType()) {
                case 1:
                    searchModel.setStartadr(tip.getName());
                    searchModel.setStartLon(tip.getPoint().getLongitude());
                    searchModel.setStartLat(tip.getPoint().getLatitude());
                    break;

                case 2:
                    searchModel.setEndadr(tip.getName());
                    searchModel.setEndLon(tip.getPoint().getLongitude());
                    searchModel.setEndLat(tip.getPoint().getLatitude());
                    break;
            }

            AppLogger.getInstance().debug("route check");
            // The route opens only once both addresses are set, e.g. picking the start when the
            // end is already filled. The two ends are compared by address text, not by
            // coordinates.
            if (!StringUtils.isEmpty(searchModel.getEndadr())
                    && !StringUtils.isEmpty(searchModel.getStartadr())) {
                if(searchModel.getEndadr().equals(searchModel.getStartadr())){
                    ToastUtil.show(getContext(),R.string.tip_start_end_same);
                    // Returns before tipHistory.save and finish, so the user stays on this screen
                    // to choose again.
                    return;
                }
                AppLogger.getInstance().debug("start route");
                AppLogger.getInstance().debug("success");
                Intent intent = new Intent(getActivity(), RouteResultActivity.class);
                intent.putExtra("transferSearchModel", searchModel);
                startActivity(intent);
                // The search is saved after the result activity is started, and the SearchStub
                // event follows.
                TransferSearchDao dao = new TransferSearchDao();
                dao.save(searchModel);
                EventBus.getDefault().post(new TransferSearchActivity.SearchStub());
            }
            // Posted whether or not a route was started, so listeners also receive a model with
            // only one end set.
            EventBus.getDefault().post(searchModel);
        }else if(noteModel != null){
            noteModel.setEndadr(tip.getName());
            noteModel.setEndLon( tip.getPoint().getLongitude());
            noteModel.setEndLat( tip.getPoint().getLatitude());
            EventBus.getDefault().post(noteModel);
        }

        // Reached for either model and also when neither was passed.
        tipHistory.save(tip);

        getActivity().finish();
    }

    /**
     * Implemented by the host activity to handle the point and map-select rows.
     */
    public interface OnTransferSearchListener{
        void onPointsSelected();
        void onMapSelectRequested();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface is only logged; taps on the points and map rows then do
        // nothing.
        if(context instanceof OnTransferSearchListener){
            listener = (OnTransferSearchListener) context;
        }else{
            AppLogger.getInstance().error("activity must implements OnTransferSearchListener");
        }
    }
}
