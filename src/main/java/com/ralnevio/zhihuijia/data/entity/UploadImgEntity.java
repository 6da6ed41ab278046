/*
 * Records one image upload: the record id it belongs to, local file and thumbnail paths, the
 * server picture and thumbnail URLs, a size, a status code, a time value and the ints ph, pw, tw
 * and th. Fields are private and reached only through the getters and setters, which store and
 * return values with no checks.
 */
package com.ralnevio.zhihuijia.data.entity;

import java.io.Serializable;

public class UploadImgEntity implements Serializable {
	private int id;
	private String recordeId;
	private String localPic;
	private String localThumbPic;
	private String serverPicUrl;
	private String serverThumbPicUrl;
	/**
	 * imgsize and time are long, so they can hold values past the int limit of about 2.1 billion.
	 */
	private long imgsize;
	/**
	 * Starts at 0 on every new instance. No other value is given a meaning here, so the codes come
	 * from whoever calls setUploadStatus.
	 */
	private int uploadStatus = 0;
	private long time;
	private int ph;
	private int pw;
	private int tw;
	private int th;
	
	/**
	 * The only constructor, and it sets nothing. Strings start null and numbers start at 0, apart
	 * from the uploadStatus initialiser above.
	 */
	public UploadImgEntity(){}


	public int getId() {
		return id;
	}


	public long getImgsize() {
		return imgsize;
	}


	public String getLocalPic() {
		return localPic;
	}
	
	

	public String getLocalThumbPic() {
		return localThumbPic;
	}


	public int getPh() {
		return ph;
	}


	public int getPw() {
		return pw;
	}


	public String getRecordeId() {
		return recordeId;
	}



	public String getServerPicUrl() {
		return serverPicUrl;
	}


	public String getServerThumbPicUrl() {
		return serverThumbPicUrl;
	}


	public int getTh() {
		return th;
	}


	public long getTime() {
		return time;
	}


	public int getTw() {
		return tw;
	}


	public int getUploadStatus() {
		return uploadStatus;
	}


	public void setId(int id) {
		this.id = id;
	}


	public void setImgsize(long imgsize) {
		this.imgsize = imgsize;
	}


	public void setLocalPic(String localPic) {
		this.localPic = localPic;
	}


	public void setLocalThumbPic(String localThumbPic) {
		this.localThumbPic = localThumbPic;
	}


	public void setPh(int ph) {
		this.ph = ph;
	}


	public void setPw(int pw) {
		this.pw = pw;
	}


	public void setRecordeId(String recordeId) {
		this.recordeId = recordeId;
	}



	public void setServerPicUrl(String serverPicUrl) {
		this.serverPicUrl = serverPicUrl;
	}

	public void setServerThumbPicUrl(String serverThumbPicUrl) {
		this.serverThumbPicUrl = serverThumbPicUrl;
	}


	public void setTh(int th) {
		this.th = th;
	}


	public void setTime(long time) {
		this.time = time;
	}


	public void setTw(int tw) {
		this.tw = tw;
	}


	public void setUploadStatus(int uploadStatus) {
		this.uploadStatus = uploadStatus;
	}



	

}
