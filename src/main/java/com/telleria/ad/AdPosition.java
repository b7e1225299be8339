/*
 * Nine screen anchors, a 3×3 grid, for placing the banner container.
 */
package com.telleria.ad;

public enum AdPosition {
	LEFT_TOP,
	CENTER_TOP,
	RIGHT_TOP,
	LEFT_MIDDLE,
	CENTER_MIDDLE,
	RIGHT_MIDDLE,
	LEFT_BOTTOM,
	CENTER_BOTTOM,
	RIGHT_BOTTOM
}
