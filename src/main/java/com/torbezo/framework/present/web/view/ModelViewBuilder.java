/*
 * Builds Spring ModelAndView objects that one shared JSON view renders, holding a success flag, an
 * optional message, a total count and a data payload.
 */
package com.torbezo.framework.present.web.view;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.View;

public class ModelViewBuilder {

	private static final View JSON_VIEW = new JSONView();

	public static ModelAndView makeJsonMV(boolean success, String message,
			int totalCount, Object data) {
		ModelAndView mav = new ModelAndView(JSON_VIEW);
		// The flag is stored as the text "true" or "false", not as a boolean.
		mav.addObject("success", success ? "true" : "false");
		if (message != null) {
			mav.addObject("message", message);
		}
		mav.addObject("totalCount", totalCount);
		mav.addObject("data", data);
		return mav;
	}
}
