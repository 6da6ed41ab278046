/*
 * A public-field image record nested in ForumBBsListBean.images, filled directly by Gson and kept
 * Serializable along with its parent.
 */
package com.ralnevio.zhihuijia.data.forum;

import java.io.Serializable;

public class ForumBBsImagsEntity implements Serializable{
    public String pic;
    public int count;
    public String thbpic;
    public float th;
    public float tw;
    public float h;
    public float w;
    public String title;
    
    
}
