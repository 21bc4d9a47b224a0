/*
 * Shows a QR-style image: either a bundled drawable or a QR code generated at runtime from the
 * fixed site address. Taps and long presses go to listener objects that receive this activity, and
 * a save handler and runnable are also built with it. scanMediaFile asks the media scanner to
 * index a file given by its path.
 */
package com.rennomex.yunxiao.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.rennomex.yunxiao.R;
import com.rennomex.yunxiao.base.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;

public class Erweima2 extends BaseActivity {

	String codeType;
	Dialog dialog;
	Bitmap qrBitmap;
	ImageView qrImageView;
	String savedPath;
	private String siteUrl = "http://www.campus-portal.example/";

	Handler saveHandler = new ErweimaSaveHandler(this);

	Runnable saveRunnable = new ErweimaSaveRunnable(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_erweima2);
		qrImageView = (ImageView) this.findViewById(R.id.erweima2);
		codeType = getIntent().getStringExtra("erweima");
		// The erweima extra chooses the source. The value erweima1 shows the bundled drawable, and
		// any other value encodes the site address. If encoding throws, the image view is left
		// empty.
		if (codeType.equals("erweima1")) {
			qrImageView.setImageDrawable(getResources().getDrawable(
					R.drawable.erweima2));
		} else {
			try {
				qrBitmap = encodeQrCode(siteUrl);
				qrImageView.setImageBitmap(qrBitmap);
			} catch (WriterException err) {
				err.printStackTrace();
			}
		}
		qrImageView.setOnClickListener(new ErweimaClickListener(this));
		qrImageView.setOnLongClickListener(new ErweimaLongClickListener(this));
	}

	@Override
	protected boolean hasRightButton() {
		return false;
	}

	public Bitmap encodeQrCode(String siteUrl) throws WriterException {
		MultiFormatWriter qrCodeWriter = new MultiFormatWriter();

		BitMatrix bitMatrix = null;
		// Requests a 300 by 300 QR matrix; the pixel loop below uses the matrix's own width and
		// height.
		bitMatrix = qrCodeWriter.encode(siteUrl, BarcodeFormat.QR_CODE, 300,
				300);

		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		int[] pixels = new int[width * height];

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Pixels are stored row by row, so with width 300 the cell at x 2, y 1 goes to
				// index 302. Set cells become opaque black and clear cells opaque white.
				if (bitMatrix.get(x, y))
					pixels[y * width + x] = 0xff000000;
				else
					pixels[y * width + x] = 0xffffffff;
			}
		}

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	/**
	 * Broadcasts a media scan request for the file at path so that it can appear in media
	 * listings.
	 */
	static void scanMediaFile(Context context, String path) {
		Intent mediaScanIntent = new Intent(
				"android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		File file = new File(path);
		Uri contentUri = Uri.fromFile(file);
		mediaScanIntent.setData(contentUri);
		context.sendBroadcast(mediaScanIntent);
	}
}
