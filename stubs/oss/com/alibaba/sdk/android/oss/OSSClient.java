// Stand-in for the object-storage SDK's client: stores and fetches objects on the project's
// stand-in server instead of the endpoint handed in. The server is the system property
// "stub.server" (default http://127.0.0.1:18080): PUT/GET/DELETE {server}/oss/{bucket}/{key}.
// Presigned links point at the same GET address, with Expires (epoch seconds) in the query.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OSSClient implements OSS {
    public static final String SERVER_PROPERTY = "stub.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:18080";

    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration conf;
    private final ExecutorService executor;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        this.credentialProvider = credentialProvider;
        this.conf = conf != null ? conf : new ClientConfiguration();
        this.executor = Executors.newFixedThreadPool(Math.max(1, this.conf.getMaxConcurrentRequest()),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "oss-request");
                        t.setDaemon(true);
                        return t;
                    }
                });
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        if (request.getUploadData() == null) {
            throw new ClientException("The upload data is null");
        }
        String type = request.getMetadata() != null ? request.getMetadata().getContentType() : null;
        Response response = execute("PUT", objectUrl(request), request.getUploadData(),
                type != null ? type : "application/octet-stream", request, request.getProgressCallback());
        PutObjectResult result = new PutObjectResult();
        response.fill(result);
        result.setETag(response.eTag);
        return result;
    }

    public GetObjectResult getObject(GetObjectRequest request) throws ClientException, ServiceException {
        Response response = execute("GET", objectUrl(request), null, null, request, null);
        GetObjectResult result = new GetObjectResult();
        response.fill(result);
        result.setContentLength(response.body.length);
        result.setObjectContent(new ByteArrayInputStream(response.body));
        return result;
    }

    @Override
    public DeleteObjectResult deleteObject(DeleteObjectRequest request) throws ClientException, ServiceException {
        DeleteObjectResult result = new DeleteObjectResult();
        execute("DELETE", objectUrl(request), null, null, request, null).fill(result);
        return result;
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return async(request, callback, new Callable<PutObjectResult>() {
            @Override
            public PutObjectResult call() throws Exception {
                return putObject(request);
            }
        });
    }

    @Override
    public OSSAsyncTask<GetObjectResult> asyncGetObject(final GetObjectRequest request,
            OSSCompletedCallback<GetObjectRequest, GetObjectResult> callback) {
        return async(request, callback, new Callable<GetObjectResult>() {
            @Override
            public GetObjectResult call() throws Exception {
                return getObject(request);
            }
        });
    }

    @Override
    public OSSAsyncTask<DeleteObjectResult> asyncDeleteObject(final DeleteObjectRequest request,
            OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult> callback) {
        return async(request, callback, new Callable<DeleteObjectResult>() {
            @Override
            public DeleteObjectResult call() throws Exception {
                return deleteObject(request);
            }
        });
    }

    @Override
    public String presignConstrainedObjectURL(GeneratePresignedUrlRequest request) throws ClientException {
        StringBuilder url = new StringBuilder(objectUrl(request.getBucketName(), request.getKey()));
        long expires = System.currentTimeMillis() / 1000 + request.getExpiration();
        url.append("?Expires=").append(expires);
        for (Map.Entry<String, String> p : request.getQueryParameter().entrySet()) {
            url.append('&').append(encode(p.getKey())).append('=').append(encode(p.getValue()));
        }
        return url.toString();
    }

    private <Q extends OSSRequest, R extends OSSResult> OSSAsyncTask<R> async(final Q request,
            final OSSCompletedCallback<Q, R> callback, final Callable<R> call) {
        return new OSSAsyncTask<>(executor.submit(new Callable<R>() {
            @Override
            public R call() throws Exception {
                R result;
                try {
                    result = call.call();
                } catch (ClientException e) {
                    if (callback != null) callback.onFailure(request, e, null);
                    throw e;
                } catch (ServiceException e) {
                    if (callback != null) callback.onFailure(request, null, e);
                    throw e;
                }
                if (callback != null) callback.onSuccess(request, result);
                return result;
            }
        }));
    }

    private static String server() {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
    }

    private static String objectUrl(OSSRequest request) throws ClientException {
        return objectUrl(request.getBucketName(), request.getObjectKey());
    }

    private static String objectUrl(String bucket, String key) throws ClientException {
        if (bucket == null || bucket.isEmpty() || bucket.contains("/")) {
            throw new ClientException("The bucket name is invalid: " + bucket);
        }
        if (key == null || key.isEmpty()) {
            throw new ClientException("The object key is invalid: " + key);
        }
        StringBuilder url = new StringBuilder(server()).append("/oss/").append(encode(bucket));
        for (String segment : key.split("/", -1)) {
            url.append('/').append(encode(segment));
        }
        return url.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Response {
        int status;
        String requestId;
        String eTag;
        byte[] body;

        void fill(OSSResult result) {
            result.setStatusCode(status);
            result.setRequestId(requestId);
        }
    }

    /** Sends one request; a network failure is tried again up to maxErrorRetry times. */
    private Response execute(String method, String url, byte[] body, String contentType, OSSRequest request,
                             OSSProgressCallback<PutObjectRequest> progress) throws ClientException, ServiceException {
        OSSLog.logDebug(method + " " + url);
        IOException last = null;
        for (int attempt = 0; attempt <= Math.max(0, conf.getMaxErrorRetry()); attempt++) {
            try {
                return send(method, url, body, contentType, request, progress);
            } catch (IOException e) {
                last = e;
            }
        }
        throw new ClientException(method + " " + url + " failed: " + last, last);
    }

    private Response send(String method, String url, byte[] body, String contentType,
                          OSSRequest request, OSSProgressCallback<PutObjectRequest> progress)
            throws IOException, ServiceException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(conf.getConnectionTimeout());
            connection.setReadTimeout(conf.getSocketTimeout());
            connection.setRequestMethod(method);
            if (credentialProvider != null && credentialProvider.getAccessKeyId() != null) {
                connection.setRequestProperty("x-oss-access-key-id", credentialProvider.getAccessKeyId());
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                connection.setRequestProperty("Content-Type", contentType);
                OutputStream out = connection.getOutputStream();
                int written = 0;
                while (written < body.length) {
                    int n = Math.min(8192, body.length - written);
                    out.write(body, written, n);
                    written += n;
                    if (progress != null) {
                        progress.onProgress((PutObjectRequest) request, written, body.length);
                    }
                }
                out.close();
            }
            Response response = new Response();
            response.status = connection.getResponseCode();
            response.requestId = connection.getHeaderField("x-oss-request-id");
            response.eTag = connection.getHeaderField("ETag");
            InputStream in = response.status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            response.body = in != null ? IOUtils.readStreamAsBytesArray(in) : new byte[0];
            if (response.status < 200 || response.status >= 300) {
                String raw = new String(response.body, "UTF-8");
                throw new ServiceException(response.status, method + " " + url + " answered " + response.status,
                        xmlValue(raw, "Code", String.valueOf(response.status)),
                        response.requestId, xmlValue(raw, "HostId", null), raw);
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }

    private static String xmlValue(String xml, String tag, String fallback) {
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
        return m.find() ? m.group(1) : fallback;
    }
}
