/*
 * Shows the user's card applications in a vertical list and lets them cancel one, apply again
 * through an edit screen, or read an audit-failure reason. Data comes from
 * MainCardApi.getApplyInfoList on the task executor and reaches onResult, which attaches the
 * adapter and gives it the list. Cancelling calls newCancelCard and then reloads. Only the first
 * load after creation checks statuses, tracked by the loaded flag, so later reloads skip the
 * failure dialog and the notify event. Clicks on the empty list go to the host through
 * AuditListener, which must be set with setListener.
 */
package com.alronor.sanyawallet.ui.mine.applycard.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.model.ApplyCardNotifyEvent;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.mine.applycard.CardInfoEditActivity;
import com.alronor.sanyawallet.ui.mine.applycard.adapter.ApplyCardAadpter;
import com.alronor.sanyawallet.util.DensityUtil;

import io.swagger.client.ApiException;
import io.swagger.client.api.MainCardApi;
import io.swagger.client.model.ApplyCardModel;
import io.swagger.client.model.CommonModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

//申请进度
public class AuditInfoFragment extends BaseFragment {

    /**
     * Request code for CardInfoEditActivity; a RESULT_OK reply with this code makes
     * onActivityResult reload the list.
     */
    private static final int REQUEST_CODE_EDIT = 18;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private ApplyCardAadpter adapter;
    /**
     * False until the first onActivityCreated ends; reload reads it before it is set, so only that
     * first load passes checkStatus true. If onActivityCreated runs again on the same instance,
     * the status checks are skipped.
     */
    private boolean loaded = false;
    /**
     * Receives onEmptyClick from the adapter; while it is null, empty clicks are ignored.
     */
    private AuditListener listener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_apply_audit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list must be set up before reload, because onResult attaches the adapter created
        // here.
        setupList();
        reload();

