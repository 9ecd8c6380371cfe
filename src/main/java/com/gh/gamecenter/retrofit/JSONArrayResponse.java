/*
 * Reads the response body text into a JSONArray and passes it to the overload below; a read or
 * parse failure goes to onError instead.
 */
package com.gh.gamecenter.retrofit;

import okhttp3.ResponseBody;

import org.json.JSONArray;

public class JSONArrayResponse extends Response<ResponseBody> {
	@Override
	public void onResponse(ResponseBody response) {
		try {
			JSONArray jsonArray = new JSONArray(response.string());
			onResponse(jsonArray);
		} catch (Exception e) {
			onError(e);
		}
	}

	public void onResponse(JSONArray response) {}
}
