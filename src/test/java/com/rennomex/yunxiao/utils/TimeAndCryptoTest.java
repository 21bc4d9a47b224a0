/*
 * Checks the date formats of TimeUtils and DateUtils and the MD5 and DES helpers against fixed
 * expected outputs. The millis helper builds a local-time instant from calendar fields, so the
 * expected strings do not depend on when the tests run. Only currentTimesHaveTheirFormats reads
 * the clock, and it checks the shape of the text only.
 */
package com.rennomex.yunxiao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Date formats of TimeUtils/DateUtils and the digests the auth header is built from. Expected
 * digests were computed outside Java (md5sum, openssl enc -des-ecb / -des-cbc). Robolectric is
 * needed for android.util.Base64.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeAndCryptoTest {

    /**
     * Takes a 1-based month and clears the calendar first, so seconds and milliseconds are zero;
     * 2018, 3, 9, 14, 5 becomes cal.set(2018, 2, 9, 14, 5).
     */
    private static long millis(int year, int month, int day, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day, hour, minute);
        return cal.getTimeInMillis();
    }

    @Test
    public void md5IsLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.get32MD5Str("abc"));
        assertEquals("49579a4a2e1329acf7a1d24a1568ee38", MD5Utils.get32MD5Str("YOUR_GRANT_TYPE:2018-03-09"));
    }

    @Test
    public void desEcbUsesFirstEightKeyBytes() throws Exception {
        assertEquals("F/3vK3M4deiN48RrOO2HHw==",
                DES.encrypt("user:code", "49579a4a2e1329acf7a1d24a1568ee38"));
        assertEquals("MAheyWNJakV1hPUjTWEPKg==", DES.encrypt("user:code", "abcdefgh"));
    }

    @Test
    public void desCbcUsesTheDateAsKeyAndIv() throws Exception {
        assertEquals("sfwuqfOKU86+tmJwTYD75g==", DES.encryptDES("13800000000", "20180309"));
    }

    @Test
    public void formatsGiveDateMinuteTimeAndCompactDate() {
        long t = millis(2018, 3, 9, 14, 5);
        assertEquals("2018-03-09", TimeUtils.getTime(t));
        // The same instant given as a string of milliseconds must format the same way.
        assertEquals("2018-03-09", TimeUtils.getTime(String.valueOf(t)));
        assertEquals("2018-03-09 14:05", TimeUtils.getTime(t, TimeUtils.DATE_FORMAT_MIN));
        assertEquals("14:05", TimeUtils.getTime(t, TimeUtils.DATE_FORMAT_TIME));
        assertEquals("20180309", TimeUtils.getTime(t, TimeUtils.DATE_FORMAT_YEAR));
    }

    @Test
    public void birthdayTextRoundTrips() {
        assertEquals("1985-03-09", TimeUtils.getTime(TimeUtils.StringToLong("1985-03-09")));
    }

    @Test
    public void compareTimeOrdersHoursAndMinutes() {
        // Only the sign is compared; "17:30" must come after "9:00", which a plain text comparison
        // of '1' against '9' would get wrong.
        assertEquals(-1, Integer.signum(TimeUtils.compare_time("08:59", "09:00")));
        assertEquals(0, TimeUtils.compare_time("09:00", "09:00"));
        assertEquals(1, Integer.signum(TimeUtils.compare_time("17:30", "9:00")));
    }

    @Test
    public void weekStartsOnSundayAsZeroAndListsMondayToSunday() {
        Date friday = new Date(millis(2018, 3, 9, 12, 0));
        Date sunday = new Date(millis(2018, 3, 11, 12, 0));
        // Friday is 5 and Sunday is 0; for Sunday the 11th, getAllweekDays lists the
        // Monday-to-Sunday week ending that day, "05" to "11".
        assertEquals(5, TimeUtils.getWeekOfDateNum(friday));
        assertEquals(0, TimeUtils.getWeekOfDateNum(sunday));
        assertEquals("星期五", TimeUtils.getWeekOfDate(friday));
        assertEquals(Arrays.asList("05", "06", "07", "08", "09", "10", "11"), TimeUtils.getAllweekDays(sunday));
    }

    @Test
    public void currentTimesHaveTheirFormats() {
        // Only the pattern is checked, because the value is the current time.
        assertTrue(DateUtils.getCurrentTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertTrue(TimeUtils.getCurrentTimeInString4Format().matches("\\d{4}-\\d{2}-\\d{2}"));
    }
}
