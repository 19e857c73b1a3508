/*
 * Converts measurement response beans into lists of chart series. Each method walks the records
 * under obj.getData() and turns every record into one or more AChartBean.Location points, with the
 * record's getMeasure() as x and a parsed numeric string as y. It then wraps each point list in an
 * AChartBean with a fixed name and color. The methods share no state, can be called in any order,
 * and each call builds fresh lists. A record field that is not a number makes Double.parseDouble
 * throw NumberFormatException, so the whole conversion fails with no partial result. An empty
 * record list still yields the series, each with an empty point list.
 */
package com.galdeno.fuyou.utils;

import android.graphics.Color;

import com.galdeno.fuyou.bean.AChartBean;
import com.galdeno.fuyou.bean.AbdomenBean;
import com.galdeno.fuyou.bean.OxygenBean;
import com.galdeno.fuyou.bean.PressureBean;
import com.galdeno.fuyou.bean.SugarBean;
import com.galdeno.fuyou.bean.TempBean;
import com.galdeno.fuyou.bean.WeightBean;

import java.util.ArrayList;

/**
 * Holds no fields; every method is static and independent of the others.
 */
public class ParserUtils {

    /**
     * Builds two parallel series from the same records: index 0 holds oxygen values and index 1
     * holds rate values. Both take x from the same getMeasure(), so point k of each series belongs
     * to record k; for example, three records give two series of three points each.
     */
    public static ArrayList<AChartBean> parserOxygen(OxygenBean obj) {
        ArrayList<AChartBean> aChartBeans = new ArrayList<AChartBean>();
        AChartBean aChartBeanOxygen = new AChartBean();
        AChartBean aChartBeanRate = new AChartBean();

        ArrayList<AChartBean.Location> locationOxygens = new ArrayList<AChartBean.Location>();
        ArrayList<AChartBean.Location> locationRates = new ArrayList<AChartBean.Location>();


        // The list is read through getData() on every pass; one record with an unparsable oxygen
        // or rate string throws, so both series are lost, not just that point.
        for (int i = 0; i < obj.getData().getOxygens().size(); i++) {
            OxygenBean.Data.Oxygens oxygens = obj.getData().getOxygens().get(i);

            AChartBean.Location locationOxygen = new AChartBean.Location();
            AChartBean.Location locationRate = new AChartBean.Location();
            locationOxygen.setX(oxygens.getMeasure());
            // Double.parseDouble trims surrounding whitespace, so " 98.5 " parses, but an empty
            // string throws NumberFormatException and a null one throws NullPointerException.
            locationOxygen.setY(Double.parseDouble(oxygens.getOxygen()));

            locationRate.setX(oxygens.getMeasure());
            locationRate.setY(Double.parseDouble(oxygens.getRate()));

            locationOxygens.add(locationOxygen);
            locationRates.add(locationRate);
        }

        aChartBeanOxygen.setColor(Color.MAGENTA);
        aChartBeanOxygen.setName("血氧");
        aChartBeanOxygen.setLocationList(locationOxygens);

        aChartBeanRate.setColor(Color.CYAN);
        aChartBeanRate.setName("心率");
        aChartBeanRate.setLocationList(locationRates);

        // The returned list holds exactly two series, the MAGENTA oxygen series first and the CYAN
        // rate series second.
        aChartBeans.add(aChartBeanOxygen);
        aChartBeans.add(aChartBeanRate);

        return aChartBeans;
    }

