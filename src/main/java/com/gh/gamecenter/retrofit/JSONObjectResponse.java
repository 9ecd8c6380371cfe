/*
 * Reads the response body text into a JSONObject and hands it to the overload below; any read or
 * parse failure is routed to onError.
 */
package com.gh.gamecenter.retrofit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class JSONObjectResponse extends Response<ResponseBody> {
	@Override
	public void onResponse(ResponseBody response) {
		try {
			JSONObject jsonObject = new JSONObject(response.string());
			onResponse(jsonObject);
		} catch (Exception e) {
			onError(e);
		}
	}

	public void onResponse(JSONObject response) {}
}
