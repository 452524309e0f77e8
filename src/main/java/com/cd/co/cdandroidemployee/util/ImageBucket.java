/*
 * Groups image items under one bucket name, with a separate count field.
 */
package com.cd.co.cdandroidemployee.util;

import java.util.List;

/** 
 * 图片目录实体类
 */  
public class ImageBucket {  
    public int count = 0;  
    public String bucketName;  
    public List<ImageItem> imageList;  

}
