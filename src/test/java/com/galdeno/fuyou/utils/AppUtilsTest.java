/*
 * Checks AppUtils' pregnancy-date helpers against one fixed pair of dates, and checks that
 * TelephonyUtils' GSM cell lookup returns without throwing when the Robolectric telephony shadow
 * is missing pieces. Each date helper takes the due date first and the current day second. From
 * 2017-03-02 to 2017-06-10 is 100 days (29 + 30 + 31 + 10), so the day of pregnancy is 280 − 100 =
 * 180. That is 25 whole weeks with 5 days left over.
 */
package com.galdeno.fuyou.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cell-info test reads a TelephonyManager from the application context and changes its shadow,
 * and both need Robolectric's sandbox.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void pregnancyWeekAndDayCountFromTheDueDate() {
        // 100 days before the due date: day 180 of 280, week 25 and 5 days
        assertEquals("25周+5天", AppUtils.dueDateToString("2017-06-10", "2017-03-02"));
        // The same 25 weeks and 5 days, in the "+W+D" form that the chart tests use as their
        // measure labels.
        assertEquals("+25+5", AppUtils.dueDateToStringPlus("2017-06-10", "2017-03-02"));
        assertEquals("25", AppUtils.whichweek("2017-06-10", "2017-03-02"));
        assertEquals("25", AppUtils.pregnantWhickWeek("2017-06-10", "2017-03-02"));
        // dueDate2String gives only the leftover days, 180 mod 7 = 5, and not the week.
        assertEquals("5", AppUtils.dueDate2String("2017-06-10", "2017-03-02"));
        assertEquals(180, AppUtils.sinceWhichDay("2017-06-10", "2017-03-02"));
        // on the due date itself: day 280, week 40
        assertEquals("40周+0天", AppUtils.dueDateToString("2017-06-10", "2017-06-10"));
    }

    @Test
    public void unpaddedDatesFromTheDatePickersParse() {
        // A month written without a leading zero must parse the same way, so a change to the date
        // pattern must keep accepting single-digit months.
        assertEquals("25周+5天", AppUtils.dueDateToString("2017-6-10", "2017-03-02"));
    }

    @Test
    public void anUnreadableDueDateGivesEmptyTextAndDayZero() {
        // An empty, null or unparseable due date gives "" for text and 0 for the day count, and
        // none of these calls throws.
        assertEquals("", AppUtils.dueDateToString("", "2017-03-02"));
        assertEquals("", AppUtils.pregnantWhickWeek(null, "2017-03-02"));
        assertEquals(0, AppUtils.sinceWhichDay("someday", "2017-03-02"));
    }

    @Test
    public void cellInfoWithoutRegistrationOrWithoutAGsmCellIsMissingNotACrash() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // There are no assertions, so the test passes as long as none of the three calls throws.
        TelephonyUtils.getGSMCellLocationInfo(context); // no network registration: operator ""
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A non-empty operator lets the lookup go past the operator check, but no cell location
        // has been set yet.
        shadowOf(telephony).setNetworkOperator("46000");
        TelephonyUtils.getGSMCellLocationInfo(context); // no cell location
        // A CDMA location is not a GSM one, which is the last missing case.
        shadowOf(telephony).setCellLocation(new CdmaCellLocation());
        TelephonyUtils.getGSMCellLocationInfo(context);
    }
}
