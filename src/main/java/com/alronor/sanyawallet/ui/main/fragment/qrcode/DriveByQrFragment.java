/*
 * Shows a ride QR code for the signed-in user and keeps it fresh while the screen is visible. On
 * creation and each time the fragment is shown again, it marks the window secure, raises
 * brightness, shows the user's avatar, name and main card, and starts a load. Each load first
 * clamps the ride count, fetches the balance in the background and compares it with the user's
 * per-ride limit times the ride count. When the balance covers that amount it fetches and decodes
 * the QR payload and draws it as a bitmap; otherwise it blanks the image and offers a recharge.
 * Every drawn code queues a handler message that reloads after one minute, and taps, ride-count
 * changes and being hidden or shown also start, restart or stop that cycle.
 */
package com.alronor.sanyawallet.ui.main.fragment.qrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.lms.support.log.AppLogger;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.ChoiceDialog;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.App;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.UserSession;
import com.alronor.sanyawallet.storage.OrganizationStore;
import com.alronor.sanyawallet.storage.UserManager;
import com.alronor.sanyawallet.model.OrganizationModel;
import com.alronor.sanyawallet.model.UserModel;
import com.alronor.sanyawallet.ui.app.PhotoViewActivity;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.home.CloseNFCDialog;
import com.alronor.sanyawallet.ui.home.fragment.DriveTipFragment;
import com.alronor.sanyawallet.ui.recharge.RechargeActivity;
import com.alronor.sanyawallet.util.DensityUtil;
import com.alronor.sanyawallet.util.ImageLoader2;
import com.alronor.sanyawallet.util.TextFormatter;
import com.alronor.sanyawallet.util.OssManager;
import com.alronor.sanyawallet.util.codec.ContentDecoder;

import io.swagger.client.ApiException;
import io.swagger.client.api.UserApi2;
import io.swagger.client.api.QrcodeApi;
import io.swagger.client.model.BalanceModel;
import io.swagger.client.model.QrcodeModel;

import java.io.IOException;
import java.util.Hashtable;

/**
 *扫码乘车
 */
public class DriveByQrFragment extends BaseFragment {

    /**
     * what value on the fragment's handler that triggers a balance check and QR reload.
     */
    public static final int REFRESH_MESSAGE = 1;
    /**
     * Delay in milliseconds between automatic reloads, i.e. one minute after each drawn code.
     */
    public static final int QR_REFRESH_INTERVAL = 60000;

    @BindView(R.id.avatarImg)
    ImageView avatarImg;
    @BindView(R.id.nameTxt)
    TextView nameTxt;
    @BindView(R.id.cityTxt)
    TextView cityTxt;
    @BindView(R.id.qrImg)
    ImageView qrImg;

