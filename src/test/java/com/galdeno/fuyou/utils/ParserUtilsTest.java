/*
 * Builds PressureBean and SugarBean objects from JSON fixtures with Gson, runs them through
 * ParserUtils, and checks the chart series that come out. Each reading adds one point to a series:
 * its x is the reading's measure label and its y is the reading's string value parsed as a number.
 * Pressure readings feed three series, while sugar readings are sorted into one of seven series by
 * their phase.
 */
package com.galdeno.fuyou.utils;

import com.galdeno.fuyou.bean.AChartBean;
import com.galdeno.fuyou.bean.PressureBean;
import com.galdeno.fuyou.bean.SugarBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ParserUtilsTest {
    /**
     * Gson.fromJson reads leniently, which is why the fixtures can use unquoted names and
     * single-quoted values.
     */
    private final Gson gson = new Gson();

    @Test
    public void eachReadingGivesOnePointPerSeriesWithItsMeasureAsLabel() {
        PressureBean bean = gson.fromJson("{status:0,data:{pressures:["
                + "{highpressure:'110',lowpressure:'70',rate:'80',measure:'+25+1'},"
                + "{highpressure:'125.5',lowpressure:'75',rate:'88',measure:'+25+3'}]}}", PressureBean.class);
        ArrayList<AChartBean> series = ParserUtils.parserPressure(bean);
        // One series for each value in a reading: index 0 is high pressure and index 2 is heart
        // rate.
        assertEquals(3, series.size());
        assertEquals("高压", series.get(0).getName());
        assertEquals("心率", series.get(2).getName());
        // The second reading becomes the second point, so points keep the order of the readings.
        assertEquals("+25+3", series.get(0).getLocationList().get(1).getX());
        // The string "125.5" is parsed to a double, and the delta of 0 asks for an exact match.
        assertEquals(125.5, series.get(0).getLocationList().get(1).getY(), 0);
        assertEquals(88, series.get(2).getLocationList().get(1).getY(), 0);
    }

    @Test
    public void sugarSplitsByPhaseIntoSevenSeriesAndDropsUnknownPhases() {
        SugarBean bean = gson.fromJson("{status:0,data:{glucoses:["
                + "{glucose:'5.1',phase:'1',measure:'+25+1'},{glucose:'6.8',phase:'2',measure:'+25+1'},"
                + "{glucose:'5.3',phase:'1',measure:'+25+2'},{glucose:'9',phase:'8',measure:'+25+2'}]}}", SugarBean.class);
        ArrayList<AChartBean> series = ParserUtils.parserSugar(bean);
        // There are always seven series, one per phase, even when a phase has no readings. Phase 1
        // maps to index 0, phase 2 to index 1, and so on, up to phase 7 at index 6.
        assertEquals(7, series.size());
        // The two phase-1 readings both fall into the first series. The phase-8 reading matches no
        // series and is dropped without an error.
        assertEquals(2, series.get(0).getLocationList().size());
        assertEquals(1, series.get(1).getLocationList().size());
        assertEquals("睡前", series.get(6).getName());
        assertEquals(0, series.get(6).getLocationList().size());
    }

    @Test(expected = NumberFormatException.class)
    public void aValueThatIsNoNumberAbortsTheWholeChart() {
        // A single "--" value throws out of parserPressure, so the caller gets no partial list of
        // series.
        ParserUtils.parserPressure(gson.fromJson("{status:0,data:{pressures:["
                + "{highpressure:'--',lowpressure:'70',rate:'80',measure:'+25+1'}]}}", PressureBean.class));
    }
}
