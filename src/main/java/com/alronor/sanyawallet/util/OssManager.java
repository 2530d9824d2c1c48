/*
 * Wraps an Alibaba Cloud OSS client for one bucket: it builds presigned image links with optional
 * resize styles, uploads JPEG-compressed files or raw bytes either blocking or with callbacks, and
 * deletes objects. getInstance reads the connection settings from WhiteBoxCrypto and builds the
 * client, and keeps retrying on later calls until the instance, the client and the bucket name are
 * all set. The other methods read the shared static client and bucket name, so they depend on
 * getInstance having run. New object keys come from UniqueIdGenerator using the logged-in user's
 * id.
 */
package com.alronor.sanyawallet.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lms.support.log.AppLogger;
import com.lms.support.util.NetworkUtil;
import com.alronor.sanyawallet.App;
import com.alronor.sanyawallet.UserSession;

import java.io.ByteArrayOutputStream;

public class OssManager {

    /**
     * Settings loaded inside getInstance and shared by every instance; bucketName and ossClient
     * are volatile because getInstance reads them outside its lock.
     */
    private static String endpoint;
    private static String accessKeyId;
    private static String accessKeySecret;
    private static volatile String bucketName;
    private static String cdnHost = "";

    private static volatile OSS ossClient;

    private static volatile OssManager instance = null;

    public static OssManager getInstance() {
        // Double-checked setup: the unlocked test skips the lock once everything is set, and the
        // locked retest keeps two threads from both loading. If any of the three is still null,
        // every later call reloads the settings and tries again.
        if (null == instance || null == ossClient || null == OssManager.bucketName) {

            synchronized (OssManager.class) {
                if (null == instance || null == ossClient || null == OssManager.bucketName) {
                    try {
                        // Each setting is fetched from WhiteBoxCrypto by its numeric id; an
                        // exception from any of them jumps to the catch below with the rest left
                        // unread.
                        endpoint = WhiteBoxCrypto.getInstance().getConfig(20225);
                        accessKeyId = WhiteBoxCrypto.getInstance().getConfig(20226);
                        accessKeySecret = WhiteBoxCrypto.getInstance().getConfig(20227);

                        bucketName = WhiteBoxCrypto.getInstance().getConfig(20228);
                        cdnHost = WhiteBoxCrypto.getInstance().getConfig(20229);

                        instance = new OssManager();

                        // doInBackground is called directly rather than through execute, so the
                        // client is built on the calling thread before getInstance returns.
                        new OssClientInitTask().doInBackground();
                    } catch (Exception e) {
                        Log.e("test", "init oss failed.", e);
                        // Without the storage settings the manager still answers: its links are
                        // then empty, as presignUrl gives on any failure.
                        if (instance == null) {
                            instance = new OssManager();
                        }
                    }
                }
            }
        }
        return instance;
    }

    public String getUrl(final String key) {
        return buildImageUrl(key, 0);
    }


    public String getThumbUrl(final String key) {
        return buildImageUrl(key, 1);
    }

    public String getMidUrl(final String key) {
        return buildImageUrl(key, 2);
    }

    public String getLargeUrl(final String key) {
        return buildImageUrl(key, 3);
    }

    /**
     * Keys that are already http, https or file URLs or /storage/ paths come back unchanged, so
     * callers can pass either a stored key or a ready location; an empty or null key gives an
     * empty string.
     */
    private String buildImageUrl(String key, int thumbClass) {
        if (TextUtils.isEmpty(key)) {
            AppLogger.getInstance().error("The key is null string");
            return "";
        } else if (key.startsWith("http://") || key.startsWith("https://") ||
                key.startsWith("file://") || key.startsWith("/storage/")) {
            AppLogger.getInstance().warn(key);
            return key;
        }
        String imageStyle = "";
        // thumbClass 0 asks for the original image; 1, 2 and 3 ask OSS to fill-resize to 64, 128
        // and 300 pixel squares at quality 90. Any other value leaves the style empty and so
        // behaves like 0.
        switch (thumbClass) {
            case 1:
                imageStyle = "image/resize,m_fill,w_64,h_64,limit_0/auto-orient,0/quality,q_90";
                break;
            case 2:
                imageStyle = "image/resize,m_fill,w_128,h_128,limit_0/auto-orient,0/quality,q_90";
                break;
            case 3:
                imageStyle = "image/resize,m_fill,w_300,h_300,limit_0/auto-orient,0/quality,q_90";
                break;
            case 0:
                imageStyle = "";
                break;
        }
        return presignUrl(key, imageStyle);
    }

