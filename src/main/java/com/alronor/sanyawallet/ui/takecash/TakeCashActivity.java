/*
 * Withdraws wallet balance to a WeChat account. On start it loads the user's balance and the
 * WeChat binding in parallel background tasks. checkCashInput uses both results to validate the
 * typed amount and enable the submit button. If no account is bound, a tap starts WeChat
 * authorization, sends the returned openid and token to the server, and then opens the binding
 * screen. A submit sends the amount in cents, lowers the local balance and shows a success dialog
 * that closes the activity on dismiss.
 */
package com.alronor.sanyawallet.ui.takecash;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lms.support.log.AppLogger;
import com.lms.support.task.TaskRequest;
import com.lms.support.task.callback.TaskCallable;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.YiEditText;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.network.ResponseCodes;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.util.TextFormatter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.swagger.client.ApiException;
import io.swagger.client.api.PayApi;
import io.swagger.client.api.UserApi2;
import io.swagger.client.model.CommonModel;
import io.swagger.client.model.ThirduserauthModel;
import io.swagger.client.model.UsersModel;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeCashActivity extends BaseActivity {
	private Context context;

	@BindView(R.id.takecash_submitBtn)
	Button mSubmitBtn;
	@BindView(R.id.is_bind_wx)
	TextView mIsBindText;
	@BindView(R.id.wanllet_getcash_totalcash_text)
	TextView mTotalCashText;
	@BindView(R.id.wallet_cash_num_ext)
	YiEditText mCashNumText;
	@BindView(R.id.takecash_num_tips_text)
	TextView mNumTipsText;
	@BindView(R.id.takecash_wx_icon)
	ImageView mWxIconImg;

	/**
	 * Stays null until loadUserInfo succeeds and is reset to null on failure; checkCashInput
	 * rejects any input while it is null.
	 */
	private UsersModel userModel = null;

	/**
	 * Keys read from the map that WeChat authorization returns.
	 */
	private final String openIdKey = "openid";
	private final String nameKey = "name";
	private final String iconUrlKey = "iconurl";

	/**
	 * Set by loadWxBindInfo, bindWxAccount and the unbind event, and read by both the bind click
	 * and checkCashInput.
	 */
	private boolean wxBound = false;
	private String wxOpenId = null;

	/**
	 * Last text already checked, so repeat watcher calls with the same text do not re-run
	 * checkCashInput.
	 */
	private String lastCashNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding must come before initViews, which already uses mSubmitBtn.
		ButterKnife.bind(this);

		context = this;

		initViews();
		initExtra();
		initData();
		setListeners();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_takecash;
	}

	private void initViews() {
		getTitleText().setText(R.string.mine_wallet_getcash);
		getLeftButton().setText(R.string.icon_zuojiantou);
		getRightButton().setText(R.string.trading_TakeCashActivity);
		setSubmitEnabled(false);
	}

	private void initExtra() {
	}

	private void initData() {
		// Both requests run at once and may finish in either order. Until both have succeeded,
		// checkCashInput reports an error instead of validating.
		loadUserInfo();

		loadWxBindInfo();
	}

	private void setListeners() {
		getRightButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TakeCashActivity.this, RefundListActivity.class);
				startActivity(intent);
			}
		});

		mCashNumText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// keep at most two decimal places
				String cashText = s.toString();
				int index = cashText.indexOf(".");
				// Trims a third decimal. For "12.345", index is 2 and 6-2-1 is 3, so the character
				// at 5 is deleted, giving "12.34". A leading "." has index 0 and is not trimmed.
				if (index > 0 && cashText.length() - index - 1 > 2) {
					s.delete(index + 3, index + 4);
				}

				// s.delete above re-enters this watcher. The compare keeps the same text from
				// being checked twice.
				if (lastCashNum == null || !s.toString().equals(lastCashNum)) {
					checkCashInput();
					lastCashNum = s.toString();
				}
			}
		});
	}


	@OnClick({R.id.wanllet_getcash_bind_layout, R.id.takecash_submitBtn, R.id.wallet_getcash_qa, R.id.getallcash_text})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.wanllet_getcash_bind_layout:
				if (wxBound) {
					Intent intent = new Intent(this, WxBindActivity.class);
					intent.putExtra("openid", wxOpenId);
					startActivity(intent);
				} else {
					startWxAuth();
				}
				break;
			case R.id.takecash_submitBtn:
				// The amount is checked again on submit, because the balance or binding may have
				// changed since the last edit.
				if (checkCashInput()) {
					takeCash(TextFormatter.yuanToCents(mCashNumText.getText().toString()).intValue());
				}
				break;
			case R.id.wallet_getcash_qa:
				startActivity(new Intent(this, TakeCashQAActivity.class));
				break;

			case R.id.getallcash_text:
				if (userModel != null) {
					// Fills in the whole available amount, balance minus transfersamount. Setting
					// the text also fires the watcher.
					mCashNumText.setText(TextFormatter.centsToYuan(userModel.getBalance() - userModel.getTransfersamount()));
					checkCashInput();
				}
				break;
		}
	}

	private void loadUserInfo() {
		getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
			@Override
			public <T> T doInBackground() {
				UserApi2 userApi2 = new UserApi2();
				try {
					return (T) userApi2.getUserinfo();

				} catch (ApiException e) {
					e.printStackTrace();

					return (T) e;
				}
			}

			@Override
			public <T> void onPostExecute(T result) {
				if (result instanceof UsersModel) {
					userModel = (UsersModel) result;
					// The shown balance is balance minus transfersamount, both in cents, converted
					// to yuan.
					mTotalCashText.setText(getString(R.string.mine_wallet_balance, TextFormatter.centsToYuan(userModel.getBalance() - userModel.getTransfersamount())));
				} else {
					userModel = null;
					ToastUtil.show(context, ResponseCodes.responseCode(result));
				}
			}
		}));
	}//获得提现微信绑定情况

	private void loadWxBindInfo() {
		LoadingDialog.show(context);

		getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
			@Override
			public <T> T doInBackground() {
				UserApi2 userApi2 = new UserApi2();
				try {
					return (T) userApi2.getThirduserauth("wxpay");
				} catch (ApiException e) {
					return (T) e;
				}
			}

			@Override
			public <T> void onPostExecute(T result) {
				LoadingDialog.dismiss(context);

				if (result instanceof ThirduserauthModel) {
					ThirduserauthModel thirduserauthModel = (ThirduserauthModel) result;

					// Bound means the server returned a non-blank openid. Its nickname then
					// replaces the bind label.
					if (!TextUtils.isEmpty(thirduserauthModel.getOpenid().trim())) {
						wxOpenId = thirduserauthModel.getOpenid();
						wxBound = true;
						mIsBindText.setText(thirduserauthModel.getNickname());
					} else {
						wxBound = false;
					}
				} else {
					wxBound = false;
				}
			}
		}));
	}

	private void startWxAuth() {
		// Asks the UMeng share SDK for WeChat user info. Only onComplete continues, passing the
		// returned map to bindWxAccount.
		UMShareAPI.get(context).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {

			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
				bindWxAccount(data);
			}

			@Override
			public void onError(SHARE_MEDIA platform, int action, Throwable t) {
				AppLogger.getInstance().error(t.getMessage());

				ToastUtil.showShort(context, R.string.mine_wallet_getcash_wx_bind_error);
			}

			@Override
			public void onCancel(SHARE_MEDIA platform, int action) {
				ToastUtil.showShort(context, R.string.mine_wallet_getcash_wx_bind_cancel);
			}
		});
	}

	private void bindWxAccount(final Map<String, String> map) {

		LoadingDialog.show(this.context);

		getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
			@Override
			public <T> T doInBackground() {
				try {
					UserApi2 userApi2 = new UserApi2();
					// Sends the WeChat openid and access token from the authorization map to
					// register the account for the wxpay channel.
					return (T) userApi2.setThirduserauth(map.get(openIdKey), "wxpay", map.get("access_token"));
				} catch (ApiException e) {
					e.printStackTrace();

					return (T) e;
				}
			}

			@Override
			public <T> void onPostExecute(T result) {
				LoadingDialog.dismiss(context);

				if (result instanceof CommonModel) {
					wxBound = true;
					wxOpenId = map.get(openIdKey);
					// If WeChat returned no name, a generic bound label is shown.
					if (TextUtils.isEmpty(map.get(nameKey))) {
						mIsBindText.setText(R.string.mine_wallet_getcash_bind_yes);
					} else {
						mIsBindText.setText(map.get(nameKey));
					}
					ToastUtil.showShort(context, R.string.mine_wallet_getcash_wx_bind_succeed);

					Intent intent = new Intent(TakeCashActivity.this, WxBindActivity.class);
					intent.putExtra("openid", wxOpenId);
					startActivity(intent);
				} else if (result instanceof ApiException) {
					wxBound = false;
					ApiException exception = (ApiException) result;
					// For codes 1000 and above, the binding state is reloaded from the server
					// instead of being left false.
					if (exception.getCode() >= 1000) {
						loadWxBindInfo();
					}
					ToastUtil.show(context, exception.getMessage());
				}
			}
		}));
	}

	/**
	 * EventBus delivers this on the main thread because it changes views. It resets the binding,
	 * its label and its icon.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(WxUnbindEvent event) {
		wxBound = false;
		wxOpenId = "";
		mIsBindText.setText(R.string.mine_wallet_getcash_bind_not);
		mWxIconImg.setImageResource(R.mipmap.icon_weichat);
	}

	/**
	 * Checks run in this order. First the user data and WeChat binding must both be present. Then
	 * the amount in cents must be at most balance minus transfersamount and at least 200. With
	 * 1000 cents available, "12" gives 1200 and shows tips1, "1.5" gives 150 and shows tips, and
	 * "5" gives 500 and passes.
	 */
	private boolean checkCashInput() {
		boolean tmpRet = false;

		String cashString = mCashNumText.getText().toString();

		if (!wxBound || userModel == null) {
			if (userModel == null) {
				ToastUtil.show(context, R.string.mine_wallet_getcash_getdata_failed);
			} else {
				ToastUtil.show(context, R.string.mine_wallet_getcash_wx_bind_not);
			}
			tmpRet = false;
		} else {
			if (!TextUtils.isEmpty(cashString.trim())) {
				int cashNum = TextFormatter.yuanToCents(cashString);
				Log.d("", TextFormatter.yuanToCents(cashString) + "==" + userModel.getBalance());
				if (cashNum > userModel.getBalance() - userModel.getTransfersamount()) {
					mNumTipsText.setText(R.string.mine_wallet_getcash_tips1);

					tmpRet = false;
				} else {
					if (cashNum < 200) {
						mNumTipsText.setText(R.string.mine_wallet_getcash_tips);

						tmpRet = false;
					} else {
						mNumTipsText.setText(getString(R.string.mine_wallet_getcash_tips2, TextFormatter.formatYuan(cashNum * 0.0 / 1000)));

						tmpRet = true;
					}
				}
			} else {
				mNumTipsText.setText(R.string.mine_wallet_getcash_tips);

				tmpRet = false;
			}
		}

		// The button state always follows the result, so any failed check disables submit.
		setSubmitEnabled(tmpRet);

		return tmpRet;
	}

	/**
	 * Only clickability and background change; the button is never set to disabled.
	 */
	private void setSubmitEnabled(boolean enabled) {
		if (enabled) {
			mSubmitBtn.setBackgroundResource(R.drawable.selector_btn_theme);
			mSubmitBtn.setClickable(true);
		} else {
			mSubmitBtn.setBackgroundResource(R.drawable.shape_btn_gray_cannot_click);
			mSubmitBtn.setClickable(false);
		}
	}

	private void takeCash(final int amount) {
		LoadingDialog.show(this.context);

		getTaskExecutor().execute(new TaskRequest(new TaskCallable() {
			@Override
			public <T> T doInBackground() {
				PayApi payApi = new PayApi();
				try {
					return (T) payApi.setTransfers("wxpay", amount);
				} catch (ApiException e) {
					e.printStackTrace();

					return (T) e;
				}
			}

			@Override
			public <T> void onPostExecute(T result) {
				LoadingDialog.dismiss(context);

				if (result instanceof CommonModel) {
					// The balance is lowered locally instead of being loaded again, and
					// transfersamount is left as it was.
					userModel.setBalance(userModel.getBalance() - amount);
					mTotalCashText.setText(getString(R.string.mine_wallet_balance, TextFormatter.centsToYuan(userModel.getBalance() - userModel.getTransfersamount())));

					// Clearing the text fires the watcher, which re-checks the empty input and
					// disables submit.
					mCashNumText.setText("");
					mNumTipsText.setText(R.string.mine_wallet_getcash_tips);

					// Dismissing the success dialog finishes the activity.
					TakeCashSucceedDialog.getInstance().show(context, new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
							TakeCashActivity.this.finish();
						}
					});
				} else {
					ToastUtil.show(context, ResponseCodes.responseCode(result));
				}
			}
		}));
	}
}
