/*
 * Serializable record of one image: its id, thumbnail and full paths, and selected and changed
 * flags that start false.
 */
package com.rennomex.yunxiao.utils.camera;

import java.io.Serializable;

public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
	public boolean isChanged = false;
}
