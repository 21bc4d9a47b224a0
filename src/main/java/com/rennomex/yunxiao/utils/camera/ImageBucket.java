/*
 * Plain holder that groups image items under a bucket name alongside a count.
 */
package com.rennomex.yunxiao.utils.camera;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
