/*
 * Encodes a Bitmap as lossless PNG into an in-memory byte array, and can recycle the source bitmap
 * once it has been compressed.
 */
package com.norbevan.matestrip.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapEncoder 
{
    public static byte[] toPngBytes(Bitmap bitmap, boolean needRecycle) 
    {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling must come after compress, because a recycled bitmap can no longer be encoded.
        if (needRecycle) 
            bitmap.recycle();

        byte[] buffer = output.toByteArray();
        try 
        {
            output.close();
        } catch (Exception e) 
        {
            e.printStackTrace();
        }
        
        return buffer;
    }
}
