/*
 * Collects a visitor's name, mobile number and ID card number and posts them as JSON to a remote
 * endpoint, closing the screen when the reply's status is 1. The contact action first requests the
 * contacts and phone-state permissions through PermissionHelper. Once they are granted, it opens
 * the system contact picker with request code 0. onActivityResult then reads the picked contact
 * back to prefill the name and number fields. Network replies arrive in messageHandler under what
 * code 1000, and the static current field serves as the context for the handler, toasts and
 * loading dialog.
 */
package com.alronor.sanyawallet.ui.mall.ticket;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lms.support.permission.PermissionHelper;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class AddTourismInfoActivity extends BaseActivity {
    /**
     * Set in onCreate; the handler and dialogs use this static instead of this, so it always
     * points at the most recently created instance.
     */
    public static AddTourismInfoActivity current;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_cell_phone)
    EditText etCallPhone;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    /**
     * Created lazily on the first contact tap and reused after that, so onRequestPermissionsResult
     * depends on pickContact having run first.
     */
    PermissionHelper permissionHelper;

    /**
     * Receives the HTTP reply from JsonHttpClient. Status 1 shows the server's info text and
     * closes the form. Status -1 shows the info text and keeps the form open. Any other status
     * gives no feedback at all.
     */
    @SuppressLint("HandlerLeak")
    protected Handler messageHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // Dismissed before the what check, so the spinner closes for every message, not only
            // the expected reply.
            LoadingDialog.dismiss(current);
            if (msg.what == 1000) {
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (1 == jsonObject.optInt("status")) {
                        ToastUtil.show(current, jsonObject.optString("info"));
                        finish();
                    } else if (-1 == jsonObject.optInt("status")) {
                        ToastUtil.show(current, jsonObject.optString("info"));
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON is only printed; the dialog is already gone
                    // and the form stays as it was.
                    e.printStackTrace();
                }

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        current = this;
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText("新增常用游客信息");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_tourism_info;
    }

    /**
     * Each field is trimmed before the check, so input made only of spaces counts as empty; the
     * format of the phone or ID number is not checked.
     */
    private boolean isInputValid() {
        String name = etName.getText().toString().trim();
        String cellPhone = etCallPhone.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(cellPhone) && !TextUtils.isEmpty(idCard);
    }

    public void onContactClick(View view) {
        pickContact();
    }

    /**
     * Sends the same trimmed values that isInputValid tested as consignee, mobile and id_card,
     * with deviceId from the base class as user_id.
     */
    public void onClick(View view) {
        if (isInputValid()) {
            JSONObject params = new JSONObject();
            try {
                params.put("user_id", deviceId);
                params.put("consignee", etName.getText().toString().trim());
                params.put("mobile", etCallPhone.getText().toString().trim());
                params.put("id_card", etIdCard.getText().toString().trim());
                LoadingDialog.show(current);
                // 1000 is the what code that messageHandler matches on, so the two values must
                // change together.
                JsonHttpClient.sendJsonRequest(current, "http://devmall.mall.example/Api/VirtualApi/addVisitorInfo?data=%s", messageHandler, params, 1000, 3000);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), "输入不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Installs a fresh callback on every call before requesting, so the newest callback is the one
     * that receives the grant or denial.
     */
    private void pickContact() {
        if (null == permissionHelper) {
            permissionHelper = new PermissionHelper(this);
        }
        permissionHelper.setCallback(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                Uri uri = Uri.parse("content://contacts/people");
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // Request code 0 is the case that onActivityResult matches to read the picked
                // contact.
                startActivityForResult(intent, 0);
            }

            @Override
            public void onDenied() {
                ToastUtil.showWarning(current, "通讯录授权失败");
            }
        });
        permissionHelper.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE});

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionHelper can call onGranted or onDenied on the callback
        // set in pickContact.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        // Only request code 0 is handled here. resultCode is never checked, so a cancelled pick is
        // caught by the null data test instead.
        switch (reqCode) {
            case 0:
                if (null == data) {
                    return;
                }
                String[] contact = readContact(data.getData());
                if (contact != null) {
                    etName.setText(contact[0]);
                    String number = contact[1];
                    if (!TextUtils.isEmpty(number)) {
                        // Trims the number and then strips every space. For example, " 555 0100 "
                        // becomes "5550100". Dashes and brackets are kept.
                        etCallPhone.setText(number.trim().replace(" ", ""));
                    }
                }
                break;
        }
        // super runs after the fields are filled, so other request codes still reach the base
        // class.
        super.onActivityResult(reqCode, resultCode, data);
    }

    /**
     * Returns {name, number} for the picked contact, or null when the query gives no cursor;
     * number stays null if the contact has no phone row. The _ID read from the picked row is used
     * as CONTACT_ID to find the first entry in the phone data table.
     */
    private String[] readContact(Uri data) {
        //联系人数据
        String[] contact = new String[2];
        //获取内容解析器对象
        ContentResolver resolver = getContentResolver();
        //获取游标
        Cursor cursor = resolver.query(data, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //获取联系人名称
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            //获取联系人id
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            //根据id获取到联系人电话，返回一个游标
            Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id,
                    null,
                    null);
            //通过游标获取电话
            if (phoneCursor != null) {
                if (phoneCursor.moveToFirst()) {
                    contact[1] = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                // Both cursors are closed before the array is returned.
                phoneCursor.close();
            }
            cursor.close();
            return contact;
        }
        return null;
    }
}
