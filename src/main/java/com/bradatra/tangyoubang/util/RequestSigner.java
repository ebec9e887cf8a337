/*
 * Builds a request signature: takes the first value of each parameter, sorts names ascending,
 * joins them as name=value with '&', appends the stored access token when it is not blank and then
 * a fixed suffix, and returns Md5Util.md5 of that text. For {b:[2], a:[1]} with token t the hashed
 * text is a=1&b=2, then &t, then the suffix.
 */
package com.bradatra.tangyoubang.util;

import android.util.Log;

import com.bradatra.tangyoubang.TybApplication;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EBean;
import org.springframework.util.MultiValueMap;

@EBean(scope = EBean.Scope.Singleton)
public class RequestSigner {

	@App
	TybApplication application;

	String logTag = "Sig";

	public String sign(MultiValueMap<String, Object> vars) {
		StringBuilder sig = new StringBuilder();

		Map<String, String> nvRs = null;
		// Null or empty input leaves no pairs, so only the token and the suffix are hashed.
		if ((vars != null) && (!vars.isEmpty())) {
			nvRs = new ConcurrentHashMap<String, String>();
			for (String key : vars.keySet()) {
				// Only the first value per name counts; a null first value becomes the text
				// "null".
				nvRs.put(key, String.valueOf(vars.getFirst(key)));
			}
		}

		// join names starting from smallest to biggest
		List<String> keys = new LinkedList<String>();
		if (nvRs != null) {
			for (Entry<String, String> e : nvRs.entrySet()) {
				keys.add(e.getKey());
			}
			// String.compareTo ordering is case-sensitive, so "B" sorts before "a".
			Collections.sort(keys);
		}

		// encode names and values using utf8 and join with '&'
		StringBuffer urlString = new StringBuffer();
		for (int i = 0, l = 0; i < keys.size(); i++, l++) {
			String k = keys.get(i);

			String value = null;
			try {
				value = new String(nvRs.get(k).getBytes(), "utf-8").toString();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			urlString.append(k + "=" + value);

			if (l < keys.size() - 1) {
				urlString.append("&");
			}
		}

		if (application.settingsPrefs.getAccessToken().get() != null &&
				application.settingsPrefs.getAccessToken().get().trim().length() > 0) {
			urlString.append("&");
			urlString.append(application.settingsPrefs.getAccessToken().get());
		}
		urlString.append("&YOUR_SIGNING_SECRET");

		String md5 = Md5Util.md5(urlString.toString());

		Log.d(logTag, "sig:" + md5);

		sig.append(md5);

		return sig.toString();
	}

}