    /**
     * Follows the same two-series pattern as parserOxygen: getAbdomen() feeds the first series,
     * named 腹围, and getFundalHeight() feeds the second, named 宫高, both at the record's
     * getMeasure() x.
     */
    public static ArrayList<AChartBean> parserAbdomen(AbdomenBean obj) {
        ArrayList<AChartBean> aChartBeans = new ArrayList<AChartBean>();
        AChartBean aChartBeanAbdomen = new AChartBean();
        AChartBean aChartBeanGonggao = new AChartBean();

        ArrayList<AChartBean.Location> locationAbdomens = new ArrayList<AChartBean.Location>();
        ArrayList<AChartBean.Location> locationGonggaos = new ArrayList<AChartBean.Location>();

        for (int i = 0; i < obj.getData().getAbdomens().size(); i++) {
            AbdomenBean.DataBean.Abdomens abdomens = obj.getData().getAbdomens().get(i);

            AChartBean.Location locationAbdomen = new AChartBean.Location();
            AChartBean.Location locationGonggao = new AChartBean.Location();
            locationAbdomen.setX(abdomens.getMeasure());
            locationAbdomen.setY(Double.parseDouble(abdomens.getAbdomen()));

            locationGonggao.setX(abdomens.getMeasure());
            locationGonggao.setY(Double.parseDouble(abdomens.getFundalHeight()));

            locationAbdomens.add(locationAbdomen);
            locationGonggaos.add(locationGonggao);
        }

        aChartBeanAbdomen.setColor(Color.MAGENTA);
        aChartBeanAbdomen.setName("腹围");
        aChartBeanAbdomen.setLocationList(locationAbdomens);

        aChartBeanGonggao.setColor(Color.CYAN);
        aChartBeanGonggao.setName("宫高");
        aChartBeanGonggao.setLocationList(locationGonggaos);

        // Order is fixed: index 0 is 腹围 in MAGENTA, index 1 is 宫高 in CYAN, matching the color
        // order of parserOxygen.
        aChartBeans.add(aChartBeanAbdomen);
        aChartBeans.add(aChartBeanGonggao);
        return aChartBeans;
    }

    /**
     * Returns a list with exactly one series while keeping the same return type as the
     * multi-series methods; x is getMeasure() and y is the parsed getTemp().
     */
    public static ArrayList<AChartBean> parserTemp(TempBean obj) {
        ArrayList<AChartBean> aChartBeans = new ArrayList<AChartBean>();
        AChartBean aChartBeanTemp = new AChartBean();

        ArrayList<AChartBean.Location> locationTemps = new ArrayList<AChartBean.Location>();
        for (int i = 0; i < obj.getData().getTemps().size(); i++) {
            TempBean.DataBean.TempsBean tempsBean = obj.getData().getTemps().get(i);

            AChartBean.Location locationTemp = new AChartBean.Location();
            locationTemp.setX(tempsBean.getMeasure());
            locationTemp.setY(Double.parseDouble(tempsBean.getTemp()));

            locationTemps.add(locationTemp);
        }
        aChartBeanTemp.setLocationList(locationTemps);
        aChartBeanTemp.setColor(Color.BLUE);
        aChartBeanTemp.setName("体温");
        aChartBeans.add(aChartBeanTemp);

        return aChartBeans;
    }

    /**
     * Builds three series from each record, in the order high pressure, low pressure, rate. Each
     * record contributes one point to all three, so n records give three series of n points, and
     * all three values must parse or the call throws.
     */
    public static ArrayList<AChartBean> parserPressure(PressureBean obj) {
        ArrayList<AChartBean> aChartBeans = new ArrayList<AChartBean>();
        AChartBean aChartBeanHighPressure = new AChartBean();
        AChartBean aChartBeanLowPressure = new AChartBean();
        AChartBean aChartBeanRate = new AChartBean();

        ArrayList<AChartBean.Location> locationHighs = new ArrayList<AChartBean.Location>();
        ArrayList<AChartBean.Location> locationLows = new ArrayList<AChartBean.Location>();
        ArrayList<AChartBean.Location> locationRates = new ArrayList<AChartBean.Location>();

        for (int i = 0; i < obj.getData().getPressures().size(); i++) {
            PressureBean.DataBean.Pressures pressures = obj.getData().getPressures().get(i);

            AChartBean.Location locationHigh = new AChartBean.Location();
            AChartBean.Location locationLow = new AChartBean.Location();
            AChartBean.Location locationRate = new AChartBean.Location();

            locationHigh.setX(pressures.getMeasure());
            locationHigh.setY(Double.parseDouble(pressures.getHighpressure()));

            locationLow.setX(pressures.getMeasure());
            locationLow.setY(Double.parseDouble(pressures.getLowpressure()));

            locationRate.setX(pressures.getMeasure());
            locationRate.setY(Double.parseDouble(pressures.getRate()));

            locationHighs.add(locationHigh);
            locationLows.add(locationLow);
            locationRates.add(locationRate);
        }

        // Colors go MAGENTA, CYAN, GREEN in list order, so the first two match those of the
        // two-series methods.
        aChartBeanHighPressure.setColor(Color.MAGENTA);
        aChartBeanHighPressure.setName("高压");
        aChartBeanHighPressure.setLocationList(locationHighs);

        aChartBeanLowPressure.setColor(Color.CYAN);
        aChartBeanLowPressure.setName("低压");
        aChartBeanLowPressure.setLocationList(locationLows);

        aChartBeanRate.setColor(Color.GREEN);
        aChartBeanRate.setName("心率");
        aChartBeanRate.setLocationList(locationRates);

        aChartBeans.add(aChartBeanHighPressure);
        aChartBeans.add(aChartBeanLowPressure);
        aChartBeans.add(aChartBeanRate);

        return aChartBeans;
    }

