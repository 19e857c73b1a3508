/*
 * Calls VitalsApi's and HealthApi's static rules directly, with no HTTP involved, and pins their
 * boundaries. Oxygen of 95 counts as normal, 90 as low, and below 90 as too low. A heart rate from
 * 60 to 100 counts as normal. For temperature, 35.9 is low, 37.5 is normal, 38 is a low fever and
 * 38.1 is a fever.
 */
package stubserver;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The stand-in server's results for oxygen, temperature and sugar readings, and its reading of "+W+D". */
public class VitalsRulesTest {

    @Test
    public void oxygenAgainst95And90AndRateAgainst60To100() {
        // Both 95 and 100 sit on the normal side of their bounds.
        assertEquals("血氧正常，心率正常", VitalsApi.oxygenResult(95, 100));
        assertEquals("血氧偏低，请注意休息并复测，心率偏慢", VitalsApi.oxygenResult(90, 59));
        assertEquals("血氧过低，请及时就医，心率偏快", VitalsApi.oxygenResult(89.9, 101));
    }

    @Test
    public void temperatureBands() {
        assertEquals("体温偏低，请注意保暖", VitalsApi.tempResult(35.9));
        assertEquals("体温正常", VitalsApi.tempResult(37.5));
        assertEquals("低热，请多饮水并注意复测", VitalsApi.tempResult(38));
        assertEquals("发热，请及时就医", VitalsApi.tempResult(38.1));
    }

    @Test
    public void glucoseLimitsDependOnThePhase() {
        // For the same kind of value, 5.3 passes in phase 1 while 5.4 is high in phase 3. In the
        // same way, 6.7 passes in phase 6 while 6.8 is high in phase 7.
        assertEquals("早前血糖正常", VitalsApi.glucoseResult(1, 5.3));
        assertEquals("午前血糖偏高，请控制饮食并复测", VitalsApi.glucoseResult(3, 5.4));
        assertEquals("晚后血糖正常", VitalsApi.glucoseResult(6, 6.7));
        assertEquals("睡前血糖偏高，请控制饮食并复测", VitalsApi.glucoseResult(7, 6.8));
        assertEquals("早后血糖偏低，请及时进食", VitalsApi.glucoseResult(2, 3.2));
        // Phases outside 1 to 7 give null rather than a message.
        assertNull(VitalsApi.glucoseResult(0, 5));
        assertNull(VitalsApi.glucoseResult(8, 5));
    }

    @Test
    public void measureGivesWeekAndDay() {
        // "+25+5" splits into week 25 and day 5. An empty string, or one without the leading "+",
        // gives null.
        assertArrayEquals(new int[] {25, 5}, HealthApi.weekDay("+25+5"));
        assertNull(HealthApi.weekDay(""));
        assertNull(HealthApi.weekDay("25+5"));
    }
}
