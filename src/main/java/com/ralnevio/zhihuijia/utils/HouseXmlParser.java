/*
 * Builds the option lists for house filters (rent ranges, room counts and sources) from bundled
 * XML resources. AppConfig.shareId 61 selects the "61" variants of the rent and room files.
 * Sources for shareId 61 come from the cached home-page district list instead of XML. Every XML
 * path uses the same pull-parser loop: an entity is created at its start tag, filled from
 * positional attributes and added at its end tag. Errors are printed and whatever was built so
 * far, possibly null, is returned.
 */
package com.ralnevio.zhihuijia.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import com.ralnevio.zhihuijia.R;
import com.ralnevio.zhihuijia.base.BaseApplication;
import com.ralnevio.zhihuijia.data.home.AppUsedDistrictEntity;
import com.ralnevio.zhihuijia.data.house.HouseRentEntity;
import com.ralnevio.zhihuijia.data.house.HouseSortEntity;
import com.ralnevio.zhihuijia.location.AppConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HouseXmlParser {

	/**
	 * 租金区间
	 */
	public static List<HouseRentEntity> loadRents(Context context) {
		List<HouseRentEntity> rentEntities = null;

		Resources res = context.getResources();

		XmlResourceParser parser = null;
		// rent61 and rent share the parsing below, so both must keep the same attribute order.
		if (AppConfig.shareId==61){
			parser=res.getXml(R.xml.rent61);

		}else {
			parser=res.getXml(R.xml.rent);
		}


		try {
			parser.next();
			int eventType = parser.getEventType();

			HouseRentEntity rentEntity = null;

			while (XmlPullParser.END_DOCUMENT != eventType) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						rentEntities = new ArrayList<>();
						break;
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						if (name.equals("rent")) {
							rentEntity = new HouseRentEntity();
							// Positions are 0 title, 1 maximum and 2 minimum. Values are stored as
							// the raw attribute strings with no numeric parsing.
							rentEntity.setTitle(parser.getAttributeValue(0));
							rentEntity.setMaxRent(parser.getAttributeValue(1));
							rentEntity.setMinRent(parser.getAttributeValue(2));

						}
						break;
					case XmlPullParser.END_TAG:
						String name2 = parser.getName();
						if (name2.equals("rent")) {
							// Only closing rent tags add an entry, so any wrapper elements in the
							// file are ignored.
							rentEntities.add(rentEntity);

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

		// Null if parsing failed before the START_DOCUMENT event, otherwise the rents closed so
		// far.
		return rentEntities;
	}

	/**
	 * 房间数
	 */
	public static List<HouseSortEntity> loadRooms(Context context) {
		List<HouseSortEntity> rooms = null;

		Resources res = context.getResources();
		XmlResourceParser parser =null;

		// Same rule as loadRents: 61 reads room61, any other value reads room.
		if (AppConfig.shareId==61){
			parser= res.getXml(R.xml.room61);
		}else {
			parser= res.getXml(R.xml.room);
		}

		try {
			parser.next();
			int eventType = parser.getEventType();

			HouseSortEntity entity = null;

			while (XmlPullParser.END_DOCUMENT != eventType) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						rooms = new ArrayList<>();
						break;
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						if (name.equals("room")) {
							entity = new HouseSortEntity();
							// Position 0 is the id and position 1 the display name.
							entity.setId(parser.getAttributeValue(0));
							entity.setName(parser.getAttributeValue(1));

						}
						break;
					case XmlPullParser.END_TAG:
						String name2 = parser.getName();
						if (name2.equals("room")) {
							rooms.add(entity);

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


		return rooms;
	}



	/**
	 * 来源
	 */
	public static List<HouseSortEntity> loadFromSources(Context context) {

		List<HouseSortEntity> froms = null;

		// For shareId 61 no XML is read. getHomeResult must already return a non-null result here,
		// or the call chain throws. A null district list yields an empty, non-null list.
		if (AppConfig.shareId==61){

			// 使用首页数据中的区域列表
			froms = new ArrayList<>();
			List<AppUsedDistrictEntity> districtEntities = BaseApplication.getInstance().getHomeResult().getDistrictList();
			if (districtEntities != null) {

				for (AppUsedDistrictEntity district : districtEntities) {
					HouseSortEntity en=new HouseSortEntity();
					// Each district's id and name map straight across, keeping the home result's
					// order.
					en.setId(district.getId());
					en.setName(district.getName());
					froms.add(en);
				}


			}

			return froms;
		}


		Resources res = context.getResources();
		XmlResourceParser parser =null;

		// Every other shareId reads from.xml; this file has no 61 variant.
		parser= res.getXml(R.xml.from);


		try {
			parser.next();
			int eventType = parser.getEventType();

			HouseSortEntity entity = null;

			while (XmlPullParser.END_DOCUMENT != eventType) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						froms = new ArrayList<>();
						break;
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						if (name.equals("from")) {
							entity = new HouseSortEntity();
							entity.setId(parser.getAttributeValue(0));
							entity.setName(parser.getAttributeValue(1));

						}
						break;
					case XmlPullParser.END_TAG:
						String name2 = parser.getName();
						if (name2.equals("from")) {
							froms.add(entity);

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

		// As with the other loaders, the result is null if parsing failed before START_DOCUMENT.
		return froms;
	}

}
