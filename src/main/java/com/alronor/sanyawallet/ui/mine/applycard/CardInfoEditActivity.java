/*
 * Lets a user fill in or edit an application for a special transit card: a photo, name, gender, ID
 * number and document type, the ID card images, an in-hand ID photo and up to four proof images.
 * The starting extras set the mode. A main card model supplies the list of document types, while a
 * stored application fills every field and supplies fallback image keys. Picking an image opens a
 * photo picker, and the request code routes the result into one path field and its preview.
 * Submitting runs local checks, then a background ID check, then a second background task that
 * uploads new images and sends the application.
 */
package com.alronor.sanyawallet.ui.mine.applycard;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.permission.PermissionHelper;
import com.lms.support.util.StringUtils;
import com.lms.support.widget.YiEditText;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.common.ContextTransformation;
import com.alronor.sanyawallet.model.ApplyCardNotifyEvent;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.ImageFileUtil;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.PhotoPicker;
import com.alronor.sanyawallet.widget.PhotoViewDialog;

import io.swagger.client.ApiException;
import io.swagger.client.api.MainCardApi;
import io.swagger.client.model.ApplyCardModel;
import io.swagger.client.model.CheckCardModel;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.MaincardModel;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class CardInfoEditActivity extends BaseActivity {
    @BindView(R.id.avatarImg) ImageView avatarImg;
    @BindView(R.id.genderTxt) TextView genderTxt;
    @BindView(R.id.numberExt) YiEditText numberExt;
    @BindView(R.id.nameExt) YiEditText nameExt;
    @BindView(R.id.idPositiveImg) ImageView idPositiveImg;
    @BindView(R.id.idNegativeImg) ImageView idNegativeImg;
    @BindView(R.id.idHanderedImg) ImageView idHanderedImg;
    @BindView(R.id.nameTypeTxt) TextView  nameTypeTxt;
    @BindView(R.id.isinhandimgLinear) LinearLayout isinhandimgLinear;
    @BindView(R.id.proveimgLinear) LinearLayout proveimgLinear;
    @BindView(R.id.proveImg) ImageView proveImg;
    @BindView(R.id.proveImg2) ImageView proveImg2;
    @BindView(R.id.proveImg3) ImageView proveImg3;
    @BindView(R.id.proveImg4) ImageView proveImg4;
    /**
     * Set only from the "maincardModel" extra. During submit its id takes priority as the card id,
     * over the stored application's main card id.
     */
    MaincardModel maincard ;
    /**
     * Non-null only when an existing application is being edited. Every "required image" check
     * treats a non-null value as already satisfied, and submit falls back to its stored image keys
     * for any image the user did not re-pick.
     */
    ApplyCardModel applyCard ;
    /**
     * Local file paths of images picked in this session, each null until its picker returns. A
     * non-empty path means that image is uploaded on submit instead of reusing the stored key.
     */
    String avatarPath;
    String positivePath;
    String negativePath;
    String inHandPath;
    String provePath1;
    String provePath2;
    String provePath3;
    String provePath4;
    /**
     * Comma-separated document types offered by the type chooser. It starts empty so the chooser
     * has a non-null value even when no extra sets it.
     */
    String paperName = "";
    /**
     * Only the value 1 makes the first proof image mandatory in checkCardInfo. Any other value
     * leaves all proof images optional.
     */
    int proveRequired = 0;

    /**
     * Each picker request gets its own code so onActivityResult can tell which image slot the
     * returned photo belongs to. The crop result uses the separate literal 1001.
     */
    private static final int REQUEST_AVATAR = 1;    // 头像
    private static final int REQUEST_ID_POSITIVE = 3;  // 身份证正面
    private static final int REQUEST_ID_NEGATIVE = 6;  // 身份证反面
    private static final int REQUEST_ID_IN_HAND = 8;   // 手持身份证
    private static final int REQUEST_PROVE_1 = 16; //证明图片1
    private static final int REQUEST_PROVE_2 = 17; //证明图片2
    private static final int REQUEST_PROVE_3 = 18; //证明图片3
    private static final int REQUEST_PROVE_4 = 19; //证明图片4

    /**
     * Created lazily on the first permission confirmation and reused if the dialog is confirmed
     * again.
     */
    PermissionHelper permissionHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_info_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.apply_special_card);
        getRightButton().setText(R.string.submit);

        // When both extras are present, the stored application block runs second, so its paperName
        // replaces the one taken from the main card.
        Intent intent = getIntent();
        if (intent.hasExtra("maincardModel")){
            maincard = (MaincardModel) intent.getSerializableExtra("maincardModel");
            isinhandimgLinear.setVisibility(View.VISIBLE);
            paperName = maincard.getPapername();
        }
        // Either extra makes the in-hand ID row visible. That visibility is then used as the flag
        // that makes the in-hand photo required during validation and that makes submit upload it.
        if (intent.hasExtra("applyCardModel")){
            applyCard = (ApplyCardModel) intent.getSerializableExtra("applyCardModel");
            isinhandimgLinear.setVisibility(View.VISIBLE);
            // The stored avatar is loaded from a mid-size URL, while the ID and proof images use
            // the plain URL. The stored values are keys that OssManager turns into addresses.
            ImageLoader2.displayTransformed(this, OssManager.getInstance().getMidUrl(applyCard.getAvatar()), new ContextTransformation(this), avatarImg);
            // Any stored gender other than 1 displays as female, for example 0 or 2.
            if (applyCard.getGender()==1){
                genderTxt.setText(R.string.male);
            } else {
                genderTxt.setText(R.string.female);
            }
            nameTypeTxt.setText(applyCard.getCardname());
            nameExt.setText(applyCard.getRealname());
            numberExt.setText(applyCard.getIdno());
            ImageLoader2.display(this, OssManager.getInstance().getUrl(applyCard.getCardimga()),  idPositiveImg);
            ImageLoader2.display(this, OssManager.getInstance().getUrl(applyCard.getCardimgb()),  idNegativeImg);
            if (!StringUtils.isEmpty(applyCard.getInhandimg())) {
                ImageLoader2.display(this, OssManager.getInstance().getUrl(applyCard.getInhandimg()), idHanderedImg);
            }
            // Only the first proof slot is prefilled from the stored application. Slots 2 to 4
            // show their stored images only through the long-press preview.
            if (!StringUtils.isEmpty(applyCard.getOtherimg())){
                ImageLoader2.display(this, OssManager.getInstance().getUrl(applyCard.getOtherimg()), proveImg);
            }
            paperName = applyCard.getPapername();
        }

        // When camera permission is missing, an explanation dialog comes first. Confirming starts
        // the system request, and cancelling closes the screen, so the form is not used without
        // that choice being made.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            ChoiceDialog.show(CardInfoEditActivity.this, "根据各市县公交票价优惠及卡片办理相关政策要求，需要您提供相片、身份证、学生证等相关证件办理公交卡，办理后方能享受相应的优惠。为了让您能享受相应的公交优惠，我们将获取您的相机、相册权限，识别身份证、其他证件等信息，如若您同意，请点击“确认”，如若您不同意将不能享受相应的优惠。", new ChoiceDialog.PayWayDialogListener() {
                @Override
                public void onConfirm() {

                    if (permissionHelper == null) {
                        permissionHelper = new PermissionHelper(CardInfoEditActivity.this);
                    }
                    // Granting needs no action because the form is already laid out. Denial shows
                    // an error and finishes the activity.
                    permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                        }

                        @Override
                        public void onDenied() {
                            ToastUtil.showError(CardInfoEditActivity.this, (int) R.string.home_permission_denied);
                            CardInfoEditActivity.this.finish();
                        }
                    });
                    permissionHelper.request(new String[]{Manifest.permission.CAMERA});
                }

                @Override
                public void onCancel() {
                    CardInfoEditActivity.this.finish();
                }
            });
        }
    }

    @OnClick({R.id.genderGridLayout, R.id.avatarGridLayout, R.id.idPositiveImg, R.id.idNegativeImg, R.id.idHanderedImg, R.id.titleRightBtn
    , R.id.personHanderedCorrectImg, R.id.personHanderedErrorImg
    , R.id.idTypeLinear, R.id.proveImg, R.id.proveImg2, R.id.proveImg3, R.id.proveImg4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatarGridLayout: //编辑头像
                PhotoPicker.pickPhotos(this, 1, REQUEST_AVATAR);
                break;
            case R.id.genderGridLayout: //编辑性别
                // Preselects the current gender in the chooser. Empty text gives -1, meaning
                // nothing is checked, text equal to the male string gives 0, and any other text
                // gives 1.
                int defaultIndex = TextUtils.isEmpty(genderTxt.getText()) ? -1 : (genderTxt.getText().equals(getString(R.string.male)) ? 0 : 1);
                final CharSequence[] genders = {getString(R.string.male), getString(R.string.female)};
                ChoiceDialog.show(this, getString(R.string.gender_edit), genders, defaultIndex, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        genderTxt.setText(genders[which]);
                    }
                });
                break;
            case R.id.idPositiveImg: //身份证正面
                PhotoPicker.pickPhotos(this, 1, REQUEST_ID_POSITIVE);
                break;
            case R.id.idNegativeImg: //身份证反面
                PhotoPicker.pickPhotos(this, 1, REQUEST_ID_NEGATIVE);
                break;
            case R.id.personHanderedCorrectImg:
                new PhotoViewDialog().show(this, R.mipmap.bg_id_correct);
                break;
            case R.id.personHanderedErrorImg:
                new PhotoViewDialog().show(this, R.mipmap.bg_id_error);
                break;
            case R.id.idHanderedImg: //手持身份证
                PhotoPicker.pickPhotos(this, 1, REQUEST_ID_IN_HAND);
                break;
            case R.id.titleRightBtn://提交修改
                checkCardInfo();
                break;

            case R.id.idTypeLinear://证件选择
                // The available document types come from maincard, or from the stored application
                // when one is edited, as a comma-separated list.
                if (paperName == null) {
                    break;
                }
                // For example "A,B" gives two choices. An empty paperName gives one blank choice,
                // since splitting an empty string returns one empty element.
                String[] papers = paperName.split(",");
                if (papers != null && papers.length > 0) {
                    ChoiceDialog.show(CardInfoEditActivity.this, getString(R.string.card_apply_tip10), papers, new ChoiceDialog.ChoiceListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            // The chosen document type is written into nameTypeTxt, which
                            // validation requires and submit sends as the card name argument.
                            CardInfoEditActivity.this.nameTypeTxt.setText(papers[which]);
                        }
                    });
                }
                break;
            case R.id.proveImg:
                PhotoPicker.pickPhotos(this, 1, REQUEST_PROVE_1);
                break;
            case R.id.proveImg2:
                PhotoPicker.pickPhotos(this, 1, REQUEST_PROVE_2);
                break;
            case R.id.proveImg3:
                PhotoPicker.pickPhotos(this, 1, REQUEST_PROVE_3);
                break;
            case R.id.proveImg4:
                PhotoPicker.pickPhotos(this, 1, REQUEST_PROVE_4);
                break;
        }
    }



    /**
     * The long press previews whatever the slot currently holds. A path picked in this session
     * wins over the stored application's key, and the stored key is passed to the dialog as is.
     */
    @OnLongClick({R.id.idPositiveImg, R.id.idNegativeImg, R.id.idHanderedImg, R.id.proveImg, R.id.proveImg2, R.id.proveImg3, R.id.proveImg4})
    public boolean OnLongClick(View v) {
        PhotoViewDialog photoViewDialog = new PhotoViewDialog();
        switch (v.getId()) {
            case R.id.idPositiveImg:
                if (!StringUtils.isEmpty(positivePath)) {
                    photoViewDialog.show(this, positivePath);
                } else if (applyCard != null && !StringUtils.isEmpty(applyCard.getCardimga())) {
                    photoViewDialog.show(this, applyCard.getCardimga());
                }
                // Returns true for every handled view even when there is nothing to show, so the
                // long press is consumed and no click follows it. Other views return false.
                return true;
            case R.id.idNegativeImg:
                if (!StringUtils.isEmpty(negativePath)) {
                    photoViewDialog.show(this, negativePath);
                } else if (applyCard != null && !StringUtils.isEmpty(applyCard.getCardimgb())) {
                    photoViewDialog.show(this, applyCard.getCardimgb());
                }
                return true;
            case  R.id.idHanderedImg:
                if (!StringUtils.isEmpty(inHandPath)) {
                    photoViewDialog.show(this, inHandPath);
                } else if (applyCard != null && !StringUtils.isEmpty(applyCard.getInhandimg())) {
                    photoViewDialog.show(this, applyCard.getInhandimg());
                }
                return true;
            case R.id.proveImg:
                if (!StringUtils.isEmpty(provePath1)) {
                    photoViewDialog.show(this, provePath1);
                } else if (applyCard != null && !StringUtils.isEmpty(applyCard.getOtherimg())) {
                    photoViewDialog.show(this, applyCard.getOtherimg());
                }
                return true;
            case R.id.proveImg2:
                if (!StringUtils.isEmpty(provePath2)) {
                    photoViewDialog.show(this, provePath2);
                } else if (applyCard != null && !StringUtils.isEmpty(applyCard.getOtherimg2())) {
                    photoViewDialog.show(this, applyCard.getOtherimg2());
                }
                return true;
            case R.id.proveImg3:
                if (!StringUtils.isEmpty(provePath3)) {
                    photoViewDialog.show(this, provePath3);
                } else if (applyCard != null && !StringUtils.isEmpty(applyCard.getOtherimg3())) {
                    photoViewDialog.show(this, applyCard.getOtherimg3());
                }
                return true;
            case R.id.proveImg4:
                if (!StringUtils.isEmpty(provePath4)) {
                    photoViewDialog.show(this, provePath4);
                } else if (applyCard != null && !StringUtils.isEmpty(applyCard.getOtherimg4())) {
                    photoViewDialog.show(this, applyCard.getOtherimg4());
                }
                return true;
        }
        return false;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Each image slot relies only on the returned Intent being
        // non-null and takes the first entry of its "SELECTED_PHOTOS" list, because every picker
        // call asks for exactly one photo.
        switch (requestCode) {
            case REQUEST_AVATAR://头像图片
                if (data != null) {
                    avatarPath = data.getStringArrayListExtra("SELECTED_PHOTOS")
                            .get(0);
                    // The cache flag is false here so that a newly picked avatar is not replaced
                    // by a cached copy of an earlier one.
                    ImageLoader2.displayTransformedWithCacheFlag(this, avatarPath, false, new ContextTransformation(this), avatarImg);
                }
                break;
            // The crop result ignores the returned Intent. It reads the fixed "crop_file.jpg"
            // location and takes it as the avatar only if that file exists.
            case 1001://头像图片裁剪
                Uri cropUri = ImageFileUtil.getCropUri(this, "crop_file.jpg");
                if (cropUri != null && new File(cropUri.getPath()).exists()) {
                    avatarPath = cropUri.getPath();
                    ImageLoader2.displayTransformedWithCacheFlag(this, avatarPath, false, new ContextTransformation(this), avatarImg);
                }
                break;
            case REQUEST_ID_POSITIVE: //身份证正面
                if (data != null) {
                    positivePath = data.getStringArrayListExtra("SELECTED_PHOTOS")
                            .get(0);
                    ImageLoader2.display(this,  positivePath, idPositiveImg);
                }
                break;
            case REQUEST_ID_NEGATIVE://身份证反面
                if (data != null) {
                    negativePath = data.getStringArrayListExtra("SELECTED_PHOTOS")
                            .get(0);
                    ImageLoader2.display(this,  negativePath, idNegativeImg);
                }
                break;
            case REQUEST_ID_IN_HAND://手持身份证
                if (data != null) {
                    inHandPath = data.getStringArrayListExtra("SELECTED_PHOTOS")
                            .get(0);
                    ImageLoader2.display(this,  inHandPath, idHanderedImg);
                }
                break;
            case REQUEST_PROVE_1://证明1
                if (data != null) {
                    provePath1 = data.getStringArrayListExtra("SELECTED_PHOTOS")
                            .get(0);
                    ImageLoader2.display(this,  provePath1, proveImg);
                }
                break;
            case REQUEST_PROVE_2://证明2
                if (data != null) {
                    provePath2 = data.getStringArrayListExtra("SELECTED_PHOTOS")
                            .get(0);
                    ImageLoader2.display(this,  provePath2, proveImg2);
                }
                break;
            case REQUEST_PROVE_3://证明3
                if (data != null) {
                    provePath3 = data.getStringArrayListExtra("SELECTED_PHOTOS")
                            .get(0);
                    ImageLoader2.display(this,  provePath3, proveImg3);
                }
                break;
            case REQUEST_PROVE_4://证明4
                if (data != null) {
                    provePath4 = data.getStringArrayListExtra("SELECTED_PHOTOS")
                            .get(0);
                    ImageLoader2.display(this,  provePath4, proveImg4);
                }
                break;
        }
    }



    /**
     * 校验办卡信息
     */
    private void checkCardInfo() {
        // Each check stops at the first failure and shows one tip, in field order. The image
        // checks are skipped entirely when a stored application exists, because submit reuses its
        // stored keys.
        if (TextUtils.isEmpty(avatarPath) && applyCard==null) {
            ToastUtil.show(this, R.string.card_apply_tip1);
            return;
        }
        if (TextUtils.isEmpty(nameExt.getText().toString())) { //姓名
            ToastUtil.show(this, R.string.card_apply_tip2);
            return;
        }
        if (TextUtils.isEmpty(genderTxt.getText().toString())) { //性别
            ToastUtil.show(this, R.string.card_apply_tip3);
            return;
        }
        final String idNo = numberExt.getText().toString();
        if (TextUtils.isEmpty(idNo)) { //身份证号
            ToastUtil.show(this, R.string.card_apply_tip4);
            return;
        }
        if (TextUtils.isEmpty(nameTypeTxt.getText().toString())) { //卡名
            ToastUtil.show(this, R.string.card_apply_tip10);
            return;
        }
        if (TextUtils.isEmpty(positivePath) && applyCard==null) { //身份证正面
            ToastUtil.show(this, R.string.card_apply_tip5);
            return;
        }
        if (TextUtils.isEmpty(negativePath) && applyCard==null) {//身份证反面
            ToastUtil.show(this, R.string.card_apply_tip6);
            return;
        }
        // The in-hand photo is required only while its row is visible, which happens when either
        // starting extra was present.
        if (isinhandimgLinear.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(inHandPath)&& applyCard==null) {//手持身份证
            ToastUtil.show(this, R.string.card_apply_tip7);
            return;
        }
        if (proveRequired==1 && TextUtils.isEmpty(provePath1) && applyCard==null){
            ToastUtil.show(this, R.string.card_apply_tip9);
            return;
        }

        // The dialog stays open through the ID check and the submit task. It is dismissed on the
        // check's failure branches or in submitApply's result handler.
        LoadingDialog.show(this);

        // The call runs off the main thread, and onResult receives its return value. Failures are
        // returned as the exception object instead of being thrown, so onResult tells the outcomes
        // apart with instanceof.
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                MainCardApi mainCardApi = new MainCardApi();
                try {
                    return (T) mainCardApi.checkCard(idNo);
                }
                catch (ApiException e){
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T data) {
                // The application is submitted only when the check reports isrealcard 0. Any other
                // value means the ID number already holds a real-name card, so the flow stops with
                // an error and closes the dialog.
                if (data instanceof CheckCardModel  ){
                    CheckCardModel ccm = (CheckCardModel) data;
                    if (ccm.getIsrealcard() == 0){
                        submitApply();
                    }else {
                        ToastUtil.showError(CardInfoEditActivity.this, "根据输入的证件号码查询到您已办理实名公交卡，请前往营业厅注销实名公交卡后重新提交申请");
                        LoadingDialog.dismiss(CardInfoEditActivity.this);
                    }
                }else if (data instanceof ApiException){
                    ApiException e = (ApiException) data;
                    ToastUtil.showError(CardInfoEditActivity.this, e.getMessage());
                    LoadingDialog.dismiss(CardInfoEditActivity.this);
                }
            }
        }));
    }

    /**
     * 提交申请办卡
     */
    public void submitApply(){
        // The uploads run in a fixed order: avatar, ID front, ID back, in-hand photo, then proof
        // images 1 to 4. The first failed upload returns its error string, so later images are not
        // uploaded and no application is sent.
        getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                try {
                    MainCardApi mainCardApi = new MainCardApi();
                    // The in-hand and proof URLs start as empty strings, not null. Slots that are
                    // hidden, or that have nothing picked and nothing stored, are therefore sent
                    // as "".
                    String avatarUrl = null;
                    String positiveUrl = null;
                    String negativeUrl = null;
                    String inHandUrl = "";
                    String provePath1Url = ""; //证明1
                    String provePath2Url = ""; //证明2
                    String provePath3Url = ""; //证明3
                    String provePath4Url = ""; //证明4
                    if (!TextUtils.isEmpty(avatarPath)) { //上传头像
                        try {
                            avatarUrl = OssManager.getInstance().uploadImageFile(avatarPath);
                        } catch (ClientException e) {
                            e.printStackTrace();
                            return (T) getString(R.string.card_apply_error1);
                        } catch (ServiceException e) {
                            e.printStackTrace();
                            return (T) getString(R.string.card_apply_error1);
                        }
                    }else {
                        // This is reached only with a stored application, because checkCardInfo
                        // rejects an empty avatarPath when applyCard is null.
                        avatarUrl = applyCard.getAvatar();
                    }
                    if (!TextUtils.isEmpty(positivePath)) { //上传身份证正面
                        try {
                            positiveUrl = OssManager.getInstance().uploadImageFile(positivePath);
                        } catch (ClientException e) {
                            e.printStackTrace();
                            return (T) getString(R.string.card_apply_error2);
                        } catch (ServiceException e) {
                            e.printStackTrace();
                            return (T) getString(R.string.card_apply_error2);
                        }
                    }else {
                        positiveUrl = applyCard.getCardimga();
                    }
                    if (!TextUtils.isEmpty(negativePath)) { //上传身份证反面
                        try {
                            negativeUrl = OssManager.getInstance().uploadImageFile(negativePath);
                        } catch (ClientException e) {
                            e.printStackTrace();
                            return (T) getString(R.string.card_apply_error3);
                        } catch (ServiceException e) {
                            e.printStackTrace();
                            return (T) getString(R.string.card_apply_error3);
                        }
                    }else {
                        negativeUrl = applyCard.getCardimgb();
                    }
                    // The in-hand image is uploaded or copied from the stored application only
                    // while its row is visible. Otherwise inHandUrl stays "".
                    if (isinhandimgLinear.getVisibility() == View.VISIBLE) {
                        if (!TextUtils.isEmpty(inHandPath)) { //上传手持身份证
                            try {
                                inHandUrl = OssManager.getInstance().uploadImageFile(inHandPath);
                            } catch (ClientException e) {
                                e.printStackTrace();
                                return (T) getString(R.string.card_apply_error4);
                            } catch (ServiceException e) {
                                e.printStackTrace();
                                return (T) getString(R.string.card_apply_error4);
                            }
                        }else {
                            inHandUrl = applyCard.getInhandimg();
                        }
                    }
                    if (!TextUtils.isEmpty(provePath1)) {
                        try {
                            provePath1Url = OssManager.getInstance().uploadImageFile(provePath1);
                        } catch (ClientException e) {
                            e.printStackTrace();
                            return (T) getString(R.string.card_apply_error5);
                        } catch (ServiceException e) {
                            e.printStackTrace();
                            return (T) getString(R.string.card_apply_error5);
                        }
                    }else {
                        // Without a stored application, an unpicked proof slot keeps its ""
                        // default.
                        if (applyCard!=null) {
                            provePath1Url = applyCard.getOtherimg();
                        }
                    }
                    if (!TextUtils.isEmpty(provePath2)) { //上传证明图片
                        try {
                            provePath2Url = OssManager.getInstance().uploadImageFile(provePath2);
                        } catch (ClientException e) {
                            e.printStackTrace();
                            return (T) getString(R.string.card_apply_error5);
                        } catch (ServiceException e) {
                            e.printStackTrace();
                            return (T) getString(R.string.card_apply_error5);
                        }
                    }else {
                        if (applyCard!=null) {
                            provePath2Url = applyCard.getOtherimg2();
                        }
                    }
                    if (!TextUtils.isEmpty(provePath3)) { //上传证明图片
                        try {
                            provePath3Url = OssManager.getInstance().uploadImageFile(provePath3);
                        } catch (ClientException e) {
                            e.printStackTrace();
                            return (T) getString(R.string.card_apply_error5);
                        } catch (ServiceException e) {
                            e.printStackTrace();
                            return (T) getString(R.string.card_apply_error5);
                        }
                    }else {
                        if (applyCard!=null) {
                            provePath3Url = applyCard.getOtherimg3();
                        }
                    }
                    if (!TextUtils.isEmpty(provePath4)) { //上传证明图片
                        try {
                            provePath4Url = OssManager.getInstance().uploadImageFile(provePath4);
                        } catch (ClientException e) {
                            e.printStackTrace();
                            return (T) getString(R.string.card_apply_error5);
                        } catch (ServiceException e) {
                            e.printStackTrace();
                            return (T) getString(R.string.card_apply_error5);
                        }
                    }else {
                        if (applyCard!=null) {
                            provePath4Url = applyCard.getOtherimg4();
                        }
                    }

                    // Rechecks the required keys after upload or fallback, which catches an upload
                    // that returned an empty URL or a stored application missing a key.
                    if (TextUtils.isEmpty(avatarUrl)) {
                        return (T) getString(R.string.card_apply_error1);
                    }
                    if (TextUtils.isEmpty(positiveUrl)) {
                        return (T) getString(R.string.card_apply_error2);
                    }
                    if (TextUtils.isEmpty(negativeUrl)) {
                        return (T) getString(R.string.card_apply_error3);
                    }
                    if (isinhandimgLinear.getVisibility() == View.VISIBLE
                            && TextUtils.isEmpty(inHandUrl)) {
                        return (T) getString(R.string.card_apply_error4);
                    }

                    //性别：男为1，女为0，其他为2
                    String gender = genderTxt.getText().toString();
                    // The gender text is compared with these literal characters. Text that holds
                    // anything else, including a resource string that differs from them, is sent
                    // as 2.
                    final int sex;
                    switch (gender) {
                        case "男":
                            sex = 1;
                            break;
                        case "女":
                            sex = 0;
                            break;
                        default:
                            sex = 2;
                    }

                    // The main card id is preferred, then the stored application's main card id,
                    // and 0 when neither exists.
                    int cardid = 0;
                    if (maincard!=null && maincard.getId()!=null){
                        cardid = maincard.getId();
                    } else if (applyCard!=null && applyCard.getMaincardid()!=null){
                        cardid = applyCard.getMaincardid();
                    }

                    // The text fields are read again here rather than reusing the values from
                    // checkCardInfo, so they hold whatever is in the form when this task runs.
                    return (T) mainCardApi.applyCard(nameExt.getText().toString(), avatarUrl, nameTypeTxt.getText().toString(), numberExt.getText().toString(), sex, positiveUrl, negativeUrl, inHandUrl, cardid, provePath1Url, provePath2Url, provePath3Url, provePath4Url);
                }
                catch (ApiException e){
                    e.printStackTrace();
                    // The exception is returned as a value and reaches onResult's final branch,
                    // which maps it through ResponseCodes.
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T data) {
                // The dialog is closed first so that every result path below ends with it
                // dismissed. A CommonModel with a non-zero code closes the dialog and shows
                // the response message.
                LoadingDialog.dismiss(CardInfoEditActivity.this);
                if (data instanceof CommonModel) {
                    CommonModel response = (CommonModel) data;
                    if (response.getCode() ==0) {
                        // The notify event is posted only when a stored application was edited,
                        // which lets listeners refresh. A new application only sets RESULT_OK and
                        // finishes.
                        if (getIntent().hasExtra("applyCardModel")) {
                            EventBus.getDefault().post(new ApplyCardNotifyEvent());
                        }
                        ToastUtil.show(CardInfoEditActivity.this, getString(R.string.card_apply_tip8));
                        setResult(RESULT_OK);
                        CardInfoEditActivity.this.finish();
                    } else {
                        ToastUtil.show(CardInfoEditActivity.this, ResponseCodes.responseCode(response.getCode()));
                    }
                } else if (data instanceof String) {
                    // Strings are upload or missing-key messages from call(). A message equal to
                    // the issocial or isrealcard resource text is shown in a dialog, and any other
                    // message is shown as a toast.
                    String msg = String.valueOf(data);
                    if (msg.equals(getString(R.string.issocial)) || msg.equals(getString(R.string.isrealcard))) {
                        ChoiceDialog.show(CardInfoEditActivity.this, msg);
                    } else {
                        ToastUtil.show(CardInfoEditActivity.this, msg);
                    }
                }
                else{
                    // Reached for a returned ApiException or any other value, which ResponseCodes
                    // turns into a message.
                    ToastUtil.show(CardInfoEditActivity.this, ResponseCodes.responseCode(data));
                }
            }
        }));
    }

}
