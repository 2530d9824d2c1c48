/*
 * Shows a QR code for the logged-in user at full screen brightness, with the window kept out of
 * screenshots. Each code starts with a balance check: if the balance is at or above the user's
 * limit, a code is requested, its bytes are decoded and drawn as a QR bitmap; otherwise the image
 * is blanked and a recharge prompt appears. Each time showQrCode runs it queues MSG_REFRESH_QR on
 * the activity handler 50 seconds later, and handleMessage turns that into a new balance check, so
 * the code renews until onDestroy removes the pending message. Manual refresh taps join the same
 * cycle, and an NFC reminder dialog may be shown on creation.
 */
package com.alronor.sanyawallet.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lms.support.log.AppLogger;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.task.TaskRequest;
import com.lms.support.util.ScreenUtil;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.App;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.ui.app.PhotoViewActivity;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.home.fragment.DriveTipFragment;
import com.alronor.sanyawallet.ui.recharge.RechargeActivity;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.codec.ContentDecoder;
import com.alronor.sanyawallet.widget.IconTextView;

import io.swagger.client.ApiException;
import io.swagger.client.api.QrcodeApi;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.BalanceModel;
import io.swagger.client.model.QrcodeModel;

import java.io.IOException;
import java.util.Hashtable;

public class DriveByQrActivity extends BaseActivity {

    /**
     * Replaced in onCreate by 7/11 of the screen width, which serves as both the image view size
     * and the requested QR size.
     */
    int qrSize = 400;

    @BindView(R.id.avatarImg)
    ImageView avatarImg;
    @BindView(R.id.nameTxt)
    IconTextView nameTxt;
    @BindView(R.id.qrImg)
    ImageView qrImg;
    @BindView(R.id.cityTxt)
    TextView cityTxt;

    UserModel user;

    /**
     * 50,000 ms between a drawn code and the automatic re-check that replaces it.
     */
    public static final int QR_REFRESH_DELAY_MS = 50 * 1000;

    public static final int MSG_REFRESH_QR = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        nfcDialog = new CloseNFCDialog();
        setWindowBrightness(this, 255);
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getSupportActionBar().setElevation(0);
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(R.string.drive_by_qr);
        getRightButton().setText(R.string.refresh);
        user = new UserManager().getUser();
        showUserInfo();

