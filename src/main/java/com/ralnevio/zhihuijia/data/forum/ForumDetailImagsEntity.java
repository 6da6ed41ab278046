/*
 * An image record inside ForumDetailEntity.images, filled by Gson from matching JSON keys and
 * Serializable so it travels with its parent.
 */
package com.ralnevio.zhihuijia.data.forum;

import java.io.Serializable;

public class ForumDetailImagsEntity implements Serializable{
	private String id;
    /**
     * ph, pw, th and tw are ints here, while ForumBBsImagsEntity holds its th and tw as floats, so
     * copying between the two types needs conversion.
     */
    private int ph;
    private String pic;
    private int pw;
    private int th;
    private String thbpic;
    private int tw;
	public String getId() {
		return id;
	}
	public int getPh() {
		return ph;
	}
	public String getPic() {
		return pic;
	}
	public int getPw() {
		return pw;
	}
	public int getTh() {
		return th;
	}
	public String getThbpic() {
		return thbpic;
	}
	public int getTw() {
		return tw;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setPh(int ph) {
		this.ph = ph;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setPw(int pw) {
		this.pw = pw;
	}
	public void setTh(int th) {
		this.th = th;
	}
	public void setThbpic(String thbpic) {
		this.thbpic = thbpic;
	}
	public void setTw(int tw) {
		this.tw = tw;
	}
	

}
