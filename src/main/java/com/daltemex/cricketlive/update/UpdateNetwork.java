/*
 * Blocking HTTP and file helpers for UpdateChecker. execute sends one request with a fresh client
 * and returns the status, plus the body as text only on 200. readCache and writeCache store such
 * text in a named folder under the app cache directory, in a file named by the key's hashCode.
 */
package com.daltemex.cricketlive.update;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class UpdateNetwork {

	/**
	 * Non-null params make a form-encoded POST, otherwise a GET; each header entry is added as
	 * given.
	 */
	public static UpdateResponse execute(String url, List<NameValuePair> params, HashMap<String, String> headers,
			String charset) throws IOException {

		HttpUriRequest request = null;
		if (params != null) {
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(params));
			request = post;
		} else {
			request = new HttpGet(url);
		}

		if (headers != null) {
			for (Iterator<String> itr = headers.keySet().iterator(); itr.hasNext();) {
				String k = itr.next();
				request.addHeader(k, headers.get(k));
			}
		}

		HttpParams httpParameters = new BasicHttpParams();
		HttpClient client = new DefaultHttpClient(httpParameters);
		// A network failure surfaces as IOException; a non-200 status returns with a null body and
		// the entity left unread.
		HttpResponse response = client.execute(request);
		UpdateResponse httpResp = new UpdateResponse();
		httpResp.setStatusCode(response.getStatusLine().getStatusCode());
		if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			InputStream is = response.getEntity().getContent();

			Header contentEncoding = response.getFirstHeader("Content-Encoding");
			// A gzip Content-Encoding is unwrapped here; any other encoding is read as it arrives.
			if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
				is = new GZIPInputStream(is);
			}

			StringBuilder blr = new StringBuilder();
			char[] buffer = new char[1024];
			int numRead = 0;
			// Decodes with the platform default charset, as readCache and writeCache do.
			Reader reader = new InputStreamReader(is);
			do {
				numRead = reader.read(buffer, 0, buffer.length);
				if (numRead > 0) {
					blr.append(buffer, 0, numRead);
				}
			} while (numRead >= 0);
			is.close();
			reader.close();
			httpResp.setBody(blr.toString());
		}
		return httpResp;
	}

	private static String getCacheDirectory(Context context, String key) {
		File cacheDir = context.getCacheDir();
		// The folder is created when missing; its path is returned whether or not mkdirs
		// succeeded.
		File f = new File(cacheDir.getAbsoluteFile() + "/" + key);
		if (!f.exists()) {
			f.mkdirs();
		}
		return f.getAbsolutePath();
	}

	public static String readCache(Context c, String key, String cacheName) throws IOException {

		// A null cacheName falls back to a fixed default folder, the same one writeCache uses.
		final String folderName = cacheName == null ? "LiveTVCSFocus" : cacheName;
		// Files are named by key.hashCode(), so two keys with the same hash share one file; a null
		// key throws NullPointerException.
		File file = new File(getCacheDirectory(c, folderName) + "/" + key.hashCode());
		String ret = null;
		if (file.exists()) {

			FileInputStream fis = new FileInputStream(file);
			char[] buffer = new char[1024];
			int numRead = 0;
			Reader reader = new InputStreamReader(fis);
			StringBuilder blr = new StringBuilder();
			do {
				numRead = reader.read(buffer, 0, buffer.length);
				if (numRead > 0) {
					blr.append(buffer, 0, numRead);
				}
			} while (numRead >= 0);
			fis.close();
			reader.close();
			ret = blr.toString();
		}
		// Returns null when no file exists for the key.
		return ret;
	}

	public static void writeCache(Context c, String content, String key, String cacheName) throws IOException {
		final String folderName = cacheName == null ? "LiveTVCSFocus" : cacheName;
		File file = new File(getCacheDirectory(c, folderName) + "/" + key.hashCode());
		if (!file.exists()) {
			file.createNewFile();
		}
		// Opening the stream truncates any earlier content, so each write replaces the cache
		// entry; the bytes use the default charset.
		FileOutputStream fos = new FileOutputStream(file);
		try {
			byte[] bytes = content.getBytes();
			fos.write(bytes);
			fos.flush();
		} finally {
			fos.close();
		}
	}
}
