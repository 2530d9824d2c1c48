/*
 * Lets the user write a review of an ordered product, made of a star rating, a text of at least
 * minLength characters and optional photos. Photos chosen in a picker are posted at once as a
 * multipart OkHttp request. The reply reaches the shared handler as message 1001, which stores the
 * returned URL array in imageUrlList. The title's right button sends the review JSON, including
 * that array, through JsonHttpClient. Its reply arrives as message 1000 and closes the screen when
 * status is 1. imageUrlList holds whatever the last handled upload reply gave, or null if no reply
 * has been handled.
 */
package com.alronor.sanyawallet.ui.mall.comment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lms.support.widget.LoadingDialog;
import com.lms.support.widget.ToastUtil;
import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseActivity;
import com.alronor.sanyawallet.ui.mall.adapter.CommentImagesAdapter;
import com.alronor.sanyawallet.ui.network.JsonHttpClient;
import com.alronor.sanyawallet.util.Base64Codec;
import com.alronor.sanyawallet.util.DateUtils;
import com.alronor.sanyawallet.util.RecyclerViewLayouts;
import com.zzti.fengyongge.imagepicker.PhotoSelectorActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WriteCommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate and used as the Context for toasts, loading dialogs, Glide and the picker
     * intent.
     */
    private static WriteCommentActivity instance;
    @BindView(R.id.recent_gridview)
    GridView recentGridView;
    @BindView(R.id.rt_star)
    RatingBar rtStar;
    @BindView(R.id.tv_less)
    TextView tvLess;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.imagesRecyclerView)
    RecyclerView imagesRecyclerView;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_date)
    TextView tvDate;
    CommentImagesAdapter imagesAdapter;

    private String[] quickComments = {"换票快", "演出精彩", "很棒", "下次还来", "推荐推荐", "喜欢了", "千古情", "三亚站"};
    /**
     * Starts at 5 and is replaced by the rating bar value cut to an int, so 3.5 stars becomes 3.
     */
    private int rating = 5;
    /**
     * Submitting needs trimmed text of at least this length, while WordCountWatcher counts the
     * untrimmed length.
     */
    private int minLength = 15;
    /**
     * Index 0 always holds the "add image" placeholder, and picked paths are appended after it.
     */
    private List<String> imagePaths = null;
    /**
     * Every upload part is labelled image/png, whatever the file's real format.
     */
    private static final MediaType imageMediaType = MediaType.parse("image/png");
    private JSONArray imageUrlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        instance = this;
        getLeftButton().setText(R.string.icon_zuojiantou);
        getTitleText().setText(getIntent().getStringExtra("name"));
        getRightButton().setText("发布");
        tvLess.setText("加油，还有15个字可以发表哦");
        llUpload.setOnClickListener(this);
        tvName.setText(getIntent().getStringExtra("name"));
        Glide.with(instance).load("http://" + getIntent().getStringExtra("pic")).placeholder(R.drawable.icon_detail_default).into(ivPic);
        // The "date" extra is reformatted with the given pattern and then the order suffix is
        // appended.
        tvDate.setText(String.format("%s%s", DateUtils.formatDate(getIntent().getStringExtra("date"), "yyyy-MM-dd HH:mm:ss"), "下单"));
        new RecyclerViewLayouts().setupLinearLayout(this, imagesRecyclerView, 0, (int) getResources().getDimension(R.dimen.activity_horizontal_margin));
        imagePaths = new ArrayList<>();
        // The placeholder must be added before the adapter is created so that uploads can skip
        // index 0.
        imagePaths.add("add image");
        imagesAdapter = new CommentImagesAdapter(this, imagePaths);
        imagesRecyclerView.setAdapter(imagesAdapter);
        getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses trimmed text: 16 characters with two trailing spaces count as 14
                // and are rejected.
                if (etComment.getText().toString().trim().length() >= minLength) {
                    submitComment();
                } else {
                    ToastUtil.show(instance, "再多写几句哦，谢谢~~");
                }
            }
        });
        initRecentGridView();
        rtStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                WriteCommentActivity.this.rating = (int) rating;
            }
        });
        etComment.addTextChangedListener(new WordCountWatcher());
    }

    /**
     * 展示快捷的评论
     */
    private void initRecentGridView() {
        // 生成动态数组，加入数据
        List<Map<String, String>> recentList = new ArrayList<Map<String, String>>();
        for (int i = 0; i < quickComments.length; i++) {
            // Each label is wrapped in a map under "name", the key that the SimpleAdapter binds to
            // name_tv.
            Map<String, String> map = new HashMap<String, String>();
            map.put("name", quickComments[i]);
            recentList.add(map);
        }
        // 生成适配器的Item和动态数组对应的元素
        SimpleAdapter listItemAdapter = new SimpleAdapter(instance, recentList,// 数据源
                R.layout.item_search_list,//ListItem的XML实现
                new String[]{"name"},
                new int[]{R.id.name_tv});

        recentGridView.setAdapter(listItemAdapter);
        recentGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }


    /**
     * Builds the review payload from the intent extras, the inherited deviceId, the trimmed text,
     * the current rating and imageUrlList. It then sends the payload with a loading dialog
     * showing.
     */
    private void submitComment() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", deviceId);
            jsonObject.put("order_id", getIntent().getStringExtra("order_id"));
            jsonObject.put("rec_id", getIntent().getStringExtra("rec_id"));//订单产品ID
            jsonObject.put("goods_id", getIntent().getStringExtra("goods_id"));//产品ID
            jsonObject.put("content", etComment.getText().toString().trim());
            jsonObject.put("goods_rank", rating);
            // With org.json, putting a null value removes the key, so no comment_img_url is sent
            // when no upload reply has set the list.
            jsonObject.put("comment_img_url", imageUrlList);
            LoadingDialog.show(instance);
            // The handler's case 1000 treats its message as this request's reply, so the 1000
            // passed here must match that case.
            JsonHttpClient.sendJsonRequest(instance, "http://devmall.example/Api/orderApi/addComment?data=%s", handler, jsonObject, 1000, 3000);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            LoadingDialog.dismiss(instance);
            JSONObject jsonObject = null;
            switch (msg.what) {
                case 1000:
                    try {
                        jsonObject = new JSONObject(msg.obj.toString());
                        // Only status 1 counts as success. Any other status shows the server's
                        // "info" text and keeps the screen open.
                        if (1 == jsonObject.optInt("status")) {
                            ToastUtil.show(instance, "评论成功啦~~");
                            finish();
                        } else {
                            ToastUtil.show(instance, jsonObject.optString("info"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1001:
                    handleUploadResponse(msg.obj.toString());
                    break;
                case 1002:
                    ToastUtil.show(instance, "图片上传失败，请重新选择图片");
                    break;
            }
        }
    };
    /**
     * One client is kept for the activity and reused by every upload.
     */
    private final OkHttpClient httpClient = new OkHttpClient();

    /**
     * Skips index 0, the placeholder, and posts each further file as part "imgN", where N is its
     * list index. It also adds a "phoN" entry holding the File for that path to a JSON object with
     * user_id. For example, the list ["add image", "/x.png", "/y.png"] gives parts img1 and img2
     * and keys pho1 and pho2. The JSON is Base64-encoded into the URL's data parameter.
     */
    private void uploadImages(List<String> paths) {
        JSONObject jsonObject = new JSONObject();
        MultipartBody.Builder multiPartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        try {
            jsonObject.put("user_id", deviceId);
            for (int i = 1; i < paths.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("name", new File(paths.get(i)));
                object.put("tmp_name", new File(paths.get(i)));
                jsonObject.put("pho" + i, object);
                File file = new File(paths.get(i));

                multiPartBody.addFormDataPart("img" + i, file.getName(), RequestBody.create(imageMediaType, file));
            }
            String url = String.format(io.swagger.client.ApiClient.getServer() + "/Api/orderApi/comment_img?data=%s", Base64Codec.encode(jsonObject.toString().getBytes()));
            RequestBody requestBody = multiPartBody.build();
            LoadingDialog.showWithText(instance, "图片上传中...");
            Request request = new Request.Builder().url(url).post(requestBody).build();
            // enqueue runs the callbacks on an OkHttp worker thread, so results are posted to the
            // handler to reach the main thread.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    System.out.println("上传失败:e.getLocalizedMessage() = " + e.getLocalizedMessage());
                    handler.obtainMessage(1002).sendToTarget();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once. A reply with any HTTP status goes to message
                    // 1001, not only a successful one.
                    String responseString = response.body().string();
                    System.out.println("上传照片成功：response = " + responseString);
                    handler.obtainMessage(1001, responseString).sendToTarget();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void handleUploadResponse(String content) {
        JSONObject object = null;
        String response = JsonHttpClient.decodeResponse(instance, content);
        // If the decoded text is empty, imageUrlList keeps its old value. Otherwise optJSONArray
        // sets it to null when "img_url_list" is absent or is not an array.
        if (!TextUtils.isEmpty(response)) {
            try {
                object = new JSONObject(response);
                imageUrlList = object.optJSONArray("img_url_list");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the upload row is wired to this listener, and it opens the picker with request code
        // 0.
        if (v.getId() == R.id.ll_upload) {
            Intent intent = new Intent(instance, PhotoSelectorActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("limit", 9);
            startActivityForResult(intent, 0);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 0:
                // Request code 0 reads a serializable "photos" list, and code 1 reads a
                // "SELECTED_PHOTOS" string list. Both are handled the same way after that.
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    // Added after the "add image" cell the adapter shows; uploads skip that first entry.
                    imagePaths.addAll((List<String>) bundle.getSerializable("photos"));
                    imagesAdapter.notifyDataSetChanged();
                    for (String path : imagePaths) {
                        System.out.println("---:::" + path);
                    }
                    // The whole list from index 1 on is uploaded, so photos from earlier picks are
                    // sent again together with the new ones.
                    uploadImages(imagePaths);
                }
                break;
            case 1:
                if (intent != null) {
                    imagePaths.addAll(intent.getStringArrayListExtra("SELECTED_PHOTOS"));
                    imagesAdapter.notifyDataSetChanged();
                    for (String path : imagePaths) {
                        System.out.println("---:::" + path);
                    }
                    uploadImages(imagePaths);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_comments;
    }

    /**
     * Shows how many characters are still needed, computed as minLength minus the current length.
     * At 10 characters it shows 5. At exactly 15 it still shows the count, 0, and only from 16 on
     * does it show the ready message.
     */
    private class WordCountWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if ((minLength - s.length()) >= 0) {
                tvLess.setText(String.format("%s%s%s", "加油，还有", minLength - s.length(), "个字可发表哦"));
            } else {
                tvLess.setText("棒棒哒，赶紧发表吧~~");
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
