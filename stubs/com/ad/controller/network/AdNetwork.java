// Stand-in for the ad network that AdController asks for its ads (an ad service): no network;
// each request is answered with a plain text ad for the given id, its link and a close effect.
package com.ad.controller.network;

import org.json.JSONObject;

import java.util.Map;

public class AdNetwork {

	public static JSONObject requestAd(String adId) {
		return new JSONObject(Map.of("text", "Ad " + adId, "link", "http://localhost/ads/" + adId,
				"windowcloseeffect", "fade"));
	}
}
