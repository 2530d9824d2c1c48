/*
 * Lists the cards the user can apply for, keeping those whose name contains the keyword. Cards
 * come either from a subcards list passed in the arguments or, when no list is passed, from
 * MainCardApi.getMainCardList; both paths refill the same cardList the adapter was built with. The
 * StatusView covers the list with an empty hint when nothing matches, or with error text and a
 * retry button when the fetch fails. Selections go out through SelectCardListener, which the host
 * activity must implement or attaching throws.
 */
package com.alronor.sanyawallet.ui.mine.applycard.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.mine.applycard.adapter.SelectCardAdapter;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import io.swagger.client.ApiException;
import io.swagger.client.api.MainCardApi;
import io.swagger.client.model.MaincardModel;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Widget.StatusView;

/**
 * 选择申请的卡
 */
public class SelectCardFragment extends BaseFragment {

    @BindView(R.id.mStatusView)
    StatusView mStatusView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    SelectCardAdapter adapter;
    /**
     * A missing isMainCard key reads as false; a null arguments Bundle, or any other exception in
     * the try block, falls back to true.
     */
    private boolean isMainCard = true;
    List<MaincardModel> cardList;
    /**
     * Empty by default, and every String contains the empty string, so with no keyword every card
     * passes the filter. The first filter runs in onCreateView, so setKeyword must be called
     * before that to affect the first list.
     */
    private String keyword = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_card, container, false);
        ButterKnife.bind(this, view);
        // Runs inside onCreateView, so the arguments and the keyword are read at this point.
        setupCards();
        return view;
    }

    private void setupCards() {
        new RecyclerViewLayouts().setupLinearLayout(getActivity(), recyclerView, LinearLayoutManager.VERTICAL);
        cardList = new ArrayList<>();
        List<MaincardModel> subcards = null;
        try {
            // A null arguments Bundle throws here and is caught below; subcards then stays null
            // and the cards are fetched from the server.
            subcards = (List<MaincardModel>) getArguments().getSerializable("subcards");
            if (subcards != null) {
                cardList.clear();
                for (int i = 0; i < subcards.size(); i++) {
                    // Keeps a card whose name contains the keyword; with keyword "bus", "City bus
                    // card" is kept and "Gift card" is dropped.
                    if (subcards.get(i).getCardname().contains(keyword)) {
                        cardList.add(subcards.get(i));
                    }
                }
                if (cardList.size() > 0) {
                    mStatusView.setVisibility(View.GONE);
                } else {
                    // No match shows the empty hint without a retry button.
                    mStatusView.setStatus("NullContent", getContext());
                    mStatusView.setTiShiText("暂无" + "特殊卡" + "可申请");
                    mStatusView.setIsShowButton(false);
                    mStatusView.setVisibility(View.VISIBLE);
                }
            }
            isMainCard = getArguments().getBoolean("isMainCard");
        } catch (Exception e) {
            isMainCard = true;
        }
        // The adapter gets the listener and keyword as they are now; a later setKeyword changes
        // filtering in this class but not the keyword the adapter already holds.
        adapter = new SelectCardAdapter((BaseActivity) getActivity(), isMainCard, cardList, keyword, listener);
        recyclerView.setAdapter(adapter);
        // The server is asked only when no subcards were passed.
        if (subcards == null) {
            fetchCards();
        }
        // The button is visible only after a failed fetch, so this retry applies to that state.
        mStatusView.setOnBtnClickListener(new StatusView.OnBtnClickListener() {
            @Override
            public void onBtnClick() {
                //重新加载数据
                fetchCards();
            }
        });
    }

    /**
     * 获取卡列表
     */
    public void fetchCards() {
        // Runs the list request on the task executor; onResult dismisses the loading dialog before
        // doing anything else.
        LoadingDialog.show(getActivity());
        createTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                MainCardApi mainCardApi = new MainCardApi();
                try {
                    List<MaincardModel> modelList = mainCardApi.getMainCardList();
                    return (T) modelList;
                } catch (ApiException e) {
                    e.printStackTrace();
                    // The exception itself is returned so that onResult can pass it to
                    // ResponseCodes.
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                LoadingDialog.dismiss(getActivity());
                if (result instanceof List) {
                    List<MaincardModel> modelList = (List<MaincardModel>) result;
                    // cardList is cleared and refilled rather than replaced, so the list object
                    // given to the adapter is the one changed before notifyDataSetChanged.
                    cardList.clear();
                    for (int i = 0; i < modelList.size(); i++) {
                        if (modelList.get(i).getCardname().contains(keyword)) {
                            cardList.add(modelList.get(i));
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if (cardList.size() > 0) {
                        mStatusView.setVisibility(View.GONE);
                    } else {
                        mStatusView.setStatus("NullContent", getContext());
                        mStatusView.setTiShiText("暂无" + "特殊卡" + "可申请");
                        mStatusView.setIsShowButton(false);
                        mStatusView.setVisibility(View.VISIBLE);
                    }
                } else {
                    //失败
                    mStatusView.setStatus("NullContent", getContext());
                    // The error text comes from ResponseCodes, and the retry button is turned on
                    // for this state.
                    mStatusView.setTiShiText(ResponseCodes.responseCode(result));
                    mStatusView.setIsShowButton(true);
                    mStatusView.setVisibility(View.VISIBLE);
                }
            }
        }));
    }

    public interface SelectCardListener {
        void onCardSelected(int selectArea, List<MaincardModel> subcards, boolean isMainCard, String keyword);
    }

    SelectCardListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SelectCardListener; otherwise attaching throws a
        // NullPointerException with this message.
        if (context instanceof SelectCardListener) {
            listener = (SelectCardListener) context;
        } else {
            throw new NullPointerException("SelectCardActivity must implements OnSelectCardListener");
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
