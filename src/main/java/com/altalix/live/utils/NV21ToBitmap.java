/*
 * Turns NV21 frames into Bitmaps in one of two ways. An instance holds a reusable RenderScript
 * YUV-to-RGB pipeline; a static method does a JPEG round trip. The class also rotates bitmaps.
 */
package com.altalix.live.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class NV21ToBitmap {
	private RenderScript rs;
	private ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic;
	private Type.Builder yuvType, rgbaType;
	private Allocation input, output;

	/**
	 * The RenderScript context and intrinsic live as long as this object and are reused by every
	 * nv21ToBitmap call.
	 */
	public NV21ToBitmap(Context context) {
		rs = RenderScript.create(context);
		yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
	}

	public Bitmap nv21ToBitmap(byte[] nv21, int width, int height) {
		// Allocations are sized on the first call only, so later calls must pass the same array
		// length and dimensions.
		if (yuvType == null) {
			yuvType = new Type.Builder(rs, Element.U8(rs)).setX(nv21.length);
			input = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);

			rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
			output = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);
		}

		input.copyFrom(nv21);

		yuvToRgbIntrinsic.setInput(input);
		yuvToRgbIntrinsic.forEach(output);

		// A new Bitmap is created per call even though the allocations are reused.
		Bitmap bmpout = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		output.copyTo(bmpout);
		return bmpout;
	}

	public static Bitmap nv21ToBitmap2(byte[] data, int width, int height) {
		Bitmap bitmap = null;
		try {
			YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// The full frame is encoded as JPEG at quality 80 and decoded back into a Bitmap; an
			// IOException leaves the result null.
			image.compressToJpeg(new Rect(0, 0, width, height), 80, stream);
			bitmap = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());

			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public Bitmap rotateBitmap(Bitmap bitmap, int rotationDegrees) {
		if (bitmap != null) {
			Matrix matrix = new Matrix();
			matrix.postRotate(rotationDegrees);
			// Returns a new filtered, rotated bitmap, e.g. 90 degrees turns 640x480 into 480x640;
			// a null bitmap is returned as null.
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		return bitmap;
	}
}
