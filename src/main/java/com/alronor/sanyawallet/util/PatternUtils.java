package com.alronor.sanyawallet.util;

import android.content.Context;

import com.alronor.sanyawallet.widget.LockPatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public class PatternUtils {

	@Deprecated
	public static int parseDimension(Context context, String dimension) {
		if (dimension.contains("dip")) {
			float dipdata = Float.valueOf(dimension.substring(0, dimension.indexOf("dip")));
			return dpToPx(context, dipdata);
		} else if (dimension.contains("px")) {
			float pxdata = Float.valueOf(dimension.substring(0, dimension.indexOf("px")));
			return (int) (pxdata);
		} else if (dimension.contains("@")) {
			// 获取@后面的 int 类型的值。
			int id = Integer.valueOf(dimension.replace("@", ""));
			return (int) context.getResources().getDimension(id);
		}
		throw new IllegalArgumentException("can not use wrap_content or match_parent or fill_parent or others'" +
				" illegal parameter");
	}

	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * Check whether pX and pY are in a circle where center is <code>(circleCenterX,circleCenterY)</code> and
	 * radius is <code>circleRadius</code>.
	 *
	 * @return true if (pX, pY) in the circle, false otherwise
	 */
	public static boolean isPointInCircle(float pX, float pY, float circleRadius, float circleCenterX,
											   float circleCenterY, float mTouchRadiusScale) {
		final float dX = pX - circleCenterX;
		final float dY = pY - circleCenterY;
		final float distanceSquare = dX * dX + dY * dY;
		return Math.sqrt(distanceSquare) < circleRadius;
	}

	/**
	 * Helper method to calculate the distance between two points.
	 */
	public static float distance(float x1, float y1, float x2, float y2) {
		final float dx = x2 - x1;
		final float dy = y2 - y1;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Helper method to calculate the angle from "point_x" axis. The result will
	 * be in 0~180 degrees.
	 */
	public static float angleFromX(float centerX, float centerY, float endX, float endY, float distance) {
		final float cosValue = (endX - centerX) / distance;
		float angleAcosX = (float) Math.acos(cosValue);
		angleAcosX = (float) Math.toDegrees(angleAcosX);
		return angleAcosX;
	}

	/**
	 * Helper method to calculate the angle from "point_y" axis. The result will
	 * be in 0~180 degrees.
	 */
	public static float angleFromY(float centerX, float centerY, float endX, float endY, float distance) {
		final float cosValue = (endY - centerY) / distance;
		float angleAcosY = (float) Math.acos(cosValue);
		angleAcosY = (float) Math.toDegrees(angleAcosY);
		return angleAcosY;
	}


	/**
	 * Generate an SHA-1 hash for the pattern.
	 *
	 * @param pattern
	 *            the gesture pattern.
	 * @return the hash of the pattern in a byte array.
	 */
	public static byte[] hashPattern(List<LockPatternView.PatternCell> pattern) {
		// if the pattern is null, return null.
		if (pattern == null) {
			return null;
		}

		final int patternSize = pattern.size();

		byte[] res = new byte[patternSize];
		for (int i = 0; i < patternSize; i++) {
			LockPatternView.PatternCell cell = pattern.get(i);
			res[i] = (byte) (cell.getIndex());
		}
		try {
			MessageDigest md = MessageDigest.getInstance("SHA-1");
			return md.digest(res);
		} catch (NoSuchAlgorithmException nsa) {
			nsa.printStackTrace();
			return res;
		}
	}

	public static String patternToString(List<LockPatternView.PatternCell> pattern) {
		if (pattern == null) {
			return null;
		}
		final int patternSize = pattern.size();

		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < patternSize; i++) {
			buffer.append(pattern.get(i).getIndex());
		}
		return Md5Util.hash(buffer.toString());  //md5一下密码
	}

	/**
	 * Check to see if a pattern matches the saved pattern. If the pattern or the
	 * hash is null, return false.
	 *
	 * @param pattern
	 *            the pattern to check.
	 * @return true if the pattern matches the saved pattern.
	 */
	public static boolean matchesHash(List<LockPatternView.PatternCell> pattern, byte[] hash) {
		if (pattern == null || hash == null) {
			return false;
		}
		byte[] pattern_hash = hashPattern(pattern);

		return Arrays.equals(hash, pattern_hash);
	}

	/**
	 * Check to see if a pattern matches the saved pattern. If the pattern or the
	 * hash is null, return false.
	 *
	 * @param pattern
	 *            the pattern to check.
	 * @return true if the pattern matches the saved pattern.
	 */
	public static boolean matchesString(List<LockPatternView.PatternCell> pattern, String hash) {
		if (pattern == null || hash == null) {
			return false;
		}
		String pattern_hash = patternToString(pattern);
		
		return pattern_hash.equals(hash);
	}

}
