/*
 * Converts I420 frames to NV21 and renders NV21 bytes into an ARGB_8888 Bitmap with the
 * RenderScript YUV-to-RGB intrinsic.
 */
package com.altalix.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

public class I420ToBitmap {


	public static byte[] I420ToNV21(byte[] data, int width, int height) {
		// The result has the fixed length 1920*1080*2; only the first width*height*3/2 bytes are
		// filled.
		byte[] ret = new byte[1920 * 1080 * 2];
		int len = width * height;
		int len1 = len * 5 / 4;
		System.arraycopy(data, 0, ret, 0, len);  //将Y的数据拷贝

		// I420 holds Y, then U at len, then V at len*5/4, while NV21 holds Y then V,U pairs. For
		// 4x2, len=8, U is at 8-9 and V at 10-11, so output bytes 8..11 become V0,U0,V1,U1.
		for (int i = 0; i < len / 4; i++) {
			ret[len + 2 * i] = data[len1 + i];
			ret[len + 2 * i + 1] = data[len + i];
		}
		return ret;
	}

	public static Bitmap NV21ToBitmap(Context context, byte[] data, int imgWidth, int imgHeight) {

		// The RenderScript context, script and allocations are created and destroyed on every
		// call.
		RenderScript rs = RenderScript.create(context);
		ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));

		Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs)).setX(data.length);
		Allocation in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);

		Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(imgWidth).setY(imgHeight);
		Allocation out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);

		in.copyFrom(data);
		yuvToRgbIntrinsic.setInput(in);
		yuvToRgbIntrinsic.forEach(out);
		Bitmap bmpout = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.ARGB_8888);
		out.copyTo(bmpout);
		in.destroy();
		out.destroy();
		yuvToRgbIntrinsic.destroy();
		rs.destroy();
		return bmpout;
	}
}
