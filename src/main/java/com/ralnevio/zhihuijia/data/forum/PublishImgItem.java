/*
 * Holds one published image as a local file and a remote URL, each with a thumbnail counterpart,
 * under the JSON keys shown above. It has no logic and, unlike the other items here, is not
 * Serializable.
 */
package com.ralnevio.zhihuijia.data.forum;

//"imgs":[{"localFile":"","url":"","thumb_url":"","thumb_localFile":""}],
public class PublishImgItem {
	private String localFile;
	private String thumb_localFile;
	private String thumb_url;
	private String url;
	
	public String getLocalFile() {
		return localFile;
	}
	public String getThumb_localFile() {
		return thumb_localFile;
	}
	public String getThumb_url() {
		return thumb_url;
	}
	public String getUrl() {
		return url;
	}
	public void setLocalFile(String localFile) {
		this.localFile = localFile;
	}
	public void setThumb_localFile(String thumb_localFile) {
		this.thumb_localFile = thumb_localFile;
	}
	public void setThumb_url(String thumb_url) {
		this.thumb_url = thumb_url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
