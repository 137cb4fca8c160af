package com.norbevan.matestrip.util;

/**
 * Text helpers for Html.fromHtml.
 */
public class HtmlUtils {

	/**
	 * Keeps the text's line breaks, which Html.fromHtml would otherwise fold into spaces. Markup in
	 * the text is left as it is.
	 */
	public static String html(String text) {
		return text.replace("\r\n", "\n").replace("\n", "<br/>");
	}
}
