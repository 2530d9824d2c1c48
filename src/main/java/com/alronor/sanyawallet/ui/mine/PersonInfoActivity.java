/*
 * Shows and edits the signed-in user's profile: avatar, nickname and gender. The user is read from
 * UserManager into the user field and shown in the bound views, then refreshed on later resumes
 * and on UserModel events. Gender changes and avatar uploads or removals run off the UI thread
 * through newTask. Each calls UserApi2.setUserinfo, passing the other two profile values from user
 * unchanged, and on success updates user, saves it via UserManager and posts it on EventBus. A
 * successful gender change is also sent to the shop service as a fire-and-forget GET request.
 */
package com.alronor.sanyawallet.ui.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.lms.support.log.AppLogger;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.app.PhotoViewActivity;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mine.edit.NameEditActivity;
import com.alronor.sanyawallet.util.Base64Codec;
import com.alronor.sanyawallet.util.ImageFileUtil;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.ModelConverter;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.PhotoPicker;

import io.swagger.client.ApiException;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.UsersModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class PersonInfoActivity extends BaseActivity {
    
    /**
     * Cached profile used for display and as the source of the unchanged values in every
     * setUserinfo call. It is replaced by loadUserInfo, onResume and onMessageEvent.
     */
    UserModel user;
    @BindView(R.id.root)
    LinearLayout root;
    
    @BindView(R.id.avatarImg)
    ImageView avatarImg;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.genderTxt)
    TextView genderTxt;
    /**
     * Built on first use in showAvatarPopup and reused afterwards.
     */
    PopupWindow avatarPopup;

    /**
     * Stays false until the first onResume finishes, so that resume skips the reload loadUserInfo
     * already did in onCreate. Later resumes, such as returning from NameEditActivity, reread the
     * stored user.
     */
    boolean resumed2 = false;
    @Override
    protected void onResume() {
        super.onResume();
        if(resumed2){
            user = new UserManager().getUser();
            ImageLoader2.displayAvatar(this, OssManager.getInstance().getMidUrl(user.getAvatar()), avatarImg);
            nameTxt.setText(user.getNickname(false));
            // Gender codes: 1 shows male, 0 shows female, and any other value shows the fixed
            // unset label.
            if (user.getGender() == 1) {
                genderTxt.setText(R.string.male);

            } else if(user.getGender()==0){
                genderTxt.setText(R.string.female);
            }else{
                genderTxt.setText("未设置");
            }

        }

        resumed2 = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before loadUserInfo, which writes into the bound views.
        ButterKnife.bind(this);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.person_info);
        loadUserInfo();
    }

    public void loadUserInfo() {
        user = new UserManager().getUser();
        ImageLoader2.displayAvatar(this, OssManager.getInstance().getMidUrl(user.getAvatar()), avatarImg);
        nameTxt.setText(user.getNickname(false));
        if (user.getGender() == 1) {
            genderTxt.setText(R.string.male);

        } else if(user.getGender()==0){
            genderTxt.setText(R.string.female);
        }else{
            genderTxt.setText("未设置");
        }
        // The listener reads the user field at click time, so it opens whatever avatar is current
        // then, passing it under the extra "key".
        avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user!=null){
                    Intent intent=new Intent(PersonInfoActivity.this, PhotoViewActivity.class);
                    intent.putExtra("key",user.getAvatar());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }
    
    
    @OnClick({R.id.avatarGridLayout, R.id.nameGridLayout, R.id.genderGridLayout})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.avatarGridLayout:
                showAvatarPopup();
                break;
            case R.id.nameGridLayout:
                startActivity(new Intent(this, NameEditActivity.class));
                break;
            case R.id.genderGridLayout:
                // Preselects the dialog row: index 0 (male) when gender is 1, otherwise index 1
                // (female), so an unset gender also starts on female.
                int genderIndex = 1;
                if(user.getGender()==1){
                    genderIndex=0;
                }
                AppLogger.getInstance().d("index:%d",genderIndex);
                final CharSequence[] genderItems ={
                        getString(R.string.male), getString(R.string.female)};
                ChoiceDialog.showSingleChoice(this,getString(R.string.gender_edit), genderItems, genderIndex, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        LoadingDialog.show(PersonInfoActivity.this);
                        // The label changes before the request is sent; onPostExecute restores it
                        // from the unchanged user if the call fails.
                        genderTxt.setText(genderItems[which]);
                        // Maps the chosen row back to a gender code: row 0 gives 1, and row 1
                        // gives 0.
                        final int newGender = which==1?0:1;
                        newTask().execute(new TaskRequest(new TaskCallable() {
                            @Override
                            public<T> T doInBackground() {
                                try {
                                    // Nickname and avatar are resent unchanged, so only gender
                                    // differs. An ApiException is returned as the result instead
                                    // of being thrown.
                                    return (T) new UserApi2().setUserinfo(user.getNickname(false), user.getAvatar(), newGender);
                                } catch (ApiException e) {
                                    e.printStackTrace();
                                    return (T)e;
                                }
                            }

                            @Override
                            public<T> void onPostExecute(T r) {
                                LoadingDialog.dismiss(PersonInfoActivity.this);
                                // Success needs a CommonModel with code 0; an ApiException or a
                                // nonzero code falls to the else branch.
                                if(r instanceof CommonModel && ((CommonModel) r).getCode()==0){
                                        // The shop sync goes out before the local user is updated.
                                        // It reads only the user's uno, which this change does not
                                        // touch.
                                        updateSexRemote(newGender);

                                        ToastUtil.show(PersonInfoActivity.this,R.string.edit_success);
                                        user.setGender(newGender);
                                        UserManager userManager = new UserManager();
                                        userManager.updateUser(user);

                                        // Posting the updated user lets UserModel subscribers
                                        // refresh from the same object.
                                        EventBus.getDefault().post(user);
                                }else{
                                    genderTxt.setText(user.getGender()==1 ? getString(R.string.male) : user.getGender()==0 ? getString(R.string.female) : "未设置");
                                    ToastUtil.show(PersonInfoActivity.this,R.string.edit_gender_error);

                                }
                            }
                        }));

                    }
                });
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 carries the picker's result list under "SELECTED_PHOTOS" and uploads its
        // first path. Code 1001 looks up the crop output file and uploads it only if the file
        // exists on disk.
        switch (requestCode){
            case 1:
                if(data != null){
                    ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    uploadAvatar(photos.get(0));
                }

                break;
            case 1001:
                Uri photoUri = ImageFileUtil.getCropUri(this, "crop_file.jpg");
                if (photoUri != null) {
                    File cropedFile = new File(photoUri.getPath());
                    if (cropedFile.exists()) {
                        uploadAvatar(photoUri.getPath());
                    }
                }
                break;
        }
    }

    /**
     * Runs on the main thread for any posted UserModel and replaces the cached user; only the
     * nickname label is refreshed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserModel userChanged) {
        user = userChanged;
        nameTxt.setText(userChanged.getNickname(false));
    }

    /**
     * Uploads filePath to OSS and saves the resulting URL as the avatar. An empty path skips the
     * upload, so the empty url is sent as the avatar; the delete button passes an empty path for
     * this.
     */
    public void uploadAvatar(final String filePath) {
        LoadingDialog.show(this);
        newTask().execute(new TaskRequest(new TaskCallable() {
            // Result contract: the URL string on success, the caught exception on an OSS or API
            // failure, and null when setUserinfo answers with a nonzero code.
            @Override
            public <T> T doInBackground() {
                String url = "";
                try {
                    if(!TextUtils.isEmpty(filePath)){
                        url = OssManager.getInstance().uploadImageFile(filePath);
                    }
                } catch (ClientException e) {
                    e.printStackTrace();
                    return (T)e;
                } catch (ServiceException e) {
                    e.printStackTrace();
                    return (T)e;
                }

                try {
                    CommonModel result = new UserApi2().setUserinfo(user.getNickname(false), url, user.getGender());
                    if(result.getCode()==0){
                        return (T)url;
                    }

                } catch (ApiException e) {
                    e.printStackTrace();
                    return (T)e;
                }
                return null;
            }

            @Override
            public <T> void onPostExecute(final T r) {
                LoadingDialog.dismiss(PersonInfoActivity.this);
                // Only a String counts as success, including the empty one from deletion. Anything
                // else, an exception or null, is turned into a message by
                // ResponseCodes.responseCode.
                if(r instanceof String){
                    String newUrl = (String)r;
                    ToastUtil.show(PersonInfoActivity.this,R.string.edit_success);
                    user.setAvatar(newUrl);
                    UserManager userManager = new UserManager();
                    userManager.updateUser(user);
                    EventBus.getDefault().post(user);
                    // Shows the URL that OssManager.getMidUrl derives from the stored avatar, the
                    // same form loadUserInfo displays.
                    String fUrl = OssManager.getInstance().getMidUrl(user.getAvatar());
                    ImageLoader2.displayAvatar(PersonInfoActivity.this, fUrl, avatarImg);
                }else{
                    ToastUtil.show(PersonInfoActivity.this,ResponseCodes.responseCode(r));
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * Sends a gender change to the shop service. openid and sex go into a JSON object, which is
     * Base64-encoded into the data query parameter of a GET request, and both callbacks ignore the
     * outcome. A JSONException from put is only printed.
     */
    private void updateSexRemote(int sex){
        try {
            // 同步到商城时 0 改为 2
            if (sex == 0) {
                sex = 2;
            }
            
            JSONObject params = new JSONObject();
            params.put("openid", this.user.getUno());
            params.put("sex", sex);
            
            // The shop host is the "stub.server" setting.
            String url = io.swagger.client.ApiClient.getServer() + "/Api/UserApi/updateSex?data=" + Base64Codec.encode(params.toString().getBytes());
            Request request = new Request.Builder().url(url).build();
            new OkHttpClient().newCall(request);
            // enqueue runs the request asynchronously on OkHttp's dispatcher, so this method
            // returns at once and nothing waits for the reply.
            Call call = new OkHttpClient().newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds the same kind of Base64 JSON GET request as updateSexRemote, with openid and
     * head_pic, against a fixed shop host.
     */
    private void updateHeadPicRemote(String headPic){
        try {
            JSONObject params = new JSONObject();
            params.put("openid", this.user.getUno());
            params.put("head_pic", headPic);

            String url = "http://shop-api.example/Api/UserApi/headPic?data=" + Base64Codec.encode(params.toString().getBytes());
            Request request = new Request.Builder().url(url).build();
            Call call = new OkHttpClient().newCall(request);
            call.enqueue(null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the full-screen avatar popup once and shows it anchored to the bottom of root; later
     * calls only show it again.
     */
    private void showAvatarPopup(){
        // 用于PopupWindow的View
        if(avatarPopup == null){
            View contentView=LayoutInflater.from(PersonInfoActivity.this).inflate(R.layout.pop_chhose,null);
            avatarPopup = new PopupWindow();
            avatarPopup.setContentView(contentView);
            // An alpha of 150 out of 255 makes the content background partly transparent over the
            // screen.
            contentView.getBackground().setAlpha(150);
            // 设置PopupWindow弹出窗体的宽
            avatarPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            // 设置PopupWindow弹出窗体的高
            avatarPopup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            // 设置PopupWindow弹出窗体可点击
            avatarPopup.setFocusable(true);
            avatarPopup.setOutsideTouchable(true);
            // 设置了背景，点back键和其他地方才能使其消失
            avatarPopup.setBackgroundDrawable(new BitmapDrawable());
            // 设置PopupWindow弹出窗体动画效果
            avatarPopup.setAnimationStyle(R.style.popupAnimation);

            TextView tvChoose=contentView.findViewById(R.id.tv_choose);
            TextView tvDelete=contentView.findViewById(R.id.tv_delete);
            TextView tvCancel=contentView.findViewById(R.id.tv_cancel);
            tvChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
                    // With storage permission the picker opens at once. Without it, a consent
                    // dialog opens the picker on confirm and does nothing on cancel.
                    if(EasyPermissions.hasPermissions(PersonInfoActivity.this, perms)){
                        PhotoPicker.pickPhotos(PersonInfoActivity.this, 1, 1);
                    }else{
                        ChoiceDialog.showConfirm(PersonInfoActivity.this, "我们将获取您的相机、相册权限，用于为您提供拍照、上传相册等服务，如若您同意，请点击“确认”，如若您不同意将不能享受相应的服务。", new ChoiceDialog.PayWayDialogListener() {
                            @Override
                            public void onConfirm() {
                                PhotoPicker.pickPhotos(PersonInfoActivity.this, 1, 1);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }
                    // The popup closes right after either branch, even while the consent dialog is
                    // still showing.
                    avatarPopup.dismiss();
                }
            });
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty path makes uploadAvatar skip the file upload and send an empty
                    // avatar.
                    uploadAvatar("");
                    avatarPopup.dismiss();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    avatarPopup.dismiss();

                }
            });
        }
        // 设置popupWindow显示的位置，参数依次是参照View，对齐方式，x轴的偏移量，y轴的偏移量
        avatarPopup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }
}
