/*
 * Turns an object into a Base64 string through Java serialization, and turns such a string back
 * into an object. encode64 writes the object to an in-memory stream and Base64-encodes the bytes;
 * decode64 reverses both steps. On the failures they catch, both return null instead of throwing
 * and log a distinct message through MLog.
 */
package com.galdeno.fuyou.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * @ClassName: Encrypt
 * @Description: [对象序列化与base64编解码]
 */
public class Encrypt {

    /**
     * @param obj
     * @return String
     * @Title: encode64
     * @Description: [序列化对象并base64编码]
     */
    public static String encode64(Object obj) {
        // Stays null if writeObject throws, including NotSerializableException when obj, or any
        // object it reaches, is not Serializable.
        String string = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();//实例化一个byte数组,用于写byte数据
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // Base64.DEFAULT inserts line breaks, and decode64 uses the same flag, so those breaks
            // are accepted on the way back.
            string = new String(Base64.encode((bos.toByteArray()), Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
            MLog.e("encode error !");
        }
        return string;
    }

    /**
     * @param pString
     * @return Object
     * @Title: decode64
     * @Description: [base64解码并反序列化对象]
     */
    public static Object decode64(String pString) {
        Object obj = null;
        // Null or empty input skips decoding and returns null.
        if (pString!=null&&!pString.equals("")) {
            byte[] base64Byte = Base64.decode(pString.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bis = new ByteArrayInputStream(base64Byte);
            ObjectInputStream ois;
            try {
                ois = new ObjectInputStream(bis);
                // The caller must cast the result, and the stored class must be loadable here;
                // otherwise ClassNotFoundException leads to a null result.
                obj = ois.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
                MLog.e("decode error :1!");
            } catch (IOException e) {
                e.printStackTrace();
                MLog.e("decode error :2!");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                MLog.e("decode error :3!");
            }
        }
        return obj;
    }

}