    private String presignUrl(String key, String style) {
        String url = "";
        try {
            // The link stays valid for 60 * 60 = 3600 seconds, one hour; a non-empty style is
            // attached as the x-oss-process query parameter.
            GeneratePresignedUrlRequest r = new GeneratePresignedUrlRequest(bucketName, key, 60 * 60);
            if (!TextUtils.isEmpty(style))
                r.addQueryParameter("x-oss-process", style);

            // Any exception here, a null client included, is caught and leaves url as the empty
            // string, so this never returns null.
            url = ossClient.presignConstrainedObjectURL(r);
            AppLogger.getInstance().debug("url:" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }


    /**
     * Creates a fresh key, compresses the file to JPEG and uploads it, blocking until the put
     * completes, then returns the key. An unreadable file makes compressToJpeg return null, which
     * uploadBytes turns into a ClientException; when no user is logged in the key is the empty
     * string.
     */
    public String uploadImageFile(final String imagePath) throws ClientException, ServiceException {
        String key = newObjectKey();
        byte[] compressed = compressToJpeg(imagePath);
        return uploadBytes(key, compressed);
    }

    /**
     * Blocking upload of raw bytes under the given key; null data is rejected before any request
     * is built, and OSS errors propagate to the caller as ClientException or ServiceException.
     */
    public String uploadBytes(final String key, final byte[] uploadData) throws ClientException, ServiceException {
        if (uploadData == null) {
            throw new ClientException("uploadData is null");
        }

        // Specify the raw data to upload.
        PutObjectRequest request = new PutObjectRequest(bucketName, key, uploadData);

        // Set the content type of uploadData mimoType
        ObjectMetadata metadata = new ObjectMetadata();
        // The content type is the literal "raw" for every upload, whether the bytes are JPEG or
        // not.
        metadata.setContentType("raw");
        request.setMetadata(metadata);

        // USING THE SYNCHRONOUS INTERFACE
        ossClient.putObject(request);
        return key;
    }


    public void uploadFileAsync(final String imagePath, final UploadCallback callback) {
        final String key = newObjectKey();
        byte[] compressed = compressToJpeg(imagePath);
        putBytesAsync(key, compressed, callback);

    }

    public void uploadFileAsyncWithKey(final String key, final String imagePath, final UploadCallback callback) {
        byte[] compressed = compressToJpeg(imagePath);
        putBytesAsync(key, compressed, callback);

    }

    public void uploadBytesAsync(final byte[] uploadData, final UploadCallback callback) {
        final String key = newObjectKey();
        putBytesAsync(key, uploadData, callback);
    }

    public void uploadBytesAsyncWithKey(final String key, final byte[] uploadData, final UploadCallback callback) {
        putBytesAsync(key, uploadData, callback);
    }


    /**
     * Failure is reported through onUploadFailure without throwing: null data passes a
     * ClientException with a null request, and no network passes all three arguments as null, so
     * callbacks must accept nulls there.
     */
    public void putBytesAsync(final String key, final byte[] uploadData, final UploadCallback callback) {
        if (uploadData == null) {
            callback.onUploadFailure(null, new ClientException("uploadData is null"), null);
            return;
        }

        // Specify the raw data to upload.
        PutObjectRequest request = new PutObjectRequest(bucketName, key, uploadData);

        // Set the content type of uploadData mimoType
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentType("raw");
        request.setMetadata(metadata);

        // The network check comes before the progress callback is attached or OSS is called, so an
        // offline call fails at once without contacting the service.
        if (!NetworkUtil.isNetworkConnected(App.getContext())) {
            callback.onUploadFailure(null, null, null);
            return;
        }

        // Each progress event is forwarded to the caller and then logged; the cast holds because
        // the request handed back is the PutObjectRequest built above.
        request.setProgressCallback(new OSSProgressCallback() {
            @Override
            public void onProgress(Object request, long currentSize, long totalSize) {
                this.reportProgress((PutObjectRequest) request, currentSize, totalSize);
            }

            public void reportProgress(PutObjectRequest request, long currentSize, long totalSize) {
                callback.onProgress(request, currentSize, totalSize);

                AppLogger.getInstance().debug("PutObject %s", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The put runs asynchronously and this method returns straight away; success or failure
        // reaches the caller only through the callback.
        ossClient.asyncPutObject(request, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                this.handleUploadSuccess((PutObjectRequest) request, (PutObjectResult) result);
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                this.handleUploadFailure((PutObjectRequest) request, clientException, serviceException);
            }

            public void handleUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                AppLogger.getInstance().debug("PutObject %s", "UploadSuccess");
                AppLogger.getInstance().debug("ETag %s", result.getETag());
                AppLogger.getInstance().debug("RequestId %s", result.getRequestId());
                callback.onUploadSuccess(request, result);
            }

            public void handleUploadFailure(PutObjectRequest request, ClientException clientException,
                                            ServiceException serviceException) {
                // Either exception may be null; each one present is logged and both are passed on
                // to the caller unchanged.
                if (clientException != null) {
                    // 本地异常，如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    AppLogger.getInstance().debug("ErrorCode %s", serviceException.getErrorCode());
                    AppLogger.getInstance().debug("RequestId %s", serviceException.getRequestId());
                    AppLogger.getInstance().debug("HostId %s", serviceException.getHostId());
                    AppLogger.getInstance().debug("RawMessage %s", serviceException.getRawMessage());
                }
                callback.onUploadFailure(request, clientException, serviceException);
            }
        });

    }

    /**
     * Returns null for an empty path or a file that cannot be decoded; otherwise the whole decoded
     * bitmap is re-encoded as JPEG at quality 90 with no resizing, so PNG input is also uploaded
     * as JPEG.
     */
    private byte[] compressToJpeg(final String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap == null) {
                return null;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);//质量90
            return baos.toByteArray();
        }
        return null;
    }

    /**
     * Without a callback the delete runs blocking and returns true only for HTTP status 204; any
     * other status or a caught exception gives false. With a callback the async delete is started
     * and then waited on with waitUntilFinished, so both paths block, and the return value stays
     * false whatever happens; the callback carries the real outcome.
     */
    public boolean deleteObject(final String key, final DeleteCallback callback) {
        boolean result = false;
        if (callback == null) {
            DeleteObjectRequest delete = new DeleteObjectRequest(bucketName, key);

            try {
                DeleteObjectResult deleteResult = ossClient.deleteObject(delete);
                if (deleteResult.getStatusCode() == 204) {
                    result = true;
                    AppLogger.getInstance().info("CopyAndDeleteObject %s", "Success.");
                } else {
                    result = false;
                    AppLogger.getInstance().info("CopyAndDeleteObject %s", "error.");
                }
            } catch (ClientException e) {
                e.printStackTrace();
            } catch (ServiceException e) {
                e.printStackTrace();
            }
        } else {
            DeleteObjectRequest delete = new DeleteObjectRequest(bucketName, key);
            ossClient.asyncDeleteObject(delete, new OSSCompletedCallback() {
                @Override
                public void onSuccess(OSSRequest request, OSSResult result) {
                    this.handleDeleteSuccess((DeleteObjectRequest) request, (DeleteObjectResult) result);
                }

                @Override
                public void onFailure(OSSRequest request, ClientException clientException,
                                      ServiceException serviceException) {
                    this.handleDeleteFailure((DeleteObjectRequest) request, clientException, serviceException);
                }

                public void handleDeleteSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                    callback.onDeleteSuccess(request, result);
                    AppLogger.getInstance().info("asyncCopyAndDelObject %s", "success!");
                }

                public void handleDeleteFailure(DeleteObjectRequest request, ClientException clientException,
                                                ServiceException serviceException) {
                    // Either exception may be null; service details are logged as errors before
                    // the callback is told.
                    if (clientException != null) {
                        // 本地异常，如网络异常等
                        clientException.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        AppLogger.getInstance().error("ErrorCode %s", serviceException.getErrorCode());
                        AppLogger.getInstance().error("RequestId %s", serviceException.getRequestId());
                        AppLogger.getInstance().error("HostId %s", serviceException.getHostId());
                        AppLogger.getInstance().error("RawMessage %s", serviceException.getRawMessage());
                    }
                    callback.onDeleteFailure(request, clientException, serviceException);
                }
            }).waitUntilFinished();
        }
        return result;
    }


