package com.cd.co.cdandroidemployee.util;

/**
 * 图片实体类, one picture of an ImageBucket.
 */
public class ImageItem {

}
