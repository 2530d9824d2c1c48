/*
 * Holds an OSS SDK client and bucket name, which getProcessedUrl and getObjectAsync both read
 * after init sets them. init configures plain access-key credentials, 15 s connect and socket
 * timeouts, at most 5 concurrent requests and 2 retries. getProcessedUrl builds presigned GET URLs
 * valid for 3600 s, optionally with an image-processing parameter. getObjectAsync starts the
 * downloads that MpkManager waits on.
 */
package com.belvabex.mpk.loader;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

public final class OssClient {
	
	public OSS oss = null;
	public String bucketName = null;
	
	private void init(Context context, String endpoint, String ak, String sk, String bucket)
	{
		OSSPlainTextAKSKCredentialProvider provider = new OSSPlainTextAKSKCredentialProvider(ak,sk);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

		this.oss = new OSSClient(context,endpoint,provider,conf);
		this.bucketName = bucket;
	}

	private String getUrl(String key)
	{
		return getProcessedUrl(key, 0);
	}

	private String getThumbnailUrl(String key)
	{
		return getProcessedUrl(key, 1);
	}

	private String getMediumUrl(String key)
	{
		return getProcessedUrl(key, 2);
	}
	
	private String getLargeUrl(String key)
	{
		return getProcessedUrl(key, 3);
	}

	/**
	 * Returns "" for an empty key or an uninitialized client, and returns keys that are already
	 * URLs or /storage/ paths unchanged. Modes 1, 2 and 3 request square fill resizes of 64, 128
	 * and 300 pixels at quality 90; any other mode gives a plain URL.
	 */
	public final String getProcessedUrl(String key, int mode)
	{
		if( TextUtils.isEmpty(key) || this.oss == null || this.bucketName == null )
			return "";

		if( key.startsWith("http://") || key.startsWith("https://") || key.startsWith("file://") || key.startsWith("/storage/"))
			return key;

		String process = "";
		switch(mode)
		{
			case 1:
				process = "image/resize,m_fill,w_64,h_64,limit_0/auto-orient,0/quality,q_90";
				break;
			case 2:
				process = "image/resize,m_fill,w_128,h_128,limit_0/auto-orient,0/quality,q_90";
				break;
			case 3:
				process = "image/resize,m_fill,w_300,h_300,limit_0/auto-orient,0/quality,q_90";
				break;
			default:
				break;
		}

		return presignUrl(key, process);
	}

	/**
	 * Returns "" when signing throws ClientException, the same value getProcessedUrl uses for
	 * invalid input.
	 */
	private String presignUrl(String key, String process)
	{
		String url = "";

		try {
			GeneratePresignedUrlRequest rq = new GeneratePresignedUrlRequest(this.bucketName,key,3600L);
			if(!TextUtils.isEmpty(process))
			{
				rq.addQueryParameter("x-oss-process",process);
			}
			url = this.oss.presignConstrainedObjectURL(rq);
		} catch (ClientException e) {
		}

		return url;
	}

	/**
	 * Builds the request from the stored bucket name, and the SDK reports the outcome through cb.
	 */
	public final void getObjectAsync(String key, OSSCompletedCallback<GetObjectRequest,GetObjectResult> cb)
	{
		GetObjectRequest rq = new GetObjectRequest(this.bucketName, key);
		this.oss.asyncGetObject(rq,cb);
	}
}