    /**
     * Used here only as a plain class whose doInBackground getInstance calls directly. Any
     * exception while building the client is swallowed, leaving ossClient null so the next
     * getInstance call tries again.
     */
    private static class OssClientInitTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Builds the credential provider from the access key id and secret that
                // getInstance loaded just before, so those fields must be set before this runs.
                OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret);
                ClientConfiguration conf = new ClientConfiguration();
                conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
                conf.setSocketTimeout(15 * 1000); // socket超时15秒
                conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
                conf.setMaxErrorRetry(2); // 失败后最大重试次数2次

                OSSLog.enableLog();

                ossClient = new OSSClient(App.getContext(), endpoint, credentialProvider, conf);
            } catch (Exception ignored) {
            }
            return null;
        }
    }

    public interface UploadCallback {
        void onProgress(PutObjectRequest request, long currentSize, long totalSize);

        void onUploadSuccess(PutObjectRequest request, PutObjectResult result);

        void onUploadFailure(PutObjectRequest request, ClientException clientException,
                             ServiceException serviceException);
    }

    public interface DeleteCallback {
        void onDeleteSuccess(DeleteObjectRequest request, DeleteObjectResult result);

        void onDeleteFailure(DeleteObjectRequest request, ClientException clientException,
                             ServiceException serviceException);
    }


    /**
     * 产生新的对象存储键名
     */
    public String newObjectKey() {
        return generateObjectKey(false);
    }

    /**
     * Returns the empty string when no user is logged in, and that empty string then becomes the
     * upload key; otherwise tmp is passed through to UniqueIdGenerator, which adds a TMP_ prefix
     * when it is true.
     */
    public String generateObjectKey(boolean tmp) {
        if (UserSession.getInstance().isLoggedIn()) {
            return UniqueIdGenerator.generate(UserSession.getInstance().getUserId(), tmp);
        } else {
            return "";
        }
    }

}
