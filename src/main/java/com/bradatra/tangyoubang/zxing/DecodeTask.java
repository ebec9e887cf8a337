/*
 * Runnable that decodes one preview frame on whichever thread runs it. On success it reaches the
 * handler through a soft reference and the activity through the handler's weak reference. If both
 * are alive and the activity has not yet taken a result, it marks the result taken. It then sends
 * message 0 with the barcode format and text in a bundle to that handler.
 */
package com.bradatra.tangyoubang.zxing;

import android.os.Bundle;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.bradatra.tangyoubang.ui.SaoyisaoActivity;

import java.lang.ref.SoftReference;

public class DecodeTask implements Runnable 
{
	public boolean rotate;
	public PreviewFrame frame;
	public SoftReference<ActivityHandler<SaoyisaoActivity>> activityRef;
	
	public DecodeTask(ActivityHandler<SaoyisaoActivity> handler, PreviewFrame frame, boolean rotate)
	{
		activityRef = new SoftReference<ActivityHandler<SaoyisaoActivity>>(handler);
		this.frame = frame;
		this.rotate = rotate;
	}
	
	@Override
	public void run()
	{
		// Decoding happens before either reference is checked, so a frame is decoded even if the
		// activity is already gone.
		Result decodedResult = BarcodeDecoder.decodeFrame(frame, rotate);
		
		if(decodedResult != null){
			ActivityHandler<SaoyisaoActivity> handler = activityRef.get();
			
			if (handler != null) {
				SaoyisaoActivity activity = handler.activity.get();
				//判斷當前是否處理結果
				if (activity != null && !activity.getResultTaken()) {
					// The flag is set before the message is sent, so later successful tasks send
					// nothing until the activity clears it.
					activity.setResultTaken(true);
					//處理結果
					Message msg = handler.obtainMessage(0);
					BarcodeFormat format = decodedResult.getBarcodeFormat();
					String text = decodedResult.getText();
					Bundle bundle = new Bundle();
					// BarcodeFormat is an enum and so Serializable; the decoded string goes under
					// key "text".
					bundle.putSerializable("BarcodeFormat", format);
					bundle.putString("text", text);
					msg.setData(bundle);
					msg.sendToTarget();
				}
			}
		}
	}
	
}