        // Integer arithmetic: a 1080 px wide screen gives 1080 * 7 / 11 = 687 px for a square
        // image view.
        qrSize = ScreenUtil.getScreenWidth(this) * 7 / 11;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(qrSize, qrSize);
        qrImg.setLayoutParams(layoutParams);
        checkBalance();
        //NFC已开启时提示关闭
        if (isNfcEnabled(this)) {
            if (UserSession.getInstance().getNfcStatus() == 1) {
                nfcDialog.showDialog(this);
            }
        }
    }

    /**
     * Created in onCreate before the NFC check can show it.
     */
    private CloseNFCDialog nfcDialog;

    @OnClick({R.id.qrImg, R.id.titleRightBtn, R.id.qrTip2Txt, R.id.avatarImg,R.id.scanTipTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the code, the title's right button or the tip text all restart the cycle
            // with a fresh balance check.
            case R.id.qrImg:
            case R.id.titleRightBtn:
            case R.id.qrTip2Txt:
                checkBalance();
                break;
            case R.id.avatarImg:
                // user comes from UserManager and may be null; the viewer receives the raw avatar
                // value, whereas showUserInfo resolves it through OssManager first.
                if (user != null) {
                    Intent intent = new Intent(this, PhotoViewActivity.class);
                    intent.putExtra("key", user.getAvatar());
                    startActivity(intent);
                }
                break;
            case R.id.scanTipTxt:
                DriveTipFragment driveTipFragment = new DriveTipFragment();
                driveTipFragment.show(getSupportFragmentManager(),"DriveTipFragment");
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The only message handled here is the delayed refresh queued by showQrCode.
        if (msg.what == MSG_REFRESH_QR) {
            checkBalance();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drive_by_qr;
    }

    /**
     * 检查账户余额
     */
    private void checkBalance() {
        // The loading dialog shown here stays up through requestQrCode when the balance is
        // sufficient, and that method's onPostExecute dismisses it. The background call returns an
        // ApiException instead of throwing it, so onPostExecute branches on the result's type.
        LoadingDialog.show(this);
        final TaskCallable callable = new TaskCallable() {
            public <T> T doInBackground() {
                UserApi2 userApi = new UserApi2();
                try {
                    return (T) userApi.getBalance();
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            public <T> void onPostExecute(T result) {
                if (result instanceof BalanceModel) {
                    BalanceModel balanceModel = (BalanceModel) result;
                    // The limit is passed through centsToYuan for the message, so both values are
                    // handled as cents: with a limit of 500, a balance of 499 is refused and 500
                    // is accepted.
                    if (balanceModel.getBalance().intValue() >= user.getLimitbalance().intValue()) {
                        requestQrCode();
                    } else {
                        LoadingDialog.dismiss(DriveByQrActivity.this);
                        // Loading the white color resource replaces any code still on screen so an
                        // earlier one is not left showing.
                        Glide.with(DriveByQrActivity.this).load(R.color.white).into(qrImg);
                        ChoiceDialog.show(DriveByQrActivity.this, "获取乘车码失败", "余额低于" + TextFormatter.centsToYuan(user.getLimitbalance()) + "元，无法使用乘车码乘车，" + "现在去充值吧～", "取消", "充值", new ChoiceDialog.PayWayDialogListener() {
                            public void onConfirm() {
                                Intent intent = new Intent(DriveByQrActivity.this, RechargeActivity.class);
                                startActivity(intent);
                            }

                            public void onCancel() {
                            }
                        });
                    }
                } else if (result instanceof ApiException) {
                    ApiException e = (ApiException) result;
                    LoadingDialog.dismiss(DriveByQrActivity.this);
                    Glide.with(DriveByQrActivity.this).load(R.color.white).into(qrImg);
                    ToastUtil.show(DriveByQrActivity.this, "获取乘车码失败请点击重新获取乘车码～");
                }
            }
        };
        TaskRequest taskRequest = new TaskRequest(callable);
        getTaskExecutor().execute(taskRequest);
    }


    private void requestQrCode() {
        TaskCallable callable = new TaskCallable() {
            public <T> T doInBackground() {
                QrcodeApi qrcodeApi = new QrcodeApi();
                try {
                    return (T) qrcodeApi.getQrcodeInfo(1);
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            public <T> void onPostExecute(T result) {
                // Dismisses the dialog opened by checkBalance in every outcome.
                LoadingDialog.dismiss(DriveByQrActivity.this);
                if (result instanceof QrcodeModel) {
                    QrcodeModel qrcodeModel = (QrcodeModel) result;
                    String content = null;
                    try {
                        byte[] contentBytes = ContentDecoder.getInstance().fetchBytes(qrcodeModel.getQrcodeurl());
                        // ISO-8859-1 maps each byte 0-255 to one char, so the decoded bytes
                        // survive the String round trip, and encodeQr, using the same charset,
                        // writes them back into the QR unchanged.
                        content = new String(contentBytes, "ISO-8859-1");
                    } catch (IOException e) {
                        ToastUtil.show(DriveByQrActivity.this, "解码出错,请刷新");
                    }
                    // If decoding threw, content is still null; encodeQr then throws on it, the
                    // catch-all in showQrCode blanks the image, and the next refresh is still
                    // queued.
                    showQrCode(content);
                } else if (result instanceof ApiException) {
                    ApiException e = (ApiException) result;
                    ToastUtil.show(DriveByQrActivity.this, e.getMessage());
                }
            }
        };
        TaskRequest taskRequest = new TaskRequest(callable);
        getTaskExecutor().execute(taskRequest);
    }

    private void showQrCode(String url) {
        try {
            String data = url;
            Bitmap bitmap = encodeQr(data);
            qrImg.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            Glide.with(DriveByQrActivity.this).load(R.color.white).into(qrImg);
        } catch (Exception e) {
            e.printStackTrace();
            Glide.with(DriveByQrActivity.this).load(R.color.white).into(qrImg);
        } finally {
            // Removing before sending keeps at most one refresh pending, even when manual taps
            // draw codes in between.
            getHandler().removeMessages(MSG_REFRESH_QR);
            getHandler().sendEmptyMessageDelayed(MSG_REFRESH_QR, QR_REFRESH_DELAY_MS);
        }
    }

    public Bitmap encodeQr(String contents) throws WriterException {
        AppLogger.getInstance().d("qrcode length:%d", contents.length());
        Bitmap bitmap = null;
        Hashtable<EncodeHintType, Object> hashtable = new Hashtable<>();
        // MARGIN 2 leaves a quiet zone of 2 modules; ZXing scales the matrix to at least qrSize by
        // qrSize, so the width and height read below may be larger.
        hashtable.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
        hashtable.put(EncodeHintType.MARGIN, 2);
        BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, qrSize, qrSize, hashtable);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Unset entries stay 0, which is fully transparent in ARGB_8888, so light modules show
        // whatever lies behind the image view while dark modules are opaque black.
        int[] data = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    data[y * width + x] = Color.BLACK;
                }
            }
        }
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(data, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private void showUserInfo() {
        // The stored avatar value is turned into a URL by OssManager before loading.
        String avatarPath = OssManager.getInstance().getMidUrl(user.getAvatar());
        ImageLoader2.displayAvatar(this, avatarPath, avatarImg);
        CharSequence spannableString;
        spannableString = TextFormatter.buildGenderSpan(App.getInstance(), user.getNickname(false),
                user.getGender());
        nameTxt.setText(spannableString);

        String city = user.getMaincardname();
        cityTxt.setText("\t" + city);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending refresh so handleMessage does not start a balance check after the
        // activity is gone.
        getHandler().removeMessages(MSG_REFRESH_QR);
    }

    //设置屏幕亮度
    private void setWindowBrightness(Activity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Maps 0..255 onto the window's 0..1 brightness range: 255 gives 1.0 and 128 about 0.50;
        // the override applies only while this window is shown.
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        window.setAttributes(lp);
    }

    /**
     * 判断NFC是否可用且已开启
     */
    public static boolean isNfcEnabled(Context context) {
        // A missing context and a device without an NFC adapter both count as disabled.
        if (context == null) {
            return false;
        }
        NfcAdapter mNfcAdapter = ((NfcManager) context.getSystemService(Context.NFC_SERVICE)).getDefaultAdapter();
        return mNfcAdapter != null && mNfcAdapter.isEnabled();
    }


}
