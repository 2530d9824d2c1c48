/*
 * Shows one complaint read-only. onCreate takes the ComplaintsModel passed under the
 * "complaintsModel" extra and fills the bound text views from it. It builds a horizontal,
 * non-deletable image strip from up to three attachment keys. The reply row and the related-order
 * row appear only when they have content, and the order row opens PayRecordInfoActivity. The
 * status code is mapped to a label at the end.
 */
package com.alronor.sanyawallet.ui.mine.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.util.StringUtils;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mine.report.adapter.ReportImagesAdapter;
import com.alronor.sanyawallet.ui.trading.PayRecordInfoActivity;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;

import io.swagger.client.model.ComplaintsModel;

import java.util.ArrayList;
import java.util.List;

public class RepotDetailActivity extends BaseActivity {

    @BindView(R.id.LL_Remark)
    LinearLayout LL_Remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; every view access below depends on this call.
        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.report_detail);
        // Lays the attachment thumbnails out in one horizontal row, spaced by the activity's
        // horizontal margin dimension.
        new RecyclerViewLayouts().setupLinearLayout(this, imagesRecyclerView, RecyclerView.HORIZONTAL, (int) getResources().getDimension(R.dimen.activity_horizontal_margin));

        // ReportAdapter sends the model under this key. Without it this is null and the next line
        // throws NullPointerException.
        complaintsModel = (ComplaintsModel) getIntent().getSerializableExtra("complaintsModel");
        contentTxt.setText(complaintsModel.getContent());

        // Each non-empty attachment key becomes a large-image URL in a, b, c order. For example,
        // with only b and c set, the list holds two URLs and b shows first.
        imagePaths = new ArrayList<>();
        if(!StringUtils.isEmpty((CharSequence) complaintsModel.getEnclosurea()))
            imagePaths.add(OssManager.getInstance().getLargeUrl(complaintsModel.getEnclosurea()));
        if(!StringUtils.isEmpty((CharSequence) complaintsModel.getEnclosureb()))
            imagePaths.add(OssManager.getInstance().getLargeUrl(complaintsModel.getEnclosureb()));
        if(!StringUtils.isEmpty((CharSequence) complaintsModel.getEnclosurec()))
            imagePaths.add(OssManager.getInstance().getLargeUrl(complaintsModel.getEnclosurec()));



        // With no attachments the whole image section is hidden instead of showing an empty strip.
        if(imagePaths.size() == 0) {
            imagesLinear.setVisibility(View.GONE);
        } else {
            imagesLinear.setVisibility(View.VISIBLE);
            imagesAdapter = new ReportImagesAdapter(this, imagePaths);
            // The detail screen only displays images, so thumbnails get no delete badge.
            imagesAdapter.setDeletable(false);
            imagesRecyclerView.setAdapter(imagesAdapter);
        }

        typeTxt.setText(complaintsModel.getTypename());
        // The reply row shows for any non-null, non-empty reply; whitespace-only text still counts
        // as content here.
        if(complaintsModel.getReplycontent() != null && !complaintsModel.getReplycontent().equals("")){
            LL_Remark.setVisibility(View.VISIBLE);
            remarkTxt.setText(complaintsModel.getReplycontent());
        }else {
            LL_Remark.setVisibility(View.GONE);
        }
        timeTxt.setText(DateUtils.formatDate(complaintsModel.getCreatat()));
        // The order row is shown only when the trade number has non-blank text, so " " keeps its
        // layout-defined visibility. A tap passes the model's out trade number under "refundno".
        if (complaintsModel.getTradeno() != null && !TextUtils.isEmpty(complaintsModel.getTradeno().trim())) {
            mRelateOrderLayout.setVisibility(View.VISIBLE);
            mRelateOrderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(RepotDetailActivity.this, PayRecordInfoActivity.class);
                    intent.putExtra("refundno", complaintsModel.getOuttradeno());
                    startActivity(intent);
                }
            });
        }

        Log.d("RepotDetail", ""+complaintsModel.toJson().toString());

        // Codes 1 to 3 use string resources and 4 uses a literal label. Any other code leaves
        // statusTxt with its layout text.
        switch (complaintsModel.getStatus()) {
            case 1:
                statusTxt.setText(getString(R.string.report_status_be));
                break;
            case 2:
                statusTxt.setText(getString(R.string.report_status_ed));
                break;
            case 3:
                statusTxt.setText(getString(R.string.report_status_ing));
                break;
            case 4:
                statusTxt.setText("已退款");
                break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_detail;
    }

    @BindView(R.id.report_detail_relate_layout)
    RelativeLayout mRelateOrderLayout;

    @BindView(R.id.imagesRecyclerView)
    RecyclerView imagesRecyclerView;
    @BindView(R.id.contentTxt)
    TextView contentTxt;
    @BindView(R.id.typeTxt)
    TextView typeTxt;
    @BindView(R.id.remarkTxt)
    TextView remarkTxt;
    @BindView(R.id.timeTxt)
    TextView timeTxt;
    @BindView(R.id.statusTxt)
    TextView statusTxt;

    @BindView(R.id.noteTxt)
    TextView noteTxt;
    @BindView(R.id.handerTimeTxt)
    TextView handerTimeTxt;
    @BindView(R.id.handlerLinear)
    LinearLayout handlerLinear;
    @BindView(R.id.imagesLinear)
    LinearLayout imagesLinear;

    /**
     * Read later by the order-row click listener, after onCreate has returned.
     */
    ComplaintsModel complaintsModel;

    /**
     * Large-image URLs for the attachments. The adapter reads this same list when binding
     * thumbnails.
     */
    List<String> imagePaths;
    ReportImagesAdapter imagesAdapter;
}