    /**
     * Unlike the other methods, each record lands in at most one series, chosen by its getPhase()
     * string "1" to "7". Any other phase is skipped and its glucose string is never parsed.
     * Example: records with phases "1", "3", "1" give the 早前 series two points, 午前 one, and the
     * other five series none.
     */
    public static ArrayList<AChartBean> parserSugar(SugarBean obj) {
        ArrayList<AChartBean> aChartBeans = new ArrayList<AChartBean>();

        AChartBean aChartBeanZaoBefore = new AChartBean();
        AChartBean aChartBeanZaoAfter = new AChartBean();
        AChartBean aChartBeanMidBefore = new AChartBean();
        AChartBean aChartBeanMidAfer = new AChartBean();
        AChartBean aChartBeanNightBefore = new AChartBean();
        AChartBean aChartBeanNightAfter = new AChartBean();
        AChartBean aChartBeanSleepBefore = new AChartBean();

        ArrayList<AChartBean.Location> locationZaoBefores = new ArrayList<AChartBean.Location>();
        ArrayList<AChartBean.Location> locationZaoAfters = new ArrayList<AChartBean.Location>();
        ArrayList<AChartBean.Location> locationMidBefores = new ArrayList<AChartBean.Location>();
        ArrayList<AChartBean.Location> locationMidAfers = new ArrayList<AChartBean.Location>();
        ArrayList<AChartBean.Location> locationNightBefores = new ArrayList<AChartBean.Location>();
        ArrayList<AChartBean.Location> locationNightAfters = new ArrayList<AChartBean.Location>();
        ArrayList<AChartBean.Location> locationSleepBefores = new ArrayList<AChartBean.Location>();

        // A null phase makes getPhase().equals throw NullPointerException, since the phase, not
        // the string literal, is the receiver of equals.
        for (int i = 0; i < obj.getData().getGlucoses().size(); i++) {
            SugarBean.DataBean.GlucosesBean glucosesBean = obj.getData().getGlucoses().get(i);

            AChartBean.Location locationZaoBefore = new AChartBean.Location();
            AChartBean.Location locationZaoAfter = new AChartBean.Location();
            AChartBean.Location locationMidBefore = new AChartBean.Location();
            AChartBean.Location locationMidAfer = new AChartBean.Location();
            AChartBean.Location locationNightBefore = new AChartBean.Location();
            AChartBean.Location locationNightAfter = new AChartBean.Location();
            AChartBean.Location locationSleepBefore = new AChartBean.Location();

            // Phases are compared as exact strings, so "01" or " 1" match none of the branches and
            // are dropped.
            if (glucosesBean.getPhase().equals("1")) { //早
                locationZaoBefore.setX(glucosesBean.getMeasure());
                locationZaoBefore.setY(Double.parseDouble(glucosesBean.getGlucose()));
                locationZaoBefores.add(locationZaoBefore);
            } else if (glucosesBean.getPhase().equals("2")) { //早
                locationZaoAfter.setX(glucosesBean.getMeasure());
                locationZaoAfter.setY(Double.parseDouble(glucosesBean.getGlucose()));
                locationZaoAfters.add(locationZaoAfter);
            } else if (glucosesBean.getPhase().equals("3")) { //中
                locationMidBefore.setX(glucosesBean.getMeasure());
                locationMidBefore.setY(Double.parseDouble(glucosesBean.getGlucose()));
                locationMidBefores.add(locationMidBefore);
            } else if (glucosesBean.getPhase().equals("4")) { //中
                locationMidAfer.setX(glucosesBean.getMeasure());
                locationMidAfer.setY(Double.parseDouble(glucosesBean.getGlucose()));
                locationMidAfers.add(locationMidAfer);
            } else if (glucosesBean.getPhase().equals("5")) { //晚
                locationNightBefore.setX(glucosesBean.getMeasure());
                locationNightBefore.setY(Double.parseDouble(glucosesBean.getGlucose()));
                locationNightBefores.add(locationNightBefore);
            } else if (glucosesBean.getPhase().equals("6")) { //晚
                locationNightAfter.setX(glucosesBean.getMeasure());
                locationNightAfter.setY(Double.parseDouble(glucosesBean.getGlucose()));
                locationNightAfters.add(locationNightAfter);
            } else if (glucosesBean.getPhase().equals("7")) { //睡前
                locationSleepBefore.setX(glucosesBean.getMeasure());
                locationSleepBefore.setY(Double.parseDouble(glucosesBean.getGlucose()));
                locationSleepBefores.add(locationSleepBefore);
            }
        }

        // All seven series are built and returned even when empty, so the list always has seven
        // entries in phase order "1" to "7". Every color is an opaque ARGB value with alpha 255.
        aChartBeanZaoBefore.setLocationList(locationZaoBefores);
        aChartBeanZaoBefore.setColor(Color.argb(255, 254, 133, 152));
        aChartBeanZaoBefore.setName("早前");

        aChartBeanZaoAfter.setLocationList(locationZaoAfters);
        aChartBeanZaoAfter.setColor(Color.argb(255, 254, 185, 189));
        aChartBeanZaoAfter.setName("早后");

        aChartBeanMidBefore.setLocationList(locationMidBefores);
        aChartBeanMidBefore.setColor(Color.argb(255, 254, 223, 141));
        aChartBeanMidBefore.setName("午前");

        aChartBeanMidAfer.setLocationList(locationMidAfers);
        aChartBeanMidAfer.setColor(Color.argb(255, 252, 234, 186));
        aChartBeanMidAfer.setName("午后");

        aChartBeanNightBefore.setLocationList(locationNightBefores);
        aChartBeanNightBefore.setColor(Color.argb(255, 114, 208, 61));
        aChartBeanNightBefore.setName("晚前");

        aChartBeanNightAfter.setLocationList(locationNightAfters);
        aChartBeanNightAfter.setColor(Color.argb(255, 114, 202, 249));
        aChartBeanNightAfter.setName("晚后");

        aChartBeanSleepBefore.setLocationList(locationSleepBefores);
        aChartBeanSleepBefore.setColor(Color.argb(255, 124, 148, 81));
        aChartBeanSleepBefore.setName("睡前");

        aChartBeans.add(aChartBeanZaoBefore);
        aChartBeans.add(aChartBeanZaoAfter);
        aChartBeans.add(aChartBeanMidBefore);
        aChartBeans.add(aChartBeanMidAfer);
        aChartBeans.add(aChartBeanNightBefore);
        aChartBeans.add(aChartBeanNightAfter);
        aChartBeans.add(aChartBeanSleepBefore);

        return aChartBeans;
    }

    /**
     * Reads the getBmis() records but plots only getWeight() as y, giving one series with one
     * point per record.
     */
    public static ArrayList<AChartBean> parserWeight(WeightBean obj) {
        ArrayList<AChartBean> aChartBeans = new ArrayList<AChartBean>();
        AChartBean aChartBeanWeight = new AChartBean();
        ArrayList<AChartBean.Location> locationWeights = new ArrayList<AChartBean.Location>();

        for (int i = 0; i < obj.getData().getBmis().size(); i++) {
            WeightBean.DataBean.BmisBean bmisBean = obj.getData().getBmis().get(i);

            AChartBean.Location locationWeight = new AChartBean.Location();
            locationWeight.setX(bmisBean.getMeasure());
            locationWeight.setY(Double.parseDouble(bmisBean.getWeight()));
            locationWeights.add(locationWeight);
        }
        // Returns a single series named 体重 in MAGENTA; an empty getBmis() list gives that series
        // with no points.
        aChartBeanWeight.setLocationList(locationWeights);
        aChartBeanWeight.setColor(Color.MAGENTA);
        aChartBeanWeight.setName("体重");
        aChartBeans.add(aChartBeanWeight);
        return aChartBeans;
    }


}
