/*
 * Holds version information, namely a version string, a download page and a direct download url,
 * with plain accessors.
 */
package com.ralnevio.zhihuijia.data.home;

import com.ralnevio.zhihuijia.data.BaseBean;

import java.io.Serializable;

public class AppVersionEntity extends BaseBean implements Serializable{
	
	private static final long serialVersionUID = -5759983144957848348L;
	
	/**版本号*/
	private String version;

	/**版本下载内页*/
	private String downloadpage;
	
	/**版本直接下载地址*/
	private String downloadurl;
	
	public String getDownloadpage() {
		return downloadpage;
	}

	
	public void setDownloadpage(String downloadpage) {
		this.downloadpage = downloadpage;
	}


	public String getDownloadurl() {
		return downloadurl;
	}


	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}


	public String getVersion() {
		return version;
	}

	
	
	public void setVersion(String version) {
		this.version = version;
	}
	
	
	/**
	 * Always returns null whatever jsonStr holds; nothing is read from it.
	 */
	@Override
	public <T> T parser(T jsonStr) {
		return null;
	}

}
