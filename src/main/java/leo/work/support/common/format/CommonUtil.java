/*
 * Static helpers for number parsing, dates, dp and px scaling, bitmap encoding, file reading and
 * hex or bit conversion. Seconds timestamps are moved between text and Date through
 * SimpleDateFormat in the device's default time zone. Each call builds its own SimpleDateFormat,
 * so no formatter is shared between calls. Failures are handled per method: some return 0, empty
 * text or null, parseCalendar falls back to the current time, and others let the exception escape.
 */
package leo.work.support.common.format;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonUtil {
    /**
     * Null, empty, decimal or out-of-range text all give 0; for example "12a" gives 0.
     */
    public static int parseInt(String s) {
        int result = 0;
        try {
            result = Integer.valueOf(s);
        } catch (Exception e) {
            return result;
        }
        return result;
    }
    public static String toText(int v) {
        String result = "";
        try {
            result = String.valueOf(v);
        } catch (Exception e) {
            return result;
        }
        return result;
    }
    /**
     * Unparseable or null text gives 0f.
     */
    public static float parseFloat(String s) {
        float result = 0f;
        try {
            result = Float.valueOf(s);
        } catch (Exception e) {
            return result;
        }
        return result;
    }
    public static String floatToText(float v) {
        String result = "";
        try {
            result = String.valueOf(v);
        } catch (Exception e) {
            return result;
        }
        return result;
    }

    /**
     * timestamp 10-length (seconds)
     */
    public static String timestampToDateTime(String timestamp) {
        return timestampToDate(timestamp, "yyyy-MM-dd HH:mm:ss");
    }
    /**
     * Input is in seconds and is multiplied to milliseconds; "1600000000" becomes 1600000000000.
     * Non-numeric text throws NumberFormatException to the caller.
     */
    public static String timestampToDate(String timestamp, String pattern) {
        Long t = Long.parseLong(timestamp) * 1000;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(t));
    }
    public static String dateTimeToTimestamp(String dateTime) {
        return dateTimeStringToTimestamp(dateTime, "yyyy-MM-dd HH:mm:ss");
    }
    /**
     * Integer division by 1000 drops milliseconds, so 1600000000999 ms gives "1600000000". A parse
     * failure prints the trace and returns "".
     */
    public static String dateTimeStringToTimestamp(String dateTimeString, String format) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(format);
            Date date = dateFormat.parse(dateTimeString);
            return String.valueOf(date.getTime() / 1000);
        } catch(Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    public static Date parseDateTime(String d) {
        return parseDate(d, "yyyy-MM-dd HH:mm:ss");
    }
    /**
     * Returns null when the text does not match the pattern.
     */
    public static Date parseDate(String d, String pattern) {
        Date dd = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            dd = format.parse(d);
        } catch (Exception e) {

        }
        return dd;
    }
    public static String formatDateTime(Date d) {
        return formatDate(d, "yyyy-MM-dd HH:mm:ss");
    }
    public static String formatDate(Date d, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(d);
    }
    /**
     * Round-trips through the text format, so the Date's milliseconds are dropped before
     * converting to seconds.
     */
    public static String dateToTimestamp(Date d) {
        return dateTimeStringToTimestamp(formatDateTime(d), "yyyy-MM-dd HH:mm:ss");
    }
    public static String formatCalendar(Calendar d) {
        return formatCalendarWith(d, "yyyy-MM-dd");
    }
    public static String formatCalendarWith(Calendar d, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(d.getTime());
    }
    public static Calendar parseDateCalendar(String d) {
        return parseCalendar(d, "yyyy-MM-dd");
    }
    /**
     * Unparseable text does not fail: the Calendar holds the current moment instead, which callers
     * cannot tell apart from a real parse.
     */
    public static Calendar parseCalendar(String d, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = format.parse(d);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }
        Calendar result = Calendar.getInstance();
        result.setTime(date);
        return result;
    }
    /**
     * Fields not in pattern are reset by the format-and-parse round trip; with "yyyy-MM-dd" the
     * time becomes midnight.
     */
    public static Calendar dateToCalendar(Date date, String pattern) {
        return parseCalendar(formatDate(date, pattern), pattern);
    }
    /**
     *         屏幕密度的转换          *
     * */
    public static int pxToDp(Context context, float pxValue) {
        // Adding 0.5 before the int cast rounds to the nearest value: 100 px at density 3.0 gives
        // 33.33 + 0.5, then 33.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // With the same rounding, 11 dp at density 1.5 gives 16.5 + 0.5, which is 17 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Image bytes methods
     */
    public static Bitmap decodeResource(Activity activity, int resId) {
        return BitmapFactory.decodeResource(activity.getResources(), resId);
    }
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
    public static Bitmap bytesToBitmap(byte[] data) {
        // An empty array gives null without decoding; bytes that do not form an image also give
        // null from BitmapFactory.
        if (data.length != 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } else {
            return null;
        }
    }
    public static String bitmapToBase64(Bitmap b) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG at quality 40 is lossy, so decoding this text does not give the original pixels
        // back. Base64.DEFAULT wraps the output with line breaks.
        b.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
    /**
     * File methods
     */
    public static byte[] readFileBytes(String path) throws IOException {
        InputStream is = new FileInputStream(path);
        try {
            return readStream(is);
        } finally {
            is.close();
        }
    }
    private static byte[] readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (true) {
            // read may return fewer than 4096 bytes, so only len bytes are copied; -1 marks end of
            // stream.
            int len = is.read(buffer);
            if (len == -1) {
                break;
            }
            bos.write(buffer, 0, len);
        }
        return bos.toByteArray();
    }
    /**
     * Hex tools
     */
    public static String bytesToHex(byte[] b) {
        String result = "";
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF turns a negative byte into 0 to 255, so byte -1 gives "ff"; single
            // digits are padded, so 10 gives "0a".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            result += hex;
        }
        return result;
    }
    /**
     * Empty or null text gives 0. Values above 7fffffff, such as "80000000", throw
     * NumberFormatException.
     */
    public static int hexToInt(String hex) {
        if (TextUtils.isEmpty(hex)) {
            return 0;
        }
        return Integer.valueOf(hex, 16);
    }
    public static String intToHex(String decimal) {
        if (TextUtils.isEmpty(decimal)) {
            return "";
        }
        // "255" gives "ff"; negative input is shown in two's complement, so "-1" gives "ffffffff".
        return Integer.toHexString(Integer.parseInt(decimal));
    }
    public static byte[] hexToBytes(String hex) {
        int nChars = hex.length();
        // An odd-length string gets a leading zero, so "abc" is read as "0abc" and gives bytes
        // 0x0a and 0xbc.
        if (nChars % 2 != 0) {
            hex = "0" + hex;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            for (int i = 0; i < nChars; i += 2) {
                int highChar = hex.charAt(i);
                if (i + 1 >= hex.length()) {
                    throw new IllegalArgumentException("hexUtil.odd");
                }
                int lowChar = hex.charAt(i + 1);
                byte b;
                // The character ranges are ASCII '0'-'9', 'a'-'f' and 'A'-'F'; any other character
                // makes the method return null.
                if ((highChar >= 48) && (highChar <= 57)) {
                    // The high nibble times 16 wraps when cast to byte: "ff" gives 240 cast to
                    // -16, plus 15, which is -1, the byte 0xFF.
                    b = (byte) ((highChar - 48) * 16 + 0);
                } else if ((highChar >= 97) && (highChar <= 102)) {
                    b = (byte) ((highChar - 97 + 10) * 16 + 0);
                } else if ((highChar >= 65) && (highChar <= 70)) {
                    b = (byte) ((highChar - 65 + 10) * 16 + 0);
                } else {
                    throw new IllegalArgumentException("hexUtil.bad");
                }
                if ((lowChar >= 48) && (lowChar <= 57)) {
                    b = (byte) (b + (lowChar - 48));
                } else if ((lowChar >= 97) && (lowChar <= 102)) {
                    b = (byte) (b + (lowChar - 97 + 10));
                } else if ((lowChar >= 65) && (lowChar <= 70)) {
                    b = (byte) (b + (lowChar - 65 + 10));
                } else {
                    throw new IllegalArgumentException("hexUtil.bad");
                }
                baos.write(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return baos.toByteArray();
    }
    public static int[] byteToBits(byte b) {
        // Bits are listed most significant first. The sign-extending shift is masked to one bit,
        // so byte -128 gives 1 followed by seven 0s.
        return new int[] {
                b >> 7 & 0x1, b >> 6 & 0x1,
                b >> 5 & 0x1, b >> 4 & 0x1,
                b >> 3 & 0x1, b >> 2 & 0x1,
                b >> 1 & 0x1, b >> 0 & 0x1,
        };
    }
    /**
     * Digits are joined and read in base 2, so {1,0,1} gives 5. An empty array, or 32 bits
     * starting with 1, throws NumberFormatException.
     */
    public static int bitsToInt(int[] bits) {
        String s = "";
        for (int i = 0; i < bits.length; i++) {
            s += bits[i];
        }
        return Integer.parseInt(s, 2);
    }
}
