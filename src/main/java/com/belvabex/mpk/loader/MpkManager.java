/*
 * Fetches packaged bundles from object storage, checks them by MD5, unpacks them into a directory
 * chosen by mode and decrypts files read from them. checkAndLoad reuses a cached archive whose MD5
 * matches and otherwise calls downloadMpk, whose async callback writes the file, checks its MD5
 * and calls unpackMpk. unpackMpk skips extraction when the target directory is non-empty and the
 * MD5 recorded by saveVersion matches. Otherwise it clears the directory, checks the header,
 * extracts the entries and hands the path to MpkHost.onLocalPathReady. Recorded MD5s live only in
 * memory, so a new instance never skips extraction.
 */
package com.belvabex.mpk.loader;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.utils.BinaryUtil;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

import com.belvabex.mpweex.MpWeexManager;
import com.belvabex.zq.mis.storage.StorageDirs;
import com.belvabex.zq.dialog.DialogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import net.galdaza.yicrypto.YiCrypto;
import net.galdaza.yicrypto.YiCryptoKey;
import net.galdaza.yicrypto.YiWhiteBox;

import org.apache.weex.common.WXErrorCode;
import org.apache.weex.WXSDKInstance;
import org.apache.weex.utils.WXLogUtils;

public final class MpkManager {

        /**
         * Stays null if loading the asset fails; both decrypt methods then fail inside their try
         * blocks and return null.
         */
        private YiWhiteBox whiteBox = null;
        /**
         * The directory switches treat any value other than MODE_HOST or MODE_SYS like MODE_MPK.
         */
        public static final int  MODE_HOST = 0;
        public static final int  MODE_MPK = 1;
        public static final int  MODE_SYS = 2;
        public File mpkDir = null;
        private File hostDir = null;
        public File sysDir = null;
        /**
         * MPID to MD5 of the last fully extracted archive; a null value marks a failed extraction.
         */
        private Map<String,String> mpkVersions = null;
        private String sysMd5 = null;
        private String hostMd5 = null;

        /**
         * Wipes every per-MPID extraction on construction, while host and sys directories survive
         * with their MD5 fields starting null.
         */
        public MpkManager(Context ctx)
        {
                try {
					this.whiteBox = new YiWhiteBox(ctx.getAssets(),"mpweex_org.bmp");
				} catch (Exception e) {
					WXLogUtils.e("create ordinary white box failed: " + e.getMessage());
				}

                this.mpkVersions = new HashMap<String,String>();
                this.mpkDir = new File(StorageDirs.getBaseDir(ctx),"mpk");
                deleteRecursive(this.mpkDir);
                this.sysDir = new File(StorageDirs.getBaseDir(ctx),"mpk_sys");
                this.hostDir = new File(StorageDirs.getBaseDir(ctx),"mpk_host");
        }

	/**
	 * Supplies the context for storage and toasts, and the MPID that names the per-package
	 * directory and version key. It also receives the extracted directory path.
	 */
	public interface MpkHost
	{
		Context getContext();
		String getMPID();
		void onLocalPathReady(String path);
	}
	