        if (!loaded) loaded = true;
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 10dp on the left, top and right, and only the last item also
                // gets 10dp at the bottom, so each gap between items is a single top margin.
                // Example with 3 items: position 2 gets (10,10,10,10) and positions 0 and 1 get a
                // bottom of 0, all converted to px by dip2px.
                int totalCount = parent.getLayoutManager().getItemCount();
                int position = parent.getChildAdapterPosition(view);
                int offset = DensityUtil.dip2px(getContext(), 10f);
                if (position == totalCount - 1) {
                    outRect.set(offset, offset, offset, offset);
                } else {
                    outRect.set(offset, offset, offset, 0);
                }
            }
        });
        adapter = new ApplyCardAadpter(getContext());
        adapter.setListener(new ApplyCardAadpter.ApplyCardListener() {
            @Override
            public void onEmptyClick() {
                if (listener != null) {
                    listener.onEmptyClick();
                }
            }

            @Override
            public void onCancel(int position, ApplyCardModel model) {
                // Skips the dialog once the fragment has no host, because getString and
                // getActivity need one.
                if (getContext() == null) return;

                ChoiceDialog.showChoice(getActivity(), getString(R.string.card_apply_cancel, model.getMaincardname()), getString(R.string.card_apply_cancel_tip),
                        getString(R.string.negative_text), getString(R.string.positive_text),
                        new ChoiceDialog.PayWayDialogListener() {
                            @Override
                            public void onConfirm() {
                                // Only the confirm button cancels, using the id of the model
                                // captured when the row was clicked.
                                cancelApply(model.getApplycardid());
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void onApplyAgain(int position, ApplyCardModel model) {
                Intent intent = new Intent(getActivity(), CardInfoEditActivity.class);
                // The whole model goes to the edit screen under the key applyCardModel, and the
                // reply comes back through onActivityResult.
                intent.putExtra("applyCardModel", model);
                startActivityForResult(intent, REQUEST_CODE_EDIT);
            }

            @Override
            public void onInfoClick(ApplyCardModel model) {
                showAuditError(model);
            }

            @Override
            public void onAuditPassed(ApplyCardModel model) {

            }
        });
    }

    private void reload() {
        loadApplyCards(!loaded);
    }

    //checkStatus为true时，对状态为3的申请提示原因，对状态为2的申请发送通知
    private void loadApplyCards(final boolean checkStatus) {
        // The loading dialog is dismissed first thing in onResult, whatever the outcome.
        LoadingDialog.show(getContext());
        createTaskExecutor().execute(new TaskRequest(new TaskCallable() {

            @Override
            public <T> T call() {
                MainCardApi api = new MainCardApi();
                try {
                    // Success returns the list and failure returns the ApiException itself; both
                    // are cast to T and onResult tells them apart with instanceof.
                    return (T) api.getApplyInfoList();
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                LoadingDialog.dismiss(getContext());
                // A result that is neither a List nor an ApiException, such as null, only
                // dismisses the dialog.
                if (result instanceof List) {
                    List<ApplyCardModel> list = (List<ApplyCardModel>) result;
                    // The adapter is attached only when a result arrives, so the list stays empty
                    // until the first load answers.
                    mRecyclerView.setAdapter(adapter);
                    adapter.setData(list);
                    if (checkStatus) {
                        boolean one = false;
                        boolean two = false;
                        for (ApplyCardModel model : list) {
                            // Only the first status-3 model shows a dialog and only the first
                            // status-2 model posts ApplyCardNotifyEvent(true); the loop stops once
                            // both have been seen. Example: statuses [2, 3, 2, 3] post the event
                            // at index 0, show the dialog at index 1, then break at index 2.
                            if (one && two) break;
                            if (!one && model.getStatus() == 3) {
                                one = true;
                                showAuditError(model);
                            } else if (!two && model.getStatus() == 2) {
                                two = true;
                                EventBus.getDefault().post(new ApplyCardNotifyEvent(true));
                            }
                        }
                    }
                } else if (result instanceof ApiException) {
                    ApiException exception = (ApiException) result;
                    mRecyclerView.setAdapter(adapter);
                    // Only code 1003 replaces the adapter data with an empty list; any other error
                    // code leaves the current data and shows no message.
                    if (exception.getCode() == 1003) {
                        adapter.setData(new ArrayList<ApplyCardModel>());
                    }
                }
            }
        }));
    }

    /**
     * Cancels one application by id in the background. Code 0 shows a success toast and reloads
     * without status checks; any other code, or an ApiException, is shown as text from
     * ResponseCodes.
     */
    private void cancelApply(final int applyId) {
        LoadingDialog.show(getContext());
        createTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                MainCardApi api = new MainCardApi();
                try {
                    return (T) api.newCancelCard(applyId);
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                LoadingDialog.dismiss(getContext());
                if (result instanceof CommonModel) {
                    CommonModel model = (CommonModel) result;
                    if (model.getCode() == 0) {
                        ToastUtil.show(getContext(), R.string.cancel_apply_success);
                        loadApplyCards(false);
                    } else {
                        ToastUtil.showText(getContext(), ResponseCodes.responseCode(model.getCode()));
                    }
                } else {
                    // Anything other than a CommonModel, such as the returned ApiException, is
                    // passed whole to ResponseCodes to build the message.
                    ToastUtil.showText(getContext(), ResponseCodes.responseCode(result));
                }
            }
        }));
    }

    /**
     * Builds the message from the card name and handremark; with the null listener, closing the
     * dialog triggers nothing else.
     */
    private void showAuditError(ApplyCardModel model) {
        ChoiceDialog.showMessage(getActivity(), getString(R.string.audit_status3),
                getString(R.string.audit_error_reason_tip, model.getMaincardname(), model.getHandremark()),
                (ChoiceDialog.PayWayDialogListener) null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the edit screen reloads, and then without status checks; an
        // edit the user backs out of leaves the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_EDIT) {
                loadApplyCards(false);
            }
        }
    }

    public void setListener(AuditListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to act when the adapter reports a click on the empty list.
     */
    public interface AuditListener {
        void onEmptyClick();
    }

}
