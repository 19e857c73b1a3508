package com.galdeno.fuyou.utils;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import java.util.List;

import org.json.JSONException;

public class TelephonyUtils {

    public static String getImsi(Context context) {
        // Never returns null: a missing subscriber ID comes back as "".
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telManager.getSubscriberId();
        if (imsi == null) {
            imsi = "";
        }
        return imsi;
    }

    /**
     * 获取 指定 CId LAC   MCC   MNC
     *
     * @param context
     * @throws JSONException
     */
    public static void getGSMCellLocationInfo(Context context) throws JSONException {

        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The operator string is split as three digits, then the rest; non-digit text throws
        // NumberFormatException. Without network registration it is "": there is no cell info.
        String operator = telManager.getNetworkOperator();
        if (operator.length() < 3) {
            Log.i("asker", "没有基站信息");
            return;
        }
        // 国家编号
        Integer.parseInt(operator.substring(0, 3));
        // 网络编号
        Integer.parseInt(operator.substring(3));

        // A location that is not a GSM one (CDMA) or none at all gives no cell info.
        CellLocation cellLocation = telManager.getCellLocation();
        if (!(cellLocation instanceof GsmCellLocation)) {
            Log.i("asker", "没有基站信息");
            return;
        }
        GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
        gsmCellLocation.getLac();
        gsmCellLocation.getCid();

        // 获取邻区基站信息
        List<NeighboringCellInfo> infoLists = telManager.getNeighboringCellInfo();
        StringBuffer stringBuffer = new StringBuffer("总数 : " + infoLists.size() + "\n");
        for (NeighboringCellInfo info : infoLists) {// 根据邻区总数进行循环
            stringBuffer.append(" LAC : " + info.getLac());// 取出当前邻区的LAC
            stringBuffer.append(" CID : " + info.getCid());// 取出当前邻区的CID
            // Converts the reported value linearly, e.g. rssi 20 gives -113 + 2 * 20 = -73.
            stringBuffer.append(" BSSS : " + (-113 + 2 * info.getRssi()) + "\n");// 获取邻区基站信号强度
        }

        Log.i("asker", " 获取邻区基站信息:" + stringBuffer.toString());
    }


    /**
     * 获取当前设备的 DeviceId
     *
     * @param context
     * @return
     */
    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        // Null and empty IDs are both returned as "".
        if (deviceId == null || deviceId.length() <= 0) {
            deviceId = "";
        }
        return deviceId;
    }
}