    Unbinder unbinder;
    UserModel user;
    /**
     * Pixel side of the square QR image; this default is replaced in onCreateView from the screen
     * width before any code is drawn.
     */
    int qrSize = 400;
    private CloseNFCDialog nfcDialog;
    /**
     * Brightness read before forcing maximum, restored when the fragment is hidden.
     */
    private int originalBrightness;
    //骑数相关
    private int ridingCount = 1;
    /**
     * ridingCount is kept within 1..maxRidingCount by updateCountButtons and clampRidingCount, and
     * is sent with the QR request.
     */
    @BindView(R.id.tv_riding_count)
    TextView mRidingCountTxt;
    /**
     * Upper limit on rides per code; stays 10 unless the stored organization config gives a value
     * of at least 1.
     */
    private int maxRidingCount = 10;
    @BindView(R.id.tv_increase)
    TextView mIncreaseTxt;
    @BindView(R.id.tv_decrease)
    TextView mDecreaseTxt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_drive_by_qr, container, false);
        unbinder = ButterKnife.bind(this, view);

        // FLAG_SECURE keeps the code out of screenshots and the recent-apps preview while it is on
        // screen.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        originalBrightness = DensityUtil.getScreenBrightness(getActivity());//获取原屏幕亮度
        // 255 is the top of the 0..255 brightness range, to help scanners read the code.
        DensityUtil.setScreenBrightness(getActivity(), 255);

        nfcDialog = new CloseNFCDialog();

        user = new UserManager().getUser();
        bindUserInfo();


        // Integer math: on a 1080 px wide screen, 1080 * 7 / 11 = 7560 / 11 = 687 px per side.
        qrSize = DensityUtil.getScreenWidth(getContext()) * 7 / 11;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(qrSize, qrSize);
        qrImg.setLayoutParams(layoutParams);

        // The first load can start before maxRidingCount is read, but ridingCount starts at 1,
        // which clamps the same under any limit.
        loadBalanceAndQrCode();

        //检查是否打开NFC
        if (isNfcEnabled(getContext()) && UserSession.getInstance().getCloseNfcTipFlag() == 1) {
            // Shown only when NFC is on and the stored session flag equals 1.
            nfcDialog.showDialog(getActivity());
        }
        //获取后台配置的单笔最大的骑数
        loadMaxRidingCount();
        // Runs after loadMaxRidingCount so the increase button is disabled against the configured
        // limit, not the default.
        updateCountButtons();

        return view;
    }

    /**
     * Any exception while loading or reading the config is swallowed, leaving the current limit in
     * place; a value below 1 is ignored for the same reason.
     */
    private void loadMaxRidingCount() {
        try {
            OrganizationModel organizationModel = OrganizationStore.load();
            if (organizationModel == null) return;
            if (organizationModel.getMaxByCount() >= 1){
                maxRidingCount = organizationModel.getMaxByCount();
            }
        }catch (Exception e){

        }
    }

    /**
     * Clamps ridingCount into 1..maxRidingCount and greys out and disables whichever button would
     * leave that range, e.g. with a limit of 10 and a count of 10 only decrease stays active.
     * Exceptions, such as unbound views, are swallowed.
     */
    private void updateCountButtons() {
        //控制骑车数量增减按钮状态
        try {
            if (ridingCount <= 1){
                ridingCount = 1;
                mDecreaseTxt.setClickable(false);
                mDecreaseTxt.setTextColor(Color.GRAY);
            }else {
                mDecreaseTxt.setClickable(true);
                mDecreaseTxt.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
            }

            if (ridingCount >= maxRidingCount){
                ridingCount = maxRidingCount;
                mIncreaseTxt.setClickable(false);
                mIncreaseTxt.setTextColor(Color.GRAY);
            }else {
                mIncreaseTxt.setClickable(true);
                mIncreaseTxt.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
            }

            mRidingCountTxt.setText(String.valueOf(ridingCount));
        }catch (Exception e){

        }


    }

    /**
     * One handler for all bound taps, told apart by view id.
     */
    @OnClick({R.id.avatarImg, R.id.rechargeTxt, R.id.scanTipTxt, R.id.qrTip2Txt,R.id.qrImg,R.id.tv_decrease,R.id.tv_increase,R.id.tv_riding_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatarImg: {
                if (user != null) {
                    Intent intent = new Intent(getActivity(), PhotoViewActivity.class);
                    // Passes the raw avatar value; the header image instead resolves it through
                    // OssManager first.
                    intent.putExtra("key", user.getAvatar());
                    startActivity(intent);
                }
                break;
            }
            case R.id.rechargeTxt: {
                RechargeActivity.start(getActivity());
                break;
            }
            case R.id.scanTipTxt: {
                new DriveTipFragment().show(getActivity().getSupportFragmentManager(), "DriveTipFragment");
                break;
            }
            case R.id.qrTip2Txt:
            // Tapping the hint or the code itself forces an immediate reload.
            case R.id.qrImg: {
                loadBalanceAndQrCode();
                break;
            }
            case R.id.tv_decrease:
                //数量递减
                ridingCount--;
                // The count may drop to 0 here; refreshCountAndQr clamps it back to 1 before
                // requesting.
                refreshCountAndQr();
                break;

            case R.id.tv_increase:
                //数量递增
                ridingCount++;
                refreshCountAndQr();
                break;
            case R.id.tv_riding_count:
                // The dialog is seeded with the count currently shown, and its result is clamped
                // by refreshCountAndQr before use.
                RidingCountInputDialog fragment = RidingCountInputDialog.newInstance(mRidingCountTxt.getText().toString().trim());
                fragment.setCountListener(new RidingCountInputDialog.CountInputListener() {
                    @Override
                    public void onCountEntered(int count) {
                        ridingCount = count;
                        refreshCountAndQr();
                    }
                });
                fragment.show(getChildFragmentManager(), "TakeCountInputDialog");
                break;
        }
    }

    /**
     * Buttons and label are updated before the reload so they show the clamped count the request
     * will use.
     */
    private void refreshCountAndQr() {
        updateCountButtons();
        loadBalanceAndQrCode();
    }

    /**
     * Receives the delayed reload queued by showQrImage, which keeps the code refreshing each
     * minute.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case REFRESH_MESSAGE:
                loadBalanceAndQrCode();
                break;
        }
    }

    private void bindUserInfo() {
        // The avatar value is turned into a full URL by OssManager before loading.
        ImageLoader2.display(getContext(), OssManager.getInstance().getUrl(user.getAvatar()), avatarImg);
        nameTxt.setText(user.getNickname(false));
        String maincardname = user.getMaincardname();
            cityTxt.setText(""+maincardname);
    }

    /**
     * Starts the balance check and, if it passes, the QR fetch; the loading dialog opened here is
     * dismissed on every outcome of this call or of loadRidingQrCode.
     */
    private void loadBalanceAndQrCode() {
        //先检查输入的合法性
        clampRidingCount();

        LoadingDialog.show(getContext());

        // call() runs in the background and returns either the BalanceModel or the ApiException,
        // so onResult decides by type instead of by a thrown exception.
        newTask().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                UserApi2 api = new UserApi2();
                try {
                    return (T) api.getBalance();
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                if (result instanceof BalanceModel) {
                    int balance = ((BalanceModel) result).getBalance();
                    // The per-ride limit is in cents, as the later centsToYuan call shows.
                    int requiredBalance = user.getLimitbalance();
                    if (ridingCount == 1 && hasEnoughBalance(balance, requiredBalance)) {
                        loadRidingQrCode();
                        return;
                    }
                    // Example: limit 200, count 3 gives 600 cents required; a balance of 500 fails
                    // and the dialog reports 600 and 3.
                    if (ridingCount > 1){

                        requiredBalance = requiredBalance * ridingCount;
                        if (hasEnoughBalance(balance, requiredBalance)) {
                            loadRidingQrCode();
                            return;
                        }
                    }

                    //余额不足
                    LoadingDialog.dismiss(getContext());
                    // Loads a plain white color into the image so a stale code can't be scanned.
                    Glide.with(getContext()).load(Integer.valueOf(R.color.white)).into(qrImg);
                    // With count 1 the unscaled limit is shown; with more rides the multiplied
                    // total is shown.
                    showBalanceLowDialog(requiredBalance,ridingCount);
                } else if (result instanceof ApiException) {
                    ApiException e = (ApiException) result;
                    LoadingDialog.dismiss(getContext());
                    Glide.with(getContext()).load(Integer.valueOf(R.color.white)).into(qrImg);
                    ToastUtil.show(getContext(), e.getMessage());
                }
            }
        }
        ));
    }

    //修正用户输入的骑数
    private void clampRidingCount() {
        if (ridingCount < 1){
            ridingCount = 1;
        }
        if (ridingCount > maxRidingCount){
            ridingCount = maxRidingCount;
        }
    }

    /**
     * Uses the multi-ride message with the count only when count is over 1; confirming opens
     * recharge, cancelling does nothing.
     */
    private void showBalanceLowDialog(int requiredBalance, int count) {
        //所需最低余额
        String message = getString(R.string.qr_code_content_balance_low, TextFormatter.centsToYuan(requiredBalance));
        //最低总余额
        if (count > 1){
            message = getString(R.string.qr_code_content_riding_balance_low, TextFormatter.centsToYuan(requiredBalance),count);
        }

        ChoiceDialog.show(getContext(), getString(R.string.qr_code_title_balance_low), message, "", "",
                new ChoiceDialog.PayWayDialogListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(getContext(), RechargeActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Second step of a load; reached only after the balance check passes and with the loading
     * dialog still up.
     */
    private void loadRidingQrCode() {
        newTask().execute(new TaskRequest(new TaskCallable() {
            @Override
            public <T> T call() {
                QrcodeApi api = new QrcodeApi();
                try {
                    // Reads ridingCount on the background thread, so a change made while the
                    // request runs can be picked up.
                    return (T) api.getQrcodeInfo(ridingCount);
                } catch (ApiException e) {
                    return (T) e;
                }
            }

            @Override
            public <T> void onResult(T result) {
                // Dismissed first so every outcome below closes the dialog.
                LoadingDialog.dismiss(getContext());
                if (result instanceof QrcodeModel) {
                    QrcodeModel qrcodeModel = (QrcodeModel) result;
                    String qrcode = null;
                    try {
                        // ISO-8859-1 maps each byte to one char, and the same charset is set as
                        // the QR encoding hint, so the decoded bytes reach the code unchanged.
                        byte[] bytes = ContentDecoder.getInstance().decode(qrcodeModel.getQrcodeurl());
                        qrcode = new String(bytes, "ISO-8859-1");
                    } catch (IOException e) {
                        ToastUtil.show(getContext(), "解码出错,请刷新");

                    }

                    // Also reached after a decode error with a null string; showQrImage catches
                    // the resulting exception and still schedules the next refresh.
                    showQrImage(qrcode);
                } else if (result instanceof ApiException) {
                    ApiException apiException = (ApiException) result;
                    ToastUtil.show(getContext(), apiException.getMessage());
                }
            }
        }));
    }



    private boolean hasEnoughBalance(int balance, int requiredBalance) {
        return balance >= requiredBalance;
    }

    /**
     * The finally block reschedules the reload even when drawing fails, and removes any pending
     * one first so only one is ever queued.
     */
    private void showQrImage(String bytes) {
        try {
            Bitmap qrcode = createQrBitmap(bytes);
            qrImg.setImageBitmap(qrcode);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            getHandler().removeMessages(REFRESH_MESSAGE);
            getHandler().sendEmptyMessageDelayed(REFRESH_MESSAGE, QR_REFRESH_INTERVAL);
        }
    }

    /**
     * Renders content as a qrSize by qrSize QR bitmap, one pixel per matrix cell.
     */
    public Bitmap createQrBitmap(String content) throws WriterException {
        AppLogger.getInstance().d("qrcode length:%d", content.length());
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "ISO-8859-1");
        // Two modules of quiet zone around the code.
        hints.put(EncodeHintType.MARGIN, 2);
        BitMatrix qrcodeMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE,
                qrSize, qrSize,
                hints);
        int width = qrcodeMatrix.getWidth();
        int height = qrcodeMatrix.getHeight();
        // New int arrays are zero, i.e. transparent ARGB, so only set cells become black and the
        // rest shows the view background.
        int[] qrcodePixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (qrcodeMatrix.get(x, y)) {
                    qrcodePixels[y * width + x] = Color.BLACK;
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(qrcodePixels, 0, width, 0, 0, width, height);
        return bitmap;
    }




    /**
     * Returns false with no context or no NFC hardware, true only when an adapter exists and is
     * enabled.
     */
    public static boolean isNfcEnabled(Context context) {
        if (context == null) {
            return false;
        }
        NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
        return (nfcAdapter != null && nfcAdapter.isEnabled());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);


        // Hidden: drop the secure flag, restore brightness and stop the refresh cycle.
        if (hidden) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            DensityUtil.setScreenBrightness(getActivity(), originalBrightness);//恢复原屏幕亮度
            getHandler().removeMessages(REFRESH_MESSAGE);
        } else {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            DensityUtil.setScreenBrightness(getActivity(), 255);
            // Shown again: reapply secure flag and brightness, reread the user and reload, since
            // balance or profile may have changed meanwhile.
            user = new UserManager().getUser();
            bindUserInfo();
            loadBalanceAndQrCode();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
