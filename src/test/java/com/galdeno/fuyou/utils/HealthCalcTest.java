/*
 * CalcBMI takes the height in centimetres and then the weight in kilograms, both as strings, and
 * returns the BMI as text rounded to two places. For example, 64 / 1.6² = 25, which is written
 * "25.0" and not "25.00".
 */
package com.galdeno.fuyou.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HealthCalcTest {

    @Test
    public void bmiIsWeightOverHeightInMetresSquaredToTwoPlaces() {
        assertEquals("25.0", HealthCalc.CalcBMI("160", "64"));
        // 65 / 1.7^2 = 22.491...
        assertEquals("22.49", HealthCalc.CalcBMI("170", "65"));
    }

    @Test
    public void bmiReadsBackWhereTheLocaleWritesADecimalComma() {
        java.util.Locale locale = java.util.Locale.getDefault();
        // The German locale writes decimals with a comma, and the result must still come back with
        // a point.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            assertEquals("22.49", HealthCalc.CalcBMI("170", "65"));
        } finally {
            // Restores the JVM-wide default so that later tests do not run under the German
            // locale.
            java.util.Locale.setDefault(locale);
        }
    }

    @Test(expected = NumberFormatException.class)
    public void anEmptyWeightThrows() {
        // An empty weight is not treated as zero, and the NumberFormatException reaches the
        // caller.
        HealthCalc.CalcBMI("160", "");
    }
}