	/**
	 * Clears the target directory before the request is sent, so the old extraction is gone even
	 * if the download fails. Throws RuntimeException when no storage client is available.
	 */
	public final void downloadMpk(MpkHost host, String object_key, String zip_md5, File localfile, int mode)
	{
		OssClient ossc = MpWeexManager.getInstance().getOssHolder();
		if(ossc == null) throw new RuntimeException("oss is null");

		switch(mode)
		{
		case MODE_HOST:
			deleteRecursive(this.hostDir);
			break;
		case MODE_SYS:
			deleteRecursive(this.sysDir);
			break;
		case MODE_MPK:
		default:
			deleteRecursive(new File(this.mpkDir, host.getMPID()));
			break;
		}
		ossc.getObjectAsync(object_key, new OSSCompletedCallback<GetObjectRequest,GetObjectResult>() {

			@Override
			public void onSuccess(GetObjectRequest request, GetObjectResult result) {
				saveObject(result); 
			}

			@Override
			public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
				DialogUtils.showToast(host.getContext(),0,"center","download mpk failed.");
			}
			
			// Copies the object into localfile in 1 KB chunks, then verifies and unpacks; failures
			// end in toasts rather than exceptions.
			private void saveObject(GetObjectResult result)
			{
				FileOutputStream fout = null;
				InputStream ins = null;
				try {
					fout = new FileOutputStream(localfile);
					ins = result.getObjectContent();
					byte[] buf = new byte[1024];
					int ch;
					while((ch = ins.read(buf)) != -1)
					{
						fout.write(buf,0,ch);
					}
				} catch (Exception e) {
					// A partial file stays on disk; its MD5 will not match later, so checkAndLoad
					// downloads again.
					DialogUtils.showToast(host.getContext(),0,"center","save mpk failed.");
					return;
				}
				finally
				{
					try { if(fout != null) fout.close(); }catch(Exception e){}
					try { if(ins != null) ins.close(); }catch(Exception e){}
				}

				try {
					String md5_str = BinaryUtil.calculateMd5Str(localfile.toString());
					// String.equals is case-sensitive, so the expected MD5 must use the same
					// letter case that calculateMd5Str produces.
					if(md5_str.equals(zip_md5))
					{
						// unpackMpk signals failure with a RuntimeException, which the catch below
						// turns into a toast showing its message.
						unpackMpk(host, localfile, md5_str, mode);
					}
					else
					{
						DialogUtils.showToast(host.getContext(),0,"center","verify mpk failed.");
					}
				} catch (Exception e) {
					DialogUtils.showToast(host.getContext(),0,"center",e.getMessage());
				}
			}
        });
	}

	/**
	 * zip_md5 must be non-null, since each branch calls equals on it. Runs on the caller's thread
	 * and reports success only through onLocalPathReady.
	 */
	public final void unpackMpk(MpkHost host, File localfile, String zip_md5, int mode)
	{
		File dir = this.hostDir;
		File[] files;
		String exists_zip_md5 = null;
		switch(mode)
		{
		case MODE_HOST:
			dir = this.hostDir;
			files = dir.listFiles();
			exists_zip_md5 = this.hostMd5;
			// Reuse needs an existing, non-empty directory and a recorded MD5 equal to zip_md5. A
			// null record, from a fresh instance or a failed unpack, forces extraction.
			if(dir.exists() && files != null && files.length > 0 && zip_md5.equals(exists_zip_md5))
			{
				host.onLocalPathReady(dir.toString());
				return;
			}
			break;

		case MODE_SYS:
			dir = this.sysDir;
			files = dir.listFiles();
			exists_zip_md5 = this.sysMd5;
			if(dir.exists() && files != null && files.length > 0 && zip_md5.equals(exists_zip_md5))
			{
				host.onLocalPathReady(dir.toString());
				return;
			}
			break;

		case MODE_MPK:
		default:
			// The MPID is used directly as the sub-directory name and as the version key.
			dir = new File(this.mpkDir, host.getMPID());
			files = dir.listFiles();
			exists_zip_md5 = this.mpkVersions.get(host.getMPID());
			if(dir.exists() && files != null && files.length > 0 && zip_md5.equals(exists_zip_md5))
			{
				host.onLocalPathReady(dir.toString());
				return;
			}
			break;
		}

		// Clearing first means no file from an older archive can survive into the new extraction.
		deleteRecursive(dir);
		if(!dir.exists()) dir.mkdirs();

		FileInputStream mpkfin = null;
		ZipInputStream zipin = null;
		try {
			mpkfin = new FileInputStream(localfile);
			// an mpk file starts with the bytes 'M', 'P', 'K', 0
			int b0 = mpkfin.read();
			int b1 = mpkfin.read();
			int b2 = mpkfin.read();
			int b3 = mpkfin.read();
			if(b0 != 'M' || b1 != 'P' || b2 != 'K' || b3 != 0)
			{
				throw new RuntimeException("not mpk file.");
			}
			
			// The stream is already past the four header bytes, so the rest of the file must be a
			// plain zip stream.
			zipin = new ZipInputStream(mpkfin);
			while(true)
			{
				ZipEntry nextzip = null;
				FileOutputStream fout = null;
				nextzip = zipin.getNextEntry();
				if(nextzip == null)
					break;
				if(nextzip.isDirectory())
				{
					File dirfile = new File(dir,nextzip.getName());
					// Checked before mkdirs, so an escaping entry name aborts the unpack before
					// anything is created outside dir.
					checkInsideDir(dir, dirfile);
					dirfile.mkdirs();
				}
				else
				{
					File file = null;
					file = new File(dir, nextzip.getName());
					// For example, an entry named "../x" resolves outside dir and aborts the whole
					// unpack, which also wipes dir.
					checkInsideDir(dir, file);
					if(!file.getParentFile().exists()) file.getParentFile().mkdirs();
					file.createNewFile();
					try {
						fout = new FileOutputStream(file);
						byte[] buf = new byte[1024];
						int ch;
						// read returns -1 at the end of the current entry, not of the archive, so
						// this loop copies one entry.
						while ((ch = zipin.read(buf)) != -1)
						{
							fout.write(buf, 0, ch);
						}
					} catch (Exception e) {
						throw new RuntimeException("unzip error", e);
					}
					finally
					{
						try { if(fout != null) fout.close();  }catch(Exception e){}
					}
				}
				zipin.closeEntry();
			}
			// The MD5 is recorded only after every entry is written, so a half-extracted directory
			// can never pass the reuse check.
			saveVersion(host.getMPID(), mode, zip_md5);
			host.onLocalPathReady(dir.toString());
		} catch(Exception e)
		{
			// Removes partial output and clears the recorded MD5 so the next attempt extracts
			// again, then rethrows the wrapped cause.
			deleteRecursive(dir);
			saveVersion(host.getMPID(),mode,null);
			throw new RuntimeException("unzip error", e);
		}
		finally
		{
			try { if(zipin != null) zipin.close(); } catch(IOException e) {}
			try { if(mpkfin != null) mpkfin.close(); } catch(IOException e) {}
		}
	}

	// rejects zip entries that would resolve outside the target directory
	private static void checkInsideDir(File dir, File entry) throws IOException
	{
		// Canonical paths resolve ".." and links. The separator suffix matters because dir
		// ".../mpk" would otherwise accept ".../mpk_sys/a" through a bare prefix match.
		String dirPath = dir.getCanonicalPath();
		String entryPath = entry.getCanonicalPath();
		if(!entryPath.equals(dirPath) && !entryPath.startsWith(dirPath + File.separator))
		{
			throw new IOException("zip entry outside target dir: " + entry.getName());
		}
	}

	/**
	 * Values other than the three mode constants record nothing.
	 */
	private void saveVersion(String app_id, int mode, String md5)
	{
		switch(mode)
		{
		case MODE_HOST:
			this.hostMd5 = md5;
			break;
		case MODE_SYS:
			this.sysMd5 = md5;
			break;
		case MODE_MPK:
			this.mpkVersions.put(app_id, md5);
			break;
		}
	}

	private void deleteMpk(String app_id)
	{
		File mpkdir = new File(this.mpkDir,app_id);
		deleteRecursive(mpkdir);
	}

	/**
	 * Removes the "mps" cache subdirectory and all per-MPID extractions.
	 */
	private void prepareDirs(Context ctx)
	{
		File cached_dir = StorageDirs.getCacheDir(ctx);
		File mps_path = new File(cached_dir,"mps");
		deleteRecursive(mps_path);
		deleteRecursive(this.mpkDir);
	}

	/**
	 * Returns silently when either argument is empty. Otherwise it unpacks a matching cached
	 * archive at once or starts a download, so onLocalPathReady may be called now or later.
	 */
	private void checkAndLoad(MpkHost host, String app_id, String zip_md5, int mode)
	{
		if(TextUtils.isEmpty(app_id) || TextUtils.isEmpty(zip_md5))
		{
			return;
		}
		else
		{
			try
			{
				File cached_dir = StorageDirs.getCacheDir(host.getContext());
				File mps_path = new File(cached_dir,"mps");
				if(!mps_path.exists()) mps_path.mkdirs();

				// The archive is cached directly under the cache directory, named by app_id. The
				// "mps" subdirectory above is only ensured to exist.
				File cached_mpfile = new File(cached_dir,app_id);
				if(cached_mpfile.exists())
				{
					String exists_zip_md5 = BinaryUtil.calculateMd5Str(cached_mpfile.toString());
					if(exists_zip_md5.equals(zip_md5))
					{
						unpackMpk(host,cached_mpfile, zip_md5, mode);
					}
					else
					{
						// app_id is also used as the object key, and the download overwrites the
						// stale cached file.
						downloadMpk(host,app_id,zip_md5,cached_mpfile,mode);
					}
				}
				else
				{
					downloadMpk(host,app_id, zip_md5, cached_mpfile, mode);
				}
			}
			catch(Exception e)
			{
				// Catches synchronous failures, including the RuntimeException from unpackMpk, and
				// shows them as a toast.
				DialogUtils.showToast(host.getContext(),0,"center",e.getMessage());
			}
		}
	}

	/**
	 * Inflates a complete gzip payload into memory. It rejects null or empty input with
	 * IOException and reads until read returns a negative count.
	 */
	private static byte[] gunzip(byte[] bytes) throws IOException 
	{               
		if(bytes == null || bytes.length == 0)
		{
			throw new IOException("source is null");
		}

	    ByteArrayOutputStream out = new ByteArrayOutputStream();  
	    ByteArrayInputStream in = new ByteArrayInputStream(bytes);
	    GZIPInputStream gunzip = null;
	    try { 
	        gunzip = new GZIPInputStream(in);    

	        byte[] buffer = new byte[256];  
	        int n = 0;
	        while ((n = gunzip.read(buffer)) >= 0) {  
	            out.write(buffer, 0, n);  
	        }
	    }
	    finally
	    {
	        try { if(gunzip != null) gunzip.close(); } catch(IOException e){ }
	    }

	    return out.toByteArray();  
	}  

	/**
	 * Reads the whole file and decrypts it with SM4/ECB/PKCS7Padding, using the key that the white
	 * box recovers from whiteboxKey. It then gunzips the result and decodes it as a string. If the
	 * file is missing or any step fails, it reports a render error on mw and returns null.
	 */
	public final String decryptFileToString(WXSDKInstance mw, String filePath, String whiteboxKey)
	{

		File localFile = new File(filePath);
		if(localFile.exists())
		{
			FileInputStream ins = null;
			try {
				ins = new FileInputStream(localFile);
				byte[] encBin = IOUtils.readStreamAsBytesArray(ins);
				byte[] wb_secret = this.whiteBox.whiteBoxDecrypt(whiteboxKey);

				YiCryptoKey key = new YiCryptoKey();
				key.initSymmetricKey(wb_secret, null);
				byte[] enc_plain = YiCrypto.getInstance("SM4/ECB/PKCS7Padding").initForCipher(false, key)
						.doFinal(encBin);

				byte[] zip_plain_data = gunzip(enc_plain);
				// Uses the platform default charset, which is UTF-8 on Android.
				return new String(zip_plain_data);

			} catch (Exception e) {
				WXLogUtils.e("loadCachedMpFile failed: ",e);
			}
			finally
			{
				try { if(ins != null) ins.close(); } catch(IOException e){}
			}
		}

		// Also reached after a caught decryption failure, not only when the file is missing.
		mw.onRenderError(WXErrorCode.WX_DEGRAD_ERR_NETWORK_CHECK_CONTENT_LENGTH_FAILED.getErrorCode(), "file not found.");
		return null;
	}

	/**
	 * Runs the same decrypt and gunzip pipeline but returns the plaintext as an in-memory stream.
	 * It returns null without reporting anything on a missing file or on failure.
	 */
	public final InputStream decryptFileToStream(String absFilePath, String whiteboxKey)
	{
		File localFile = new File(absFilePath);
		if (localFile.exists())
		{
			FileInputStream fIns = null;
			try
			{
				fIns = new FileInputStream(localFile);
				byte[] encBin = IOUtils.readStreamAsBytesArray(fIns);
				byte[] wb_secret = this.whiteBox.whiteBoxDecrypt(whiteboxKey);

				YiCryptoKey key = new YiCryptoKey();
				key.initSymmetricKey(wb_secret, null);
				byte[] enc_plain = YiCrypto.getInstance("SM4/ECB/PKCS7Padding").initForCipher(false, key)
						.doFinal(encBin);

				byte[] zip_plain_data = gunzip(enc_plain);
				InputStream iis = new ByteArrayInputStream(zip_plain_data);
				return iis;

			}
			catch (Exception e)
			{
				WXLogUtils.e("loadCacheMpInputStream failed: ",e);
			}
			finally
			{
				try
				{
					if (fIns != null)
					{
						fIns.close();
					}
				}
				catch (IOException e)
				{
				}
			}
		}
		return null;
	}

	private boolean existsInSys(String relpath)
	{
		// Plain string concatenation, so relpath must begin with a separator; for example,
		// "/index.js" checks sysDir/index.js.
		File file = new File(this.sysDir.toString() + relpath);
		return file.exists();
	}

	/**
	 * Plain string-prefix test against the three base directories, without canonicalizing; null or
	 * empty paths return false.
	 */
	public final boolean isLocalPath(String mpk_path)
	{
		if(TextUtils.isEmpty(mpk_path))
			return false;

		if(mpk_path.startsWith(this.hostDir.toString()) )
			return true;
		if(mpk_path.startsWith(this.sysDir.toString()) )
			return true;
		if(mpk_path.startsWith(this.mpkDir.toString()) )
			return true;

		return false;
	}

	/**
	 * Returns false when the path is missing, so callers that only want the path gone ignore the
	 * result.
	 */
	public final boolean deleteRecursive(File path) {  
        if( !path.exists() )  
            return false;  
        if( path.isFile() ) {  
            return MpkManager.deleteSingleFile(path);  
        }  
        return deleteDirectory(path);  
    }
	
    private static boolean deleteSingleFile(File filePath) {  
        if( filePath.exists() && filePath.isFile() ) {  
            return filePath.delete();  
        }  
        return false;  
    }  
    
    /**
     * Deletes depth-first and stops at the first child that cannot be deleted, leaving the
     * remaining entries in place. The directory itself is deleted only after all its children.
     */
    private boolean deleteDirectory(File path) {  
        if( path.exists() && path.isDirectory() ) {  
            boolean result = true;  
            File[] files = path.listFiles();  
            for(File file : files) {  
                if( file.isFile() ) {  
                    result = deleteSingleFile(file);  
                    if( !result ) {  
                        return false;  
                    }  
                }  
                else if( file.isDirectory() ) {  
                    result = deleteDirectory(file);  
                    if( !result ) {  
                        return false;  
                    }  
                }  
            }  
            if( result ) {  
                return path.delete();  
            }  
        }  
        return false;  
    }
}
