/*
 * Computes body mass index from a height in centimetres and a weight, both given as strings,
 * rounded to two decimals.
 */
package com.galdeno.fuyou.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class HealthCalc {
	 //计算BMI 
    public static String CalcBMI(String height, String weight){ 
    	Double height_ = Double.valueOf(height);
    	Double weight_ = Double.valueOf(weight); 
            // Example: height 160 and weight 50 give 50/1.6² = 19.53125, formatted "19.53".
            // Reparsing through Float drops trailing zeros, so 20.00 becomes "20.0".
            float bmi = (float)(weight_/(Math.pow(height_ * 0.01, 2)));
            String s = toTwo(bmi); 
            return String.valueOf(Float.valueOf(s));
         
    }
    public static  String toTwo(float scale)
    {
    	 // 小数点固定为"."，Float.valueOf 才能读回
         DecimalFormat fnum=new  DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US));
         return fnum.format(scale);
    }
}
