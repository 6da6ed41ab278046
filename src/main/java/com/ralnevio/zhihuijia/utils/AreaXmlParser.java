/*
 * Reads province and city records from a bundled XML resource into a list of ProviceBean, each
 * holding its CityBean children. AppConfig.shareId picks the resource: 61 reads pcd61, any other
 * value reads pcd. Each resource has its own attribute layout. Both methods walk the document with
 * a pull parser and keep the current province, city and city list in locals between events. Parse
 * and I/O errors are printed rather than thrown, so callers must accept a partial list or null.
 */
package com.ralnevio.zhihuijia.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.data.CityBean;
import com.ralnevio.zhihuijia.data.ProviceBean;
import com.ralnevio.zhihuijia.location.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AreaXmlParser {

	/**
	 * 从 R.xml.pcd 解析省份及其下属城市
	 */
	public static List<ProviceBean> loadProvinces(Context context) {


		// When shareId is 61, the whole job goes to loadProvincesV61 and nothing below runs.
		if (AppConfig.shareId == 61) {

			return loadProvincesV61(context);
		}
		//树形结构
		List<ProviceBean> ps = null;

		Resources res = context.getResources();
		// Attributes below are read by position, not by name, so the field mapping depends on the
		// attribute order in pcd; reordering attributes in the XML silently swaps fields.
		XmlResourceParser parser = res.getXml(R.xml.pcd);
		try {
			parser.next();
			int eventType = parser.getEventType();

			// These locals carry state from one event to the next. A closing city tag uses
			// provinceBean and cityBeans, so city elements must sit inside a province element.
			ProviceBean provinceBean = null;
			CityBean cityBean = null;
			List<CityBean> cityBeans = null;

			while (XmlPullParser.END_DOCUMENT != eventType) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						ps = new ArrayList<>();
						break;
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						if (name.equals("province")) {
							provinceBean = new ProviceBean();
							// Each province gets a fresh city list, so cities never leak into the
							// next province.
							cityBeans = new ArrayList<>();
							provinceBean.setId(parser.getAttributeValue(0));
							provinceBean.setName(parser.getAttributeValue(1));
							provinceBean.setFullname(parser.getAttributeValue(2));
							provinceBean.setNid(parser.getAttributeValue(3));
						} else if (name.equals("city")) {
							cityBean = new CityBean();
							cityBean.setId(parser.getAttributeValue(0));
							cityBean.setName(parser.getAttributeValue(1));
							cityBean.setFullName(parser.getAttributeValue(2));
							cityBean.setNid(parser.getAttributeValue(3));
							cityBean.setNparentid(parser.getAttributeValue(4));
							cityBean.setParentid(parser.getAttributeValue(5));

						}
						break;
					case XmlPullParser.END_TAG:
						String name2 = parser.getName();
						if (name2.equals("province")) {
							// A province is added only at its closing tag, after all of its cities
							// have been attached.
							ps.add(provinceBean);

						} else if (name2.equals("city")) {
							cityBeans.add(cityBean);
							// setCity is called again with the same list at every closing city
							// tag, so a province with no city children never has setCity called.
							provinceBean.setCity(cityBeans);
						}

						break;
				}
				eventType = parser.next();

			}
		} catch (XmlPullParserException xmlException) {
			xmlException.printStackTrace();

		} catch (IOException ioException) {
			ioException.printStackTrace();
		}
		// After an error, the provinces completed so far are returned. If the error comes before
		// the START_DOCUMENT event, ps is still null.
		return ps;
	}

	public static List<ProviceBean> loadProvincesV61(Context context) {

		//树形结构
		List<ProviceBean> ps = null;

		Resources res = context.getResources();
		XmlResourceParser parser = res.getXml(R.xml.pcd61);
		try {
			parser.next();
			int eventType = parser.getEventType();

			ProviceBean provinceBean = null;
			CityBean cityBean = null;
			List<CityBean> cityBeans = null;

			while (XmlPullParser.END_DOCUMENT != eventType) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						ps = new ArrayList<>();
						break;
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						if (name.equals("province")) {
							provinceBean = new ProviceBean();
							cityBeans = new ArrayList<>();
							// In pcd61 the positions are 0 id, 1 nid, 2 name. Position 2 also
							// fills fullname, so name and fullname end up equal.
							provinceBean.setId(parser.getAttributeValue(0));
							provinceBean.setNid(parser.getAttributeValue(1));
							provinceBean.setName(parser.getAttributeValue(2));
							provinceBean.setFullname(parser.getAttributeValue(2));

						} else if (name.equals("city")) {

							cityBean = new CityBean();
							cityBean.setId(parser.getAttributeValue(0));
							cityBean.setNid(parser.getAttributeValue(1));
							cityBean.setName(parser.getAttributeValue(2));
							cityBean.setFullName(parser.getAttributeValue(2));
							// Here position 5 fills nparentid and position 4 fills parentid, the
							// reverse of the positions read from pcd.
							cityBean.setNparentid(parser.getAttributeValue(5));
							cityBean.setParentid(parser.getAttributeValue(4));


						}
						break;
					case XmlPullParser.END_TAG:
						String name2 = parser.getName();
						if (name2.equals("province")) {
							ps.add(provinceBean);

						} else if (name2.equals("city")) {
							cityBeans.add(cityBean);
							provinceBean.setCity(cityBeans);

						}
						break;
				}
				eventType = parser.next();

			}
		} catch (XmlPullParserException xmlException) {
			xmlException.printStackTrace();

		} catch (IOException ioException) {
			ioException.printStackTrace();
		}
		return ps;
	}

}
